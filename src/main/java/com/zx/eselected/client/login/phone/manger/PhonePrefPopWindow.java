/*
 * Popup that offers two choices, one button each, in the inflated phone_pref_pop_window layout. A
 * click on either button first dismisses the popup and then notifies the listener set through
 * setOnMenuOptListenr, if one is set. The click handlers read mListener at click time, so the
 * listener may be set at any point after construction. The listener is the only state the class
 * holds.
 */
package com.zx.eselected.client.login.phone.manger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zx.eselected.R;

public class PhonePrefPopWindow extends PopupWindow {

    private LinearLayout    mPref001Btn = null;
    private LinearLayout    mPref86Btn = null;

    private OnPrefOptListenr    mListener = null;

    public PhonePrefPopWindow(Context context){
        super(context);

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);

        // Pairs with setOutsideTouchable. PopupWindow needs a non-null background before outside
        // touches can dismiss it, and a transparent color leaves the layout's own look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null root, so the layout's root parameters are not applied and the popup
        // sizes to wrap content.
        View  menuView = LayoutInflater.from(context).inflate(R.layout.phone_pref_pop_window,null ,false);
        mPref001Btn = (LinearLayout) menuView.findViewById(R.id.pre_001_btn);
        mPref86Btn = (LinearLayout) menuView.findViewById(R.id.pref_86_btn);

        mPref001Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so anything the listener opens
                // appears after this window is gone.
                dismiss();

                if(null != mListener){
                    mListener.on001();
                }
            }
        });

        mPref86Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if(null != mListener){
                    mListener.on86();
                }
            }
        });

        setContentView(menuView);


    }



    /**
     * 添加监听
     * @param listener
     */
    public void setOnMenuOptListenr(OnPrefOptListenr listener){
        this.mListener = listener;
    }

    /**
     * Exactly one of these fires per click, matching the tapped button. Nothing fires when the
     * popup is dismissed by an outside touch.
     */
    public interface  OnPrefOptListenr {
        public void on86();
        public void on001();
    }

}
