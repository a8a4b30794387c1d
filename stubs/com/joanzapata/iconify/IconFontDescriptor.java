// Stand-in for Iconify (not served): a module, the set of icons that it provides.
package com.joanzapata.iconify;

public interface IconFontDescriptor {
    Icon[] characters();
}
