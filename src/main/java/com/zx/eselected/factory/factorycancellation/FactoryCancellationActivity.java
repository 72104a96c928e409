/*
 * Shows the cancellation notice screen for the undertaker account. The user must tick an agreement
 * checkbox before the logout button leads on to FactoryCancellationVerificationActivity. Tapping
 * the notice text opens the cancellation agreement page.
 */
package com.zx.eselected.factory.factorycancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

/**
 * 承接方注销信息界面
 */
public class FactoryCancellationActivity extends BaseActivity {
    private ImageView btn_return = null;
    private MaterialFavoriteButton protocol_selection = null;
    private TextView tv_notice = null;
    private TextView btn_logout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_cancellation);
        btn_return = findViewById(R.id.btn_return);
        protocol_selection = findViewById(R.id.favorite);
        tv_notice = findViewById(R.id.tv_notice);
        btn_logout = findViewById(R.id.btn_logout);
        // The string passed to AgreementDetailsActivity selects which agreement document that page
        // shows.
        tv_notice.setOnClickListener(v -> AgreementDetailsActivity.start(this,"家具橙工厂注销协议"));
        // The MaterialFavoriteButton acts as the agree checkbox here. Its state only swaps the
        // logout button background between zx_shape_yes and zx_shape.
        protocol_selection.setOnFavoriteChangeListener((buttonView, favorite) -> {
            if (favorite){
                btn_logout.setBackgroundResource(R.drawable.zx_shape_yes);
            } else {
                btn_logout.setBackgroundResource(R.drawable.zx_shape);
            }
        });
        btn_logout.setOnClickListener(v -> {
            // The button stays clickable whether or not the box is ticked. Without agreement, a
            // tap only shows a toast and does not move on.
            if (!protocol_selection.isFavorite()){
                ToastUtils.ShowToast(this,"请阅读并同意下面协议");
            } else {
                FactoryCancellationVerificationActivity.start(this);
            }
        });
        btn_return.setOnClickListener(v -> finish());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FactoryCancellationActivity.class);
        context.startActivity(intent);
    }
}
