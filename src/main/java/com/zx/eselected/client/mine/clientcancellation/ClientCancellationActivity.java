/*
 * First step of account cancellation: the user must tick the agreement toggle before the cancel
 * button moves on to the verification screen. The toggle's change listener only restyles the
 * button, with white text on the yes drawable when ticked and a muted colour on the no drawable
 * otherwise. The click handler reads the toggle's current state itself, so the look and the gate
 * need no shared field. Tapping the notice text opens the agreement details screen with the
 * cancellation agreement's title.
 */
package com.zx.eselected.client.mine.clientcancellation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

/**
 * 名称：注销用户原因
 */

public class ClientCancellationActivity extends BaseActivity {

    private ImageView btn_return = null;
    private MaterialFavoriteButton protocol_selection = null;
    private TextView tv_notice = null;
    private TextView btn_logout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_cancellation);

        //UI
        btn_return = findViewById(R.id.btn_return);
        protocol_selection = findViewById(R.id.favorite);
        tv_notice = findViewById(R.id.tv_notice);
        btn_logout = findViewById(R.id.btn_logout);
        tv_notice.setOnClickListener(view -> AgreementDetailsActivity.start(ClientCancellationActivity.this,"家具橙用户注销协议"));
        protocol_selection.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                // Only the appearance changes here; whether the user may proceed is decided by the
                // isFavorite check in the click handler.
                if (favorite == true) {
                    btn_logout.setTextColor(Color.parseColor("#FFFFFF"));
                    btn_logout.setBackgroundResource(R.drawable.kfd_shape_yes);
                } else {
                    btn_logout.setTextColor(Color.parseColor("#ADA370"));
                    btn_logout.setBackgroundResource(R.drawable.kfd_shape_no);
                }
            }
        });
        btn_logout.setOnClickListener(view -> {
            // The toggle is read at tap time rather than from a cached flag, so the check always
            // matches what is shown; when unticked, a toast appears and the user stays on this
            // screen.
            if (protocol_selection.isFavorite() == false) {
                ToastUtils.ShowToast(ClientCancellationActivity.this,"请阅读并同意下面协议");
            } else {
                // Once agreed, this opens the verification screen, where the phone code is checked
                // before the account is cancelled.
                ClientCancellationVerificationActivity.start(ClientCancellationActivity.this);
            }
        });
        btn_return.setOnClickListener(view -> ClientCancellationActivity.this.finish());
    }

    //依赖跳转
    public static void start(Context context) {
        Intent intent = new Intent(context, ClientCancellationActivity.class);
        context.startActivity(intent);
    }
}
