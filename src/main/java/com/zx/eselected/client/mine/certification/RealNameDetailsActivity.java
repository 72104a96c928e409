/*
 * Shows the signed-in user's real-name verification details: the name, the ID number, and the
 * front and back ID card images. onCreate binds the views, builds a RealNameDetailsPresenter with
 * this activity as both Context and view, and requests the data straight away. The presenter calls
 * back onRealNameDetailsSuccess on the main thread when the server answers with code 200.
 * onDestroy hands teardown to the presenter so that a reply arriving later is not delivered to a
 * destroyed screen.
 */
package com.zx.eselected.client.mine.certification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

/**
 * 名称：实名认证详情（用户）
 */
public class RealNameDetailsActivity extends BaseActivity implements RealNameDetailsView{
    /**
     * 实名认证状态详情ui
     * */
    private ImageView btn_return = null;
    private RealNameDetailsPresenter realNameDetailsPresenter = null;
    private TextView tv_name = null;
    private TextView tv_id_card = null;
    private ImageView img_front = null;
    private ImageView img_opposite = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_details);
        btn_return = findViewById(R.id.btn_return);
        tv_name = findViewById(R.id.tv_name);
        tv_id_card = findViewById(R.id.tv_id_card);
        img_front = findViewById(R.id.img_front);
        img_opposite = findViewById(R.id.img_opposite);
        // The presenter is created before the request and kept in a field because onDestroy needs
        // it to cancel the pending subscription.
        realNameDetailsPresenter = new RealNameDetailsPresenter(this,this);
        realNameDetailsPresenter.getRealNameDetailsData();
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealNameDetailsActivity.this.finish();
            }
        });
    }
    /**
     * 跳转方法
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRealNameDetailsSuccess(RealNameDetailsResult realNameDetailsResult) {
        // The four values come from the data bean; Glide loads each image URL asynchronously into
        // its ImageView, while the two text fields are set at once.
        RealNameDetailsResult.DataBean data = realNameDetailsResult.getData();
        String realName = data.getIdCardName();
        String idCardNo = data.getIdCardNo();
        String idCardPortrait = data.getIdCardPortrait();
        String idCardNationalEmblem = data.getIdCardNationalEmblem();

        Glide.with(this).load(idCardPortrait).into(img_front);
        Glide.with(this).load(idCardNationalEmblem).into(img_opposite);
        tv_name.setText(realName);
        tv_id_card.setText(idCardNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops the presenter's onNext and onError from running after the views
        // are gone.
        realNameDetailsPresenter.onDestroy();
    }
}
