/*
 * Defines three font sizes (14, 16, 18) and four ARGB hex color strings, plus a mutable holder for
 * one text style's flags, size and color.
 */
package com.dorrivik.xwzx.html;

public class FontStyle {
    public static final int SMALL = 14;
    public static final int NORMAL = 16;
    public static final int BIG = 18;


    public static final String BLACK = "#FF212121";
    public static final String RED = "#FFF64C4C";
    public static final String BLUE = "#FF007AFF";
    public static final String GREY = "#FF878787";

    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isStreak;

    public int fontSize;
    public int color;
}
