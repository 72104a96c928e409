package com.zx.eselected.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A quantity row; the one screen that names it (AreaEstimationActivity) only declares a field of this type.
 */
public class QuantityView extends LinearLayout {

    public QuantityView(Context context) {
        super(context);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
