/*
 * Shows a result screen with a top image and buttons leading home or to the order detail of the
 * orderId taken from the launching Intent. Each exit path finishes this screen. Because onStop
 * also finishes it, the screen never stays in the back stack behind the pages it opens.
 */
package com.zx.eselected.client.placeorderv2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.detail.OrderDetailActivity;

public class RefundResultActivity extends BaseActivity {
    ImageView imageView;//顶部图片
    Button btn_home;//回到首页按钮
    Button btn_detail;//查看详情按钮

    //订单ID
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_commit);
        initView();
        initListener();
    }

    private void initView() {
        btn_detail = findViewById(R.id.btn_detail);
        btn_home = findViewById(R.id.come_home);
        // Replaces the empty default with the Intent extra, which is null when the extra is
        // absent.
        orderId = getIntent().getStringExtra("orderId");
        imageView = findViewById(R.id.refund_image);
        Glide.with(this).load(R.mipmap.frame).into(imageView);
    }

    private void initListener() {
        btn_home.setOnClickListener(v -> {
            HomeActivity.start(this);
            finish();
        });
        btn_detail.setOnClickListener(v -> {
            OrderDetailActivity.start(this, orderId);
            finish();
        });
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
    }


    @Override
    public void onStop() {
        super.onStop();
        // Finishing in onStop closes the screen however it is left, including through the home
        // key.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes the screen, and HomeActivity is then started so that back lands on home.
        super.onBackPressed();
        HomeActivity.start(this);
    }
}
