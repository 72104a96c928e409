package com.zx.eselected.client.factory.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card-like container: white rounded background with a light outline standing in for the shadow.
 * The screens resize it (expanding the shop info block) through its layout params.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable bg = new GradientDrawable();
        float density = context.getResources().getDisplayMetrics().density;
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        bg.setStroke(Math.max(1, (int) density), 0x1A000000);
        setBackground(bg);
    }
}
