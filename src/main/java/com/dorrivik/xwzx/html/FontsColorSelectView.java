/*
 * Registers itself as the click listener of the four swatches. Each click resolves the tapped
 * swatch to a colour string, stores the parsed colour int in the FontStyle shared with the panel,
 * and marks only that swatch as selected.
 */
package com.dorrivik.xwzx.html;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorrivik.xwzx.R;

/**
 * Black, grey, red and blue swatches: a tap sets the FontStyle's colour and marks that swatch.
 */
public class FontsColorSelectView extends LinearLayout implements View.OnClickListener {

    ImageView ivw_black;
    ImageView ivw_grey;
    ImageView ivw_red;
    ImageView ivw_blue;

    private FontStyle fontStyle;

    public FontsColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_fonts_color_select, this);
        ButterKnife.bind(this);
        ivw_black.setOnClickListener(this);
        ivw_grey.setOnClickListener(this);
        ivw_red.setOnClickListener(this);
        ivw_blue.setOnClickListener(this);
    }

    /**
     * Must be called before the first click, since onClick writes into fontStyle.
     */
    void setFontStyle(FontStyle fontStyle) {
        this.fontStyle = fontStyle;
    }

    @Override
    public void onClick(View v) {
        // Any view that is not grey, red or blue falls through to black, ivw_black included.
        // Example: a tap on ivw_red stores Color.parseColor(RED) and leaves only ivw_red selected.
        String color = v == ivw_grey ? FontStyle.GREY : v == ivw_red ? FontStyle.RED
                : v == ivw_blue ? FontStyle.BLUE : FontStyle.BLACK;
        fontStyle.color = Color.parseColor(color);
        ivw_black.setSelected(v == ivw_black);
        ivw_grey.setSelected(v == ivw_grey);
        ivw_red.setSelected(v == ivw_red);
        ivw_blue.setSelected(v == ivw_blue);
    }
}
