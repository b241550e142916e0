/*
 * Shows a centered, dimmed prompt dialog with a hint text and one or two buttons, built from the
 * dialog_normal layout. The constructor sizes the window, fills in the texts and wires both
 * buttons. Each button click dismisses the dialog and then calls the matching method of the
 * OnButtonClick set through setOnButtonClickListener, if one is set. The listener is read only at
 * click time, so it may be set after construction.
 */
package com.dorrivik.xwzx.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.utils.StringUtil;

public class NormalDialog extends Dialog {

    TextView tvHint;
    TextView tvRight;
    TextView tvLeft;
    View vi;
    private OnButtonClick listener;
    private Context context;

    /**
     * @Description 提示对话框
     */
    public NormalDialog(Context mContext, String hint, String leftBtnHint, String rightBtnHint, boolean cancelable) {
        super(mContext, R.style.Theme_dialog);
        this.context = mContext;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_normal);
        // The context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer math multiplies before dividing, so a 1080 px wide display gives 1080 * 4 / 5 =
        // 864 px.
        p.width = d.getWidth() * 4 / 5; // 宽度设置为屏幕的0.8，根据实际情况调整
        p.dimAmount = 0.5f; // 设置背景黑暗度
        getWindow().setAttributes(p); // 设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置背景黑暗
        setCanceledOnTouchOutside(cancelable);

        tvHint = findViewById(R.id.tvHint);
        tvRight = findViewById(R.id.tvConfirm);
        tvLeft = findViewById(R.id.tvCancel);
        vi = findViewById(R.id.vi);
        tvHint.setText(hint);
        tvLeft.setText(leftBtnHint);
        tvRight.setText(rightBtnHint);

        // An empty left label hides the left button together with vi, leaving only the right
        // button; this class never hides the right button.
        if (StringUtil.isEmpty(leftBtnHint)) {
            tvLeft.setVisibility(View.GONE);
            vi.setVisibility(View.GONE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            vi.setVisibility(View.VISIBLE);
        }


        /***************************
         * 控件点击事件
         ****************************/
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Dismissal comes before the callback, and with a null listener a click only
                // closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.OnLeftClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                if (listener != null) {
                    listener.OnRightClick();
                }
            }
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor, as in new
     * NormalDialog(...).setOnButtonClickListener(l).show().
     */
    public NormalDialog setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
