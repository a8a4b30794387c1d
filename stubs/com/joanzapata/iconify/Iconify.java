// Stand-in for Iconify (not served): the registry of icon modules.
package com.joanzapata.iconify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Iconify {
    private static final List<Class<?>> modules = new ArrayList<Class<?>>();
    private static final List<Icon> icons = new ArrayList<Icon>();

    private Iconify() {
    }

    /** Registers a module once, so that its icons can be drawn. */
    public static void with(IconFontDescriptor module) {
        // Nothing is returned here, whereas Iconify's with returns an initializer so that calls
        // for several modules can be chained.
        if (!modules.contains(module.getClass())) {
            modules.add(module.getClass());
            icons.addAll(Arrays.asList(module.characters()));
        }
    }

    static boolean isRegistered(Icon icon) {
        return icons.contains(icon);
    }
}
