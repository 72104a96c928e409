/*
 * Shows the agreement step of designer account cancellation. The notice text opens the agreement
 * page. The logout button leads to DesignerCancellationVerificationActivity only once the
 * agreement button is checked; otherwise a toast asks the user to read and agree.
 */
package com.zx.eselected.designer.designercancellation;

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

public class DesignerCancellationActivity extends BaseActivity {
    private ImageView btn_return = null;
    /**
     * A MaterialFavoriteButton used as the agreement checkbox, where the favorite state means
     * agreed.
     */
    private MaterialFavoriteButton protocol_selection = null;
    private TextView tv_notice = null;
    private TextView btn_logout = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_cancellation);
        btn_return = findViewById(R.id.btn_return);
        protocol_selection = findViewById(R.id.favorite);
        tv_notice = findViewById(R.id.tv_notice);
        btn_logout = findViewById(R.id.btn_logout);
        // Opens the agreement page and passes it the agreement's title string.
        tv_notice.setOnClickListener(v->{
            //设计师注销协议
            AgreementDetailsActivity.start(DesignerCancellationActivity.this,"星帆设计师注销协议");
        });
        protocol_selection.setOnFavoriteChangeListener((buttonView, favorite) -> {
            // Only the background changes here. The logout button stays clickable either way, so
            // the click handler below checks the state again.
            if (favorite) {
                //设置背景
                btn_logout.setBackgroundResource(R.drawable.zx_shape_yes);
            } else {
                //设置背景
                btn_logout.setBackgroundResource(R.drawable.zx_shape);
            }
        });

        btn_logout.setOnClickListener(v->{
            // Reads the current favorite state at click time instead of a stored flag.
            if (!protocol_selection.isFavorite()){
                ToastUtils.ShowToast(this,"请阅读并同意下面协议");
            }else {
                DesignerCancellationVerificationActivity.start(this);
            }
        });

        btn_return.setOnClickListener(v->{
            finish();
        });
    }

    public static void start(Context context){
        Intent intent = new Intent(context, DesignerCancellationActivity.class);
        context.startActivity(intent);

    }
}
