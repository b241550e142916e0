/*
 * Keeps a three-way size choice in a FontStyle it shares with its panel. setFontStyle takes the
 * shared object and marks its current size, and each size method writes the new size into it and
 * updates which button looks selected.
 */
package com.dorrivik.xwzx.html;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrivik.xwzx.R;

/**
 * Small, normal and big buttons: a tap sets the FontStyle's size and marks that button.
 */
public class FontSizeSelectView extends LinearLayout {

    Button btn_font_size_small;
    Button btn_font_size_normal;
    Button btn_font_size_big;

    private FontStyle fontStyle;

    public FontSizeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_font_size_select, this);
        ButterKnife.bind(this);
    }

    void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
        select(fontStyle.fontSize);
    }

    void btn_font_size_small_onClick() {
        select(FontStyle.SMALL);
    }

    void btn_font_size_normal_onClick() {
        select(FontStyle.NORMAL);
    }

    void btn_font_size_big_onClick() {
        select(FontStyle.BIG);
    }

    /**
     * Writes into fontStyle, so setFontStyle must have run first. Exactly one button ends up
     * selected when size is SMALL, NORMAL or BIG; any other value leaves all three unselected.
     */
    private void select(int size) {
        fontStyle.fontSize = size;
        btn_font_size_small.setSelected(size == FontStyle.SMALL);
        btn_font_size_normal.setSelected(size == FontStyle.NORMAL);
        btn_font_size_big.setSelected(size == FontStyle.BIG);
    }
}
