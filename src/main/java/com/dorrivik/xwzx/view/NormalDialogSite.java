/*
 * Shows a full-width, dimmed prompt dialog anchored to the top of the window, reusing the
 * dialog_normal layout with a white background on llAll. The constructor sets the window size and
 * dim, fills in the hint and button labels, hides each button whose label is empty, and wires both
 * buttons. A click dismisses the dialog and then calls the matching method of the listener given
 * to setOnButtonClickListener. The listener is read only at click time, so it can be set after
 * construction.
 */
package com.dorrivik.xwzx.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.utils.StringUtil;

public class NormalDialogSite extends Dialog {

    TextView tvHint,tvRight,tvLeft;
    LinearLayout llAll;
    View viewheng,viewShu;
    private OnButtonClick listener;
    private Context context;

    /**
     * @Description 提示对话框
     */
    public NormalDialogSite(Context mContext, String hint, String leftBtnHint, String rightBtnHint, boolean cancelable) {
        super(mContext, R.style.Theme_dialog);
        this.context = mContext;
        // Gravity TOP, combined with a width equal to the display width, makes the dialog span the
        // top edge of the screen.
        getWindow().setGravity(Gravity.TOP);
        setContentView(R.layout.dialog_normal);
        // The context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        p.dimAmount = 0.5f; // 设置背景黑暗度
        getWindow().setAttributes(p); // 设置生效
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置背景黑暗
        setCanceledOnTouchOutside(cancelable);

        tvHint = findViewById(R.id.tvHint);
        tvRight = findViewById(R.id.tvConfirm);
        tvLeft = findViewById(R.id.tvCancel);
        llAll = findViewById(R.id.llAll);
        viewheng = findViewById(R.id.viewheng);
        viewShu = findViewById(R.id.vi);
        // This runs after setContentView, because llAll can only be found once the layout has been
        // inflated.
        llAll.setBackgroundResource(R.color.white);
        tvHint.setText(hint);
        tvLeft.setText(leftBtnHint);
        tvRight.setText(rightBtnHint);

        // Each button is hidden based only on its own label, so a one-button or a button-less
        // dialog is possible.
        if (StringUtil.isEmpty(leftBtnHint)) {
            tvLeft.setVisibility(View.GONE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isEmpty(rightBtnHint)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        // viewheng and viewShu are hidden only when both labels are empty; if either label is set,
        // their visibility stays as the layout defines it.
        if (StringUtil.isEmpty(leftBtnHint)&&StringUtil.isEmpty(rightBtnHint)){
            viewheng.setVisibility(View.GONE);
            viewShu.setVisibility(View.GONE);
        }


        /***************************
         * 控件点击事件
         ****************************/
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is dismissed before the listener runs.
                dismiss();

                    listener.OnLeftClick();

            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();

                    listener.OnRightClick();

            }
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor before show().
     */
    public NormalDialogSite setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
        return this;
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
