/*
 * Image view whose height can track its width by a ratio given in layout XML; the ratio is read
 * once during construction, and onMeasure turns it into an exact height.
 */
package com.zx.eselected.client.complaints.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zx.eselected.R;

public class CustomHeightImageView extends AppCompatImageView {
    private float scale = 0;

    public CustomHeightImageView(Context context) {
        super(context);
        init(null);
    }

    public CustomHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.CustomHeightImageView);
            // Index 0 is the styleable's first attribute; if it is absent the ratio becomes -1,
            // which, like the default 0 for views built in code, keeps normal measuring.
            scale = t.getFloat(0, -1);

            t.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale > 0) {
            int mWidth = MeasureSpec.getSize(widthMeasureSpec);
            // A 1080 px width with ratio 0.5 yields an exact 540 px height; the int cast drops any
            // fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mWidth * scale),
                    MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
