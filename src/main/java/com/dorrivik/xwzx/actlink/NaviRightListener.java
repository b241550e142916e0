package com.dorrivik.xwzx.actlink;

import android.view.View;

/**
 * A fragment hosted in NaviActivity that puts a text button at the right of the title bar.
 */
public interface NaviRightListener {
    /**
     * Label of the right title-bar button; onRightClicked gets that button.
     */
    String rightText();

    void onRightClicked(View view);
}
