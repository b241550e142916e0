/*
 * Builds the toolbar from its layout and creates one FontStyle, set to normal size and black. It
 * gives that same object to the style, size and colour selectors, so whatever they change is read
 * back through getFontStyle() without copying. The image button only forwards its click to the
 * listener the host sets.
 */
package com.dorrivik.xwzx.html;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrivik.xwzx.R;

/**
 * Rich-text format toolbar: holds the current FontStyle, which its three selectors change, and an
 * image button that hands its tap to the listener the host sets.
 */
public class FontStylePanel extends LinearLayout {

    TextView btn_img;
    FontStyleSelectView cusView_fontStyle;
    FontSizeSelectView cusView_fontSize;
    FontsColorSelectView cusView_fontColor;

    private FontStyle fontStyle = new FontStyle();
    private OnClickListener onImgClickListener;

    public FontStylePanel(Context context) {
        this(context, null);
    }

    public FontStylePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_font_style_panel, this);
        ButterKnife.bind(this);
        // The defaults go in before the selectors get the object, so the size selector marks the
        // normal button at once.
        fontStyle.fontSize = FontStyle.NORMAL;
        fontStyle.color = Color.parseColor(FontStyle.BLACK);
        cusView_fontStyle.setFontStyle(fontStyle);
        cusView_fontSize.setFontStyle(fontStyle);
        cusView_fontColor.setFontStyle(fontStyle);
    }

    /**
     * Returns the live shared object, which later taps keep changing in place.
     */
    public FontStyle getFontStyle() {
        return fontStyle;
    }

    public void setOnImgClickListener(OnClickListener listener) {
        onImgClickListener = listener;
    }

    void btn_img_onClick() {
        // With no listener set, the tap is ignored.
        if (onImgClickListener != null) {
            onImgClickListener.onClick(btn_img);
        }
    }
}
