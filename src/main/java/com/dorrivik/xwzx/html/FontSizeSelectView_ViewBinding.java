/*
 * Binds a FontSizeSelectView's three Button fields to views found inside a source view, and sends
 * their clicks to the target's matching small, normal and big handlers. The constructor finds each
 * required view, casts it into the target's field and keeps the view in a private field. It then
 * attaches a debouncing click listener to that view. unbind uses the kept views to detach those
 * listeners, and it throws IllegalStateException if called a second time.
 */
package com.dorrivik.xwzx.html;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class FontSizeSelectView_ViewBinding implements Unbinder {
    private FontSizeSelectView target;

    private View btnFontSizeSmallView;
    private View btnFontSizeNormalView;
    private View btnFontSizeBigView;

    public FontSizeSelectView_ViewBinding(FontSizeSelectView view) {
        // The one-argument form searches the target view itself for the three buttons.
        this(view, view);
    }

    public FontSizeSelectView_ViewBinding(final FontSizeSelectView target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // handler for that failure message.
        view = Utils.findRequiredView(source, R.id.btn_font_size_small, "field 'btn_font_size_small' and method 'btn_font_size_small_onClick'");
        target.btn_font_size_small = Utils.castView(view, R.id.btn_font_size_small, "field 'btn_font_size_small'", Button.class);
        btnFontSizeSmallView = view;
        // A debouncing listener is used so that a rapid repeat click does not run the size handler
        // twice.
        btnFontSizeSmallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_font_size_small_onClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_font_size_normal, "field 'btn_font_size_normal' and method 'btn_font_size_normal_onClick'");
        target.btn_font_size_normal = Utils.castView(view, R.id.btn_font_size_normal, "field 'btn_font_size_normal'", Button.class);
        btnFontSizeNormalView = view;
        btnFontSizeNormalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_font_size_normal_onClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_font_size_big, "field 'btn_font_size_big' and method 'btn_font_size_big_onClick'");
        target.btn_font_size_big = Utils.castView(view, R.id.btn_font_size_big, "field 'btn_font_size_big'", Button.class);
        btnFontSizeBigView = view;
        btnFontSizeBigView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_font_size_big_onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is read before the field is cleared, so the buttons can still be nulled on
        // the target.
        FontSizeSelectView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call fails the null check above.
        this.target = null;

        target.btn_font_size_small = null;
        target.btn_font_size_normal = null;
        target.btn_font_size_big = null;

        // The listeners are removed through the kept views because the target's button fields were
        // just set to null.
        btnFontSizeSmallView.setOnClickListener(null);
        btnFontSizeSmallView = null;

        btnFontSizeNormalView.setOnClickListener(null);
        btnFontSizeNormalView = null;

        btnFontSizeBigView.setOnClickListener(null);
        btnFontSizeBigView = null;
    }
}
