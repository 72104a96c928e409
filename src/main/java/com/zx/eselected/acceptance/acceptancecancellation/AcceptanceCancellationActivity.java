/*
 * First step of cancelling an acceptance account. The user must tick the agreement box before the
 * logout button moves on to the verification screen. The box's change listener only restyles the
 * button. The click handler checks isFavorite itself, so the gate does not depend on how the
 * button looks. The notice text opens the agreement details and the return icon closes the screen.
 */
package com.zx.eselected.acceptance.acceptancecancellation;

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

public class AcceptanceCancellationActivity extends BaseActivity {
    private ImageView btn_return = null;//返回按钮
    private MaterialFavoriteButton protocol_selection = null;//协议选择框
    private TextView tv_notice = null;//注销协议跳转
    private TextView btn_logout = null;//注销

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptance_cancellation);

        btn_return = findViewById(R.id.btn_return);
        protocol_selection = findViewById(R.id.favorite);
        tv_notice = findViewById(R.id.tv_notice);
        btn_logout = findViewById(R.id.btn_logout);

        // Opens the agreement details screen, passing this agreement title as its argument.
        tv_notice.setOnClickListener(v -> {
            //跳转到详情页面
            AgreementDetailsActivity.start(this, "家具橙验收师注销协议");
        });

        protocol_selection.setOnFavoriteChangeListener((buttonView, favorite) -> {
            if (favorite) {
                // Switches the button background to match the box state. zx_shape_yes is used when
                // the box is ticked, zx_shape otherwise.
                btn_logout.setBackgroundResource(R.drawable.zx_shape_yes);
            } else {
                btn_logout.setBackgroundResource(R.drawable.zx_shape);
            }
        });

        btn_logout.setOnClickListener(v -> {
            // Reads the box state at click time. If it is unticked, the user only sees a toast and
            // stays on this screen.
            if (!protocol_selection.isFavorite()) {
                ToastUtils.ShowToast(this, "请阅读并同意下面协议");
            } else {
                //跳转到验证页面
                AcceptanceCancellationVerificationActivity.start(this);
            }
        });


        btn_return.setOnClickListener(view -> {
            finish();
        });
    }


    /**
     * 启动界面
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AcceptanceCancellationActivity.class);
        context.startActivity(starter);
    }
}
