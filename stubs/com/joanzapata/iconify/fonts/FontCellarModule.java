// Stand-in for the app's Iconify module (not served): provides the FontCellarIcons.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;

public class FontCellarModule implements IconFontDescriptor {
    @Override
    public Icon[] characters() {
        return FontCellarIcons.values();
    }
}
