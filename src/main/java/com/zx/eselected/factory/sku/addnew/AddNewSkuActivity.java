/*
 * Dialog-style screen that creates a new SKU spec or renames an existing one, depending on the
 * "mode" extra. start() passes the mode, and for editing also the SkuItem. The confirm button
 * sends the typed name to AddNewSkuPresenter, which reports back through onAddNewResult or
 * onEditResult, and either one closes the screen.
 */
package com.zx.eselected.factory.sku.addnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ActivityTransitionUtil;
import com.zx.eselected.factory.sku.manage.SkuListBean;

public class AddNewSkuActivity extends BaseActivity implements IAddNewSkuView {
    private TextView mTitleTV = null;
    private EditText mNameInput = null;
    private TextView mCancelBtn = null;
    private TextView mConfrimBtn = null;
    /**
     * Holds MODE_NEW, MODE_EDIT or 0; with 0 the title stays unset and confirm sends nothing.
     */
    private int mMode = 0;
    /**
     * Null when launched through the two-argument start(), so it is only read in MODE_EDIT.
     */
    private SkuListBean.SkuItem mSkuItem = null;
    private AddNewSkuPresenter mPresenter = null;

    public static final int MODE_NEW = 1;
    public static final int MODE_EDIT = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or the
        // request is rejected.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Stretches the window to full screen so the dialog-like layout fills it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        ActivityTransitionUtil.applyTransition(this, R.anim.fade_in_150, R.anim.fade_out_150);
        setContentView(R.layout.activity_add_new_sku);
        mMode = getIntent().getIntExtra("mode", 0);
        mSkuItem = (SkuListBean.SkuItem)getIntent().getSerializableExtra("sku");
        mTitleTV = (TextView)findViewById(R.id.title);
        mNameInput = (EditText)findViewById(R.id.name_input);
        mCancelBtn = (TextView)findViewById(R.id.cancel_btn);
        mConfrimBtn = (TextView)findViewById(R.id.confirm_btn);
        mConfrimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mNameInput.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showErrTip("请输入规格名称");
                } else {
                    if (mMode == MODE_NEW) {
                        // The same text is sent as both the code and the name.
                        mPresenter.addNew(name, name);
                    } else if (mMode == MODE_EDIT) {
                        // Requires the "sku" extra; in MODE_EDIT without it, mSkuItem is null and
                        // this line throws.
                        mPresenter.edit(mSkuItem.id, name, name);
                    }
                }
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (mMode == MODE_NEW) {
            mTitleTV.setText("新增规格");

        } else if (mMode == MODE_EDIT) {
            mTitleTV.setText("修改规格");
            mNameInput.setText(mSkuItem.name);
        }
        // Created after the listeners are set, which is safe because clicks can only arrive once
        // onCreate returns.
        mPresenter = new AddNewSkuPresenter(this, this);
    }

    @Override
    public void onAddNewResult(CommonResultBean commonResultBean) {
        showErrTip("操作成功");
        finish();
    }

    @Override
    public void onEditResult(CommonResultBean commonResultBean) {
        showErrTip("操作成功");
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrTip(String errMessage) {

    }

    /**
     * Use with MODE_EDIT; SkuItem goes in as a Serializable extra and is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, SkuListBean.SkuItem item, int mode) {
        Intent intent = new Intent(context, AddNewSkuActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("sku", item);
        context.startActivity(intent);
    }

    /**
     * Use with MODE_NEW; no SkuItem is attached.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, AddNewSkuActivity.class);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so that callbacks do not reach a destroyed activity.
        mPresenter.onDestroy();
    }
}
