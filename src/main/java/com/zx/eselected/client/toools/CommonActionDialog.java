/*
 * Confirm dialog built on a shared tip layout with its title hidden. The caller may relabel the
 * two buttons, then calls show with the text and a listener. Each button dismisses the dialog
 * before calling back. Because show rewires both buttons on every call, only the listener from the
 * latest show is used.
 */
package com.zx.eselected.client.toools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zx.eselected.R;

/**
 * 通用操作确认框：一段提示文字，取消 / 确定两个按钮
 */
public class CommonActionDialog extends Dialog {

    private TextView mContentView;
    private TextView mCancleBtn;
    private TextView mConfirmBtn;

    public CommonActionDialog(Context context) {
        super(context);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.common_tip_dialog_layout);
        // 只用提示内容，不显示标题
        findViewById(R.id.title).setVisibility(View.GONE);
        mContentView = findViewById(R.id.content);
        mCancleBtn = findViewById(R.id.cancle_btn);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        // Outside touches are ignored, but the back key can still cancel the dialog, and then
        // neither listener callback runs.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        // Wrap-content size and a transparent window background let the layout's own shape show,
        // centred on screen.
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    public void setCancleText(String cancleText) {
        mCancleBtn.setText(cancleText);
    }

    public void setConfirmText(String confirmText) {
        mConfirmBtn.setText(confirmText);
    }

    public void show(String content, final OnActionListener listener) {
        mContentView.setText(content);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog even if the callback opens another dialog or
                // throws.
                CommonActionDialog.this.dismiss();
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonActionDialog.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        super.show();
    }

    public interface OnActionListener {
        void onCancle();

        void onConfirm();
    }
}
