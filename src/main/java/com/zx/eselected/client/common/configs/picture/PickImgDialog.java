/*
 * Shows a bottom-anchored dialog offering take-photo, pick-image and cancel, and reports the
 * choice through an OnOptListenr callback. Both constructors store the listener and then call
 * initView, which inflates the layout, wires the three buttons and styles the window.
 */
package com.zx.eselected.client.common.configs.picture;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;

public class PickImgDialog extends Dialog {
    public LinearLayout mTackPhotoBtn = null;
    public LinearLayout mSelectedBtn = null;
    public TextView mCancleBtn = null;
    /**
     * May be null; each click handler checks it before calling and dismisses the dialog either
     * way.
     */
    private OnOptListenr mListener;
    public interface OnOptListenr {
        void OnTackPhoto();

        void OnSelectImg();
    }

    public PickImgDialog(Context context, int theme, OnOptListenr listenr) {
        super(context, theme);
        mListener = listenr;
        initView();
    }

    public PickImgDialog(Context context, OnOptListenr listenr) {
        super(context);
        mListener = listenr;
        initView();
    }

    private void initView() {
        setContentView(R.layout.pick_img_dialog);
        mTackPhotoBtn = (LinearLayout) findViewById(R.id.take_photo_btn);
        mSelectedBtn = (LinearLayout) findViewById(R.id.culm_btb);

        // Cancel only dismisses; neither listener method is called.
        mCancleBtn = (TextView) findViewById(R.id.cancle_btn);
        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mSelectedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss(), so it is called while the dialog is still
                // showing.
                if (mListener != null) {
                    mListener.OnSelectImg();
                }
                dismiss();
            }
        });

        mTackPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnTackPhoto();
                }
                dismiss();
            }
        });
        setCanceledOnTouchOutside(true);

        // The window is full width and as tall as its content, anchored to the bottom, with a
        // transparent background so only the layout's own drawing shows. A tap outside dismisses
        // it without calling the listener.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);
    }


}
