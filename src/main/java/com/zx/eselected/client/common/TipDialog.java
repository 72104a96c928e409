/*
 * Shows a centered confirm/cancel dialog from a fixed layout and reports the user's choice through
 * OnActionListener. The constructors inflate the layout and size the window. The optional chained
 * setters change the button text, and each show overload sets the title, wires both buttons and
 * displays the dialog. Each button dismisses the dialog before calling the listener, and a null
 * listener means the dialog only closes.
 */
package com.zx.eselected.client.common;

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

public class TipDialog extends Dialog {

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mCancleBtn;
    private TextView mConfirmBtn;

    public TipDialog(Context context) {
        super(context);
        initView();
    }

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    /**
     * Both constructors call this, so the views are bound before any setter or show runs. The
     * transparent window background means only the layout's own background is visible. Touching
     * outside the dialog does not close it.
     */
    private void initView() {
        setContentView(R.layout.common_tip_dialog_layout);
        mTitleView = findViewById(R.id.title);
        mContentView = findViewById(R.id.content);
        mCancleBtn = findViewById(R.id.cancle_btn);
        mConfirmBtn = findViewById(R.id.confirm_btn);

        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Exposes the content view so callers can fill or style it before the title-only show, which
     * never sets the content.
     */
    public TextView getContentTextView() {
        return mContentView;
    }

    public TipDialog setConfirmText(String confirmText) {
        mConfirmBtn.setText(confirmText);
        return this;
    }

    public TipDialog setCancleText(String cancleText) {
        mCancleBtn.setText(cancleText);
        return this;
    }

    /**
     * Leaves the content at whatever the layout or getContentTextView set. Each call replaces both
     * click listeners, so only the latest listener receives events.
     */
    public void show(String title, final OnActionListener listener) {
        mTitleView.setText(title);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.dismiss();
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        super.show();
        // After showing, CENTER gravity is written back into the window attributes. It repeats
        // what initView set, and the three-argument overload does not repeat it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
    }

    /**
     * Sets the content text too and replaces both click listeners, just like the title-only
     * overload.
     */
    public void show(String title, String content, final OnActionListener listener) {
        mTitleView.setText(title);
        mContentView.setText(content);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.dismiss();
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        super.show();
    }

    /**
     * Both callbacks run after the dialog has already been dismissed, so a callback that opens
     * another dialog does not stack on this one.
     */
    public interface OnActionListener {
        void onCancle();

        void onConfirm();
    }
}
