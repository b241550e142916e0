/*
 * Shows a centered, dimmed share-choice dialog with a close icon and two targets, tvWx and tvPyq.
 * Tapping a target dismisses the dialog and then reports a fixed type string, "wx" or "pyq", to
 * the OnButtonClick listener. The close icon only dismisses. The listener is read only when a
 * target is tapped, so setOnButtonClickListener can be called after construction.
 */
package com.dorrivik.xwzx.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.xwzx.R;

public class ShareDialog extends Dialog {

    private OnButtonClick listener;
    private Context context;

    /**
     * @Description 分享对话框
     */
    public ShareDialog(Context mContext, boolean cancelable) {
        super(mContext, R.style.Theme_dialog);
        this.context = mContext;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_share);
        // The context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer math multiplies before dividing, so a 720 px wide display gives 720 * 4 / 5 =
        // 576 px.
        p.width = d.getWidth() * 4 / 5; // 宽度设置为屏幕的0.8，根据实际情况调整
        p.dimAmount = 0.5f; // 设置背景黑暗度
        getWindow().setAttributes(p); // 设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置背景黑暗
        setCanceledOnTouchOutside(cancelable);

        ImageView ivClose = findViewById(R.id.ivClose);
        TextView tvWx = findViewById(R.id.tvWx);
        TextView tvPyq = findViewById(R.id.tvPyq);
        /***************************
         * 控件点击事件
         ****************************/
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closing reports nothing to the listener.
                dismiss();
            }
        });
        tvWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                // The choice is identified only by this literal, so receivers must compare the
                // type against "wx" and "pyq".
                listener.OnConfirmClick("wx");
            }
        });
        tvPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                listener.OnConfirmClick("pyq");
            }
        });
    }

    /**
     * Returns void, so unlike the two prompt dialogs this setter cannot be chained.
     */
    public void setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
    }

    public interface OnButtonClick {
        void OnConfirmClick(String type);
    }
}
