// Stand-in for the app's Iconify icon set (not served): icons named as the shop's data names them ("cellar-home" is cellar_home), drawn with characters of the default font.
package com.joanzapata.iconify.fonts;

import com.joanzapata.iconify.Icon;

public enum FontCellarIcons implements Icon {
    cellar_home('\u2302'),
    cellar_star('\u2605'),
    cellar_heart('\u2665'),
    cellar_user('\u263A'),
    cellar_check('\u2714');

    private final char character;

    FontCellarIcons(char character) {
        this.character = character;
    }

    @Override
    public char character() {
        return character;
    }
}
