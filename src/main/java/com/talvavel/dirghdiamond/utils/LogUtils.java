package com.talvavel.dirghdiamond.utils;

/**
 * Error log under the simple name of the class that owns it.
 */
public class LogUtils {

    private final String tag;

    public LogUtils(Class<?> cls) {
        tag = cls.getSimpleName();
    }

    public void LOGE(String message) {
        Debug.e(tag, message);
    }
}
