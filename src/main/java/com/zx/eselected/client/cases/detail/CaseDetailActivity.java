/*
 * Shows one custom case. The screen reads the case id from its launch intent, asks
 * CasesDetailPresenter for the detail, and fills the title, the two avatar-and-name rows and the
 * body text when onGetDetail is called back. start builds the intent that carries the id.
 * onDestroy hands teardown to the presenter so that a late reply is not delivered.
 */
package com.zx.eselected.client.cases.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class CaseDetailActivity extends BaseActivity implements ICaseDetailView {
    private TextView mTitleTV = null;

    public CircleImageView designerImg;
    public TextView designerName;

    public CircleImageView factoryImg;
    public TextView factoryName;

    public TextView content;

    private CasesDetailPresenter mPresenter = null;

    /**
     * Id of the case shown, which is 0 when the intent carries no "id" extra.
     */
    private int mCaseID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);

        initTitleBack();
        mTitleTV = findViewById(R.id.title);

        designerImg = findViewById(R.id.designer_img);
        factoryImg = findViewById(R.id.factory_img);

        designerName = findViewById(R.id.desinger_name);
        factoryName = findViewById(R.id.factory_name);

        content = findViewById(R.id.content);

        // The key must match the one written by start.
        mCaseID = getIntent().getIntExtra("id", 0);

        // The activity serves as both the view and the context.
        mPresenter = new CasesDetailPresenter(this, this);
        mPresenter.getDetail(mCaseID);
    }

    @Override
    public void onGetDetail(CasesDetailBean detail) {
        mTitleTV.setText(detail.title);

        // Glide is given the application context, and a null url is passed when there is no
        // designer, which leaves Glide nothing to load.
        Glide
                .with(this.getApplicationContext())
                .load(detail.designerInfo == null ? null : detail.designerInfo.avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(designerImg);
        // Shows an empty name rather than null when no designer was sent.
        designerName.setText(detail.designerInfo == null ? "" : detail.designerInfo.nickname);

        Glide
                .with(this.getApplicationContext())
                .load(detail.factoryInfo == null ? null : detail.factoryInfo.avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(factoryImg);
        factoryName.setText(detail.factoryInfo == null ? "" : detail.factoryInfo.nickname);

        content.setText(detail.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so that onGetDetail is not called on a destroyed screen.
        mPresenter.onDestroy();
    }

    /**
     * Launch helper; the id it puts in the intent is read back into mCaseID under the same "id"
     * key.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, CaseDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
