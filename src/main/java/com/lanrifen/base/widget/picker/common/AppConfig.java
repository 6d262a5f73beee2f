package com.lanrifen.base.widget.picker.common;

/**
 * Custom configuration control
 */
public class AppConfig {
    /**
     * If you want debug, you can set this true.
     */
    public static final boolean DEBUG_ENABLE = false;

    /**
     * Compile-time constant, so callers inline it; changing it means recompiling them.
     */
    public static final String DEBUG_TAG = "AndroidPicker";
}
