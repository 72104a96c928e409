package com.zx.eselected.client.permission;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zx.eselected.R;

/**
 * Explains why a permission is asked for: shown at the top of the screen while the system
 * permission request is open, dismissed by the caller when the result arrives. No buttons.
 */
public class PermissionTipDialog extends Dialog {
    private TextView mTitleView;
    private TextView mContentView;

    public PermissionTipDialog(Context context) {
        super(context);
        setContentView(R.layout.permission_tip_dialog);
        mTitleView = findViewById(R.id.title);
        mContentView = findViewById(R.id.content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.TOP);
        // 不挡住系统的权限弹框，也不吃掉触摸
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void show(String title, String content) {
        mTitleView.setText(title);
        mContentView.setText(content);
        super.show();
    }
}
