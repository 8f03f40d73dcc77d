package cn.finalteam.galleryfinal;

/**
 * Stand-in for GalleryFinal's cn.finalteam.galleryfinal.ThemeConfig (the picker's colours; the
 * stand-in uses the device's own picker, so a theme is only a name).
 */
public class ThemeConfig {
    public static final ThemeConfig DARK = new ThemeConfig();
}
