package com.zx.eselected.client.home.stroll.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * Text that rolls through a list of hints (e.g. the search box's hint), one every period, with the
 * given in/out animations. Set-up calls chain: setInAnimation(..).setOutAnimation(..).bindData(..).
 */
public class CustomTextSwitcherView extends TextSwitcher {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mData = new String[0];
    private int mIndex = 0;
    private long mPeriod;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mData.length > 1) {
                mIndex = (mIndex + 1) % mData.length;
                setText(mData[mIndex]);
                mHandler.postDelayed(this, mPeriod);
            }
        }
    };

    public CustomTextSwitcherView(Context context) {
        this(context, null);
    }

    public CustomTextSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            tv.setTextColor(0xFF999999);
            return tv;
        });
    }

    public CustomTextSwitcherView setInAnimation(int animationResId) {
        setInAnimation(getContext(), animationResId);
        return this;
    }

    public CustomTextSwitcherView setOutAnimation(int animationResId) {
        setOutAnimation(getContext(), animationResId);
        return this;
    }

    /** Shows the first text at once; the others follow after startSwitch. */
    public CustomTextSwitcherView bindData(String[] data) {
        mData = data == null ? new String[0] : data;
        mIndex = 0;
        if (mData.length > 0) {
            setCurrentText(mData[0]);
        }
        return this;
    }

    /** Shows the next text every period milliseconds, round and round, until the view is detached. */
    public CustomTextSwitcherView startSwitch(long period) {
        mPeriod = period;
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, period);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mNext);
    }
}
