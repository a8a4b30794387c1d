package com.fenrora.cellar.util;

import com.c.a.ah;

import java.lang.reflect.Type;

public class JsonUtils {
    /**
     * Returns null when parsing throws ah. Any other exception propagates.
     */
    public static <T> T fromJson(String str, Type type) {
        T t = null;
        try {
            t = (T) new com.c.a.s().j().a(str, type);
        } catch (ah e) {
            Logger.logError(e.toString());
        }
        return t;
    }
}
