/*
 * Route table entry that pairs the Activity class a native route opens with the pre-step the
 * builder is given before starting it.
 */
package com.selnono.bcash.router.powerful;

import com.selnono.bcash.router.NativeRouterBuilder;

public class CommonNativeRouterPair {
    public Class targetClass;
    public NativeRouterBuilder.PreAction preAction;

    public CommonNativeRouterPair(Class targetClass, NativeRouterBuilder.PreAction preAction) {
        this.targetClass = targetClass;
        this.preAction = preAction;
    }
}
