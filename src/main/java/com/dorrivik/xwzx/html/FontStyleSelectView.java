/*
 * Toggles four independent flags of a FontStyle shared with its panel. Each method flips one flag
 * and sets the tapped view's selected state to the new value, so the button's look mirrors the
 * flag.
 */
package com.dorrivik.xwzx.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrivik.xwzx.R;

/**
 * Bold, italic, underline and strike buttons: each tap turns its part of the FontStyle on or off.
 */
public class FontStyleSelectView extends LinearLayout {

    Button btn_bold;
    Button btn_italic;
    Button btn_underline;
    Button btn_streak;

    private FontStyle fontStyle;

    public FontStyleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_font_style_select, this);
        ButterKnife.bind(this);
    }

    /**
     * Only stores the reference and does not sync the buttons to the object's current flags; the
     * toggle methods need it set first.
     */
    void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    void btn_bold_click(View view) {
        // Example: isBold goes from false to true and the view shows as selected; a second call
        // turns both off again.
        fontStyle.isBold = !fontStyle.isBold;
        view.setSelected(fontStyle.isBold);
    }

    void btn_italic_click(View view) {
        fontStyle.isItalic = !fontStyle.isItalic;
        view.setSelected(fontStyle.isItalic);
    }

    void btn_underline_click(View view) {
        fontStyle.isUnderline = !fontStyle.isUnderline;
        view.setSelected(fontStyle.isUnderline);
    }

    void btn_streak_click(View view) {
        fontStyle.isStreak = !fontStyle.isStreak;
        view.setSelected(fontStyle.isStreak);
    }
}
