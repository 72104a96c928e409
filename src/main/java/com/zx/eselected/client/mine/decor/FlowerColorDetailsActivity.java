/*
 * Shows the flower-colour details screen by inflating its layout in onCreate; no other behaviour
 * is attached here.
 */
package com.zx.eselected.client.mine.decor;

import android.os.Bundle;

import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

public class FlowerColorDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_color_details);
    }
}
