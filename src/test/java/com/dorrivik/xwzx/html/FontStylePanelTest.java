/*
 * Builds a FontStylePanel on a freshly set-up MainActivity and taps bold, big size and red in
 * turn. It then checks that the panel's FontStyle picked up all three while italic stayed off.
 */
package com.dorrivik.xwzx.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The rich-text toolbar panel binds its selectors, and their buttons set its FontStyle.
 */
public class FontStylePanelTest extends AppTest {

    @Test
    public void tapsSetBoldSizeAndColourOfThePanelsStyle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FontStylePanel panel = new FontStylePanel(main);

        panel.findViewById(R.id.btn_bold).performClick();
        // A short idle between taps lets any work posted by the previous tap run before the next
        // click.
        idle(20);
        panel.findViewById(R.id.btn_font_size_big).performClick();
        idle(20);
        panel.findViewById(R.id.ivw_red).performClick();

        FontStyle style = panel.getFontStyle();
        assertTrue(style.isBold);
        assertFalse(style.isItalic);
        assertEquals(FontStyle.BIG, style.fontSize);
        // The colour is stored as an int, so it is compared with the parsed value of the RED
        // constant.
        assertEquals(Color.parseColor(FontStyle.RED), style.color);
    }
}
