/*
 * Binds a FontStylePanel's image TextView and its style, size and color selector views from a
 * source view. Only btn_img gets a debouncing click listener, which calls btn_img_onClick. The
 * three selectors are plain typed lookups. unbind clears all four target fields and the image
 * view's listener. It throws if the bindings were already cleared.
 */
package com.dorrivik.xwzx.html;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class FontStylePanel_ViewBinding implements Unbinder {
    private FontStylePanel target;

    public FontStylePanel_ViewBinding(FontStylePanel target) {
        // The panel view is its own search root here.
        this(target, target);
    }

    public FontStylePanel_ViewBinding(final FontStylePanel target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_img, "field 'btn_img' and method 'btn_img_onClick'");
        target.btn_img = Utils.castView(view, R.id.btn_img, "field 'btn_img'", TextView.class);
        btnImgView = view;
        btnImgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_img_onClick();
            }
        });

        // The selectors need no kept view reference because no listener is attached to them.
        target.cusView_fontStyle = Utils.findRequiredViewAsType(source, R.id.fontStyleSelectView, "field 'cusView_fontStyle'", FontStyleSelectView.class);

        target.cusView_fontSize = Utils.findRequiredViewAsType(source, R.id.fontSizeSelectView, "field 'cusView_fontSize'", FontSizeSelectView.class);

        target.cusView_fontColor = Utils.findRequiredViewAsType(source, R.id.fontColorSelectView, "field 'cusView_fontColor'", FontsColorSelectView.class);

    }

    @Override
    public void unbind() {
        FontStylePanel target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_img = null;

        target.cusView_fontStyle = null;

        target.cusView_fontSize = null;

        target.cusView_fontColor = null;

        btnImgView.setOnClickListener(null);
        btnImgView = null;
    }

    /**
     * This is assigned in the constructor and read in unbind to detach the image click listener.
     */
    private View btnImgView;
}
