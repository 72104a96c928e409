/*
 * First screen of installer account cancellation: the user must tick an agreement toggle before
 * the logout button moves on to the verification screen. The toggle's state drives two things. Its
 * change listener only swaps the button background. The click handler reads isFavorite() again to
 * decide between a toast and starting InstallCancellationVerificationActivity. Tapping the notice
 * text opens the agreement details, and the return button just closes this screen.
 */
package com.zx.eselected.install.installcancellation;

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

public class InstallCancellationActivity extends BaseActivity {
    private ImageView btn_return = null;
    /**
     * A MaterialFavoriteButton used as the agreement checkbox; its favorite state is the only gate
     * on continuing.
     */
    private MaterialFavoriteButton protocol_selection = null;
    private TextView tv_notice = null;
    private TextView btn_logout = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_cancellation);
        btn_return = findViewById(R.id.btn_return);
        protocol_selection = findViewById(R.id.favorite);
        tv_notice = findViewById(R.id.tv_notice);
        btn_logout = findViewById(R.id.btn_logout);


        // Opens the agreement detail screen, passing the agreement title string as its argument.
        tv_notice.setOnClickListener(v -> {
            AgreementDetailsActivity.start(InstallCancellationActivity.this, "悦居坊安装师注销协议");
        });


        // Only changes how the logout button looks; it never blocks clicks, so the real check is
        // repeated in the click handler below.
        protocol_selection.setOnFavoriteChangeListener((buttonView, favorite) -> {
            if (favorite) {
                btn_logout.setBackgroundResource(R.drawable.zx_shape_yes);
            } else {
                btn_logout.setBackgroundResource(R.drawable.zx_shape);
            }
        });


        btn_logout.setOnClickListener(v -> {
            // Reads the toggle at click time, so the outcome matches the current state even if the
            // background were out of sync.
            if (!protocol_selection.isFavorite()) {
                ToastUtils.ShowToast(InstallCancellationActivity.this, "请阅读并同意下面协议");
            } else {
               InstallCancellationVerificationActivity.start(InstallCancellationActivity.this);
            }
        });

        btn_return.setOnClickListener(v -> {
            finish();
        });

    }


    public static void start(Context context) {
        Intent intent = new Intent(context, InstallCancellationActivity.class);
        context.startActivity(intent);
    }
}
