// Stand-in for GalleryFinal (not served): ThemeConfig (a = the default theme).
package cn.finalteam.galleryfinal;

public class r {
    public static final r a = new r();
}
