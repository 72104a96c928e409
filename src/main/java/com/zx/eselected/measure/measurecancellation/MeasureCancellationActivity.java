/*
 * First screen of the measurer account cancellation flow: the user must tick the agreement button
 * before the logout button moves on to phone verification. The notice label opens the cancellation
 * agreement text, the logout button's background follows the tick state, and the back button
 * closes the screen.
 */
package com.zx.eselected.measure.measurecancellation;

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

public class MeasureCancellationActivity extends BaseActivity {
    private ImageView btn_return = null;
    private MaterialFavoriteButton protocol_selection = null;
    private TextView tv_notice = null;
    private TextView btn_logout = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_cancellation);

        btn_return = findViewById(R.id.btn_return);
        protocol_selection = findViewById(R.id.favorite);
        tv_notice = findViewById(R.id.tv_notice);
        btn_logout = findViewById(R.id.btn_logout);

        tv_notice.setOnClickListener(view -> {
            AgreementDetailsActivity.start(this, "家具橙量尺师注销协议");
        });

        // The background is only visual feedback; the click handler below reads isFavorite itself
        // rather than relying on the drawable.
        protocol_selection.setOnFavoriteChangeListener((buttonView, favorite) -> {
            if (favorite) {
                btn_logout.setBackgroundResource(R.drawable.zx_shape_yes);
            } else {
                btn_logout.setBackgroundResource(R.drawable.zx_shape);
            }
        });
        // Without the tick the user only gets a toast and stays here; with it the verification
        // screen opens on top, and this screen stays in the back stack because it is not finished.
        btn_logout.setOnClickListener(view -> {
            if (!protocol_selection.isFavorite()) {
                ToastUtils.ShowToast(this, "请阅读并同意下面协议");
            } else {
                MeasureCancellationVerificationActivity.start(this);
            }
        });


        btn_return.setOnClickListener(view -> {
            finish();
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MeasureCancellationActivity.class);
        context.startActivity(intent);
    }
}
