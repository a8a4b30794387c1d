// Stand-in for GalleryFinal (not served): ThemeConfig.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
