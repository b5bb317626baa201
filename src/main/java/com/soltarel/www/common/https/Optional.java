package com.soltarel.www.common.https;

/**
 * An answer's data, which may be missing: RxJava carries no null, so the data travels in this.
 */
public class Optional<T> {
    /**
     * This is not java.util.Optional: it holds a null value itself and offers only get.
     */
    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    /** The data, or null when the answer had none. */
    public T get() {
        return value;
    }
}
