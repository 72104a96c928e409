/*
 * Builds a fixed-layout dialog with a title, content and two buttons, shown centred, at
 * wrap-content size, on a transparent window. Callers adjust the buttons through the setters and
 * then call show(title, content, listener). show rebinds both click handlers each time, so the
 * latest listener wins. The dialog never dismisses itself.
 */
package com.zx.eselected.client.update;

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
 * 新版本提示框：标题、更新说明、取消 / 更新按钮。按钮只回调，不自动关闭，
 * 下载中确定按钮显示进度。
 */
public class UpdataAppTipDialog extends Dialog {

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mCancleBtn;
    private TextView mConfirmBtn;

    public UpdataAppTipDialog(Context context) {
        super(context);
        setContentView(R.layout.common_tip_dialog_layout);
        mTitleView = findViewById(R.id.title);
        mContentView = findViewById(R.id.content);
        mCancleBtn = findViewById(R.id.cancle_btn);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        // Back press and outside taps do nothing, so closing depends on the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background replace the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    public void setConfirmText(String confirmText) {
        mConfirmBtn.setText(confirmText);
    }

    public void setCancleText(String cancleText) {
        mCancleBtn.setText(cancleText);
    }

    public void setCancelButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        mCancleBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新按钮是否可点（下载中不可再点）
     */
    public void setUpdatabuton(boolean enabled) {
        mConfirmBtn.setEnabled(enabled);
    }

    public void show(String title, String content, final OnActionListener listener) {
        mTitleView.setText(title);
        mContentView.setText(content);
        // With a null listener, both buttons do nothing and the dialog stays open.
        mCancleBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancle();
            }
        });
        mConfirmBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        // The texts are set before showing, so the dialog never appears with stale text.
        super.show();
    }

    public interface OnActionListener {
        void onCancle();

        void onConfirm();
    }
}
