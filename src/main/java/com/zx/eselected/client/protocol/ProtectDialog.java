/*
 * Modal dialog that asks the user to accept the user agreement and the privacy agreement. Its
 * views are bound in initView, which show() calls on every display; the window is then made full
 * width, centered and transparent. The two links open the agreement pages in SimpleWebActivity,
 * started from the passed activity. The agree and refuse buttons close the dialog and then report
 * to the listener. Touching outside does nothing and the back key ends the process, so the dialog
 * can be left only through the buttons or by exiting.
 */
package com.zx.eselected.client.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.web.SimpleWebActivity;

/**
 * 隐私协议弹窗
 */
public class ProtectDialog extends Dialog {
    private OnOptListener mListener;
    private Activity mActivity;

    public ProtectDialog(Context context, Activity activity, OnOptListener listener) {
        super(context);
        this.mListener = listener;
        mActivity = activity;
    }

    private TextView mUserProtocal = null;
    private TextView mPrivacyProtocal = null;
    private TextView mAgreeBtn = null;
    private TextView mRefuseBtn = null;

    protected void initView() {
        setContentView(R.layout.activity_protect);

        mUserProtocal = (TextView) findViewById(R.id.user_protocal);
        mPrivacyProtocal = (TextView) findViewById(R.id.privacy_protocal);
        mAgreeBtn = (TextView) findViewById(R.id.agree_btn);
        mRefuseBtn = (TextView) findViewById(R.id.refuse_btn);


        mUserProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleWebActivity.start(mActivity, "https://h5.policy-site.example/policy?id=129");
            }
        });


        mPrivacyProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SimpleWebActivity.start(mActivity, "https://h5.policy-site.example/policy?id=101");
            }
        });

        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the listener is optional.
                dismiss();
                if (null != mListener) {
                    mListener.onConfirm();
                }
            }
        });
        mRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (null != mListener) {
                    mListener.onCancel();
                }
            }
        });
        setCanceledOnTouchOutside(false);
        Window w = getWindow();
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable of color 0 is fully transparent, so only the layout's own background
        // shows.
        w.setBackgroundDrawable(new ColorDrawable(0));
        w.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        initView();
        super.show();
    }

    @Override
    public void onBackPressed() {
        // System.exit(0) ends the whole app process instead of just closing the dialog.
        System.exit(0);
    }

    public interface OnOptListener {
        void onCancel();

        void onConfirm();
    }
}
