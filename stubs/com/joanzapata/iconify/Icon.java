// Stand-in for Iconify (not served): an icon, drawn as one character.
package com.joanzapata.iconify;

public interface Icon {
    char character();
}
