/*
 * setListener is the only entry point. The watcher it keeps records a baseline height on the first
 * layout pass, then reports a show or a hide, with the height difference, whenever the visible
 * height moves past the threshold, and moves the baseline each time it reports.
 */
package com.dorrivik.xwzx.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dorrivik.xwzx.R;

/**
 * 软键盘弹出/收起监听：在 decorView 上挂一个全局布局监听，比较窗口可见区域的高度变化。
 * One watcher per Activity, kept on its decor view; calling setListener again for the same Activity replaces the
 * callback.
 */
public class SoftKeyBoardListener {

    /** 可见高度变化超过这么多像素才算键盘弹出/收起 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /** 上一次记录的可见高度，0 表示还没记录 */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first pass only stores the height, since there is nothing yet to compare it
                // with.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 or less fall through both branches below and leave the baseline
                // unchanged, so a 120-pixel shrink followed by a 100-pixel shrink adds up to 220
                // and reports a show.
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: with 1920 recorded, opening the keyboard leaves a frame 1100 tall; 820
                // exceeds 200, so keyBoardShow(820) fires and 1100 becomes the baseline, and
                // closing the keyboard back to 1920 fires keyBoardHide(820).
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变小：键盘弹出
                    int height = rootViewVisibleHeight - visibleHeight;
                    rootViewVisibleHeight = visibleHeight;
                    // A null callback is allowed; the baseline still moves, so the next change is
                    // measured from here.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(height);
                    }
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变大：键盘收起
                    int height = visibleHeight - rootViewVisibleHeight;
                    rootViewVisibleHeight = visibleHeight;
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(height);
                    }
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The tag holds the existing watcher, so repeated calls never add a second layout
        // listener.
        SoftKeyBoardListener watcher = (SoftKeyBoardListener) decor.getTag(R.id.soft_keyboard_watcher);
        if (watcher == null) {
            watcher = new SoftKeyBoardListener(activity);
            decor.setTag(R.id.soft_keyboard_watcher, watcher);
        }
        watcher.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
