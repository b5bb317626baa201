package com.noober.background;

import android.content.Context;

/**
 * Stand-in for BackgroundLibrary (not served by any registry), which turns its bl_* layout
 * attributes into view backgrounds. The layouts here draw their backgrounds with plain drawables
 * and use none of those attributes, so there is nothing to inject.
 */
public class BackgroundLibrary {

    /**
     * This does nothing here, unlike the library, which installs a layout inflater factory on the
     * context to read those attributes.
     */
    public static void inject(Context context) {
    }
}
