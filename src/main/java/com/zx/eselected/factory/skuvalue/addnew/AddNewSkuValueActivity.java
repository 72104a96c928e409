/*
 * Full-window screen that either adds a value to a SKU or renames an existing value, depending on
 * the mode extra. startForAdd passes MODE_NEW with the SKU item. startForEdit passes MODE_EDIT
 * with the value item, and that value's name prefills the input. Confirm rejects empty input, then
 * asks AddNewSkuValuePresenter to add or edit. A successful result shows a tip and finishes, while
 * cancel simply finishes.
 */
package com.zx.eselected.factory.skuvalue.addnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ActivityTransitionUtil;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.skuvalue.manage.SkuValueListBean;

public class AddNewSkuValueActivity extends BaseActivity implements IAddNewSkuValueView {
    /**
     * These are the mode extra's values. The default of 0 read in onCreate matches neither, which
     * leaves the title unset and makes confirm do nothing.
     */
    public static final int MODE_NEW = 0x01;
    public static final int MODE_EDIT = 0x02;

    private TextView mTitleTV = null;
    private EditText mNameInput = null;

    private TextView mCancelBtn = null;
    private TextView mConfrimBtn = null;

    private AddNewSkuValuePresenter mPresenter = null;

    private int mMode = 0;

    /**
     * Only one of these two is set, from the extra that matches the mode; the other stays null.
     */
    private SkuValueListBean.SkuValueItem mSkuValueItem = null;
    private SkuListBean.SkuItem mSkuItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        // Stretches the window to match the parent in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ActivityTransitionUtil.applyTransition(this, R.anim.fade_in_150, R.anim.fade_out_150);
        setContentView(R.layout.activity_add_new_sku_value);

        // Reads the mode before the click listener and the title branch below, since both depend
        // on it.
        mMode = getIntent().getIntExtra("mode", 0);

        mSkuValueItem = (SkuValueListBean.SkuValueItem) getIntent().getSerializableExtra("skuValue");

        mSkuItem = (SkuListBean.SkuItem) getIntent().getSerializableExtra("sku");

        mTitleTV = (TextView) findViewById(R.id.title);

        mNameInput = (EditText) findViewById(R.id.name_input);

        mCancelBtn = (TextView) findViewById(R.id.cancel_btn);

        mConfrimBtn = (TextView) findViewById(R.id.confirm_btn);
        mConfrimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = mNameInput.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showErrTip("请输入规格值");
                } else {
                    if (mMode == MODE_NEW) {
                        // New values go under the SKU's id, with sort and status both fixed at 1.
                        mPresenter.addNew(mSkuItem.id, name, 1, 1);
                    } else if (mMode == MODE_EDIT) {
                        // Editing sends only the value's id and the new name.
                        mPresenter.edit(mSkuValueItem.id, name);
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

        // In edit mode the input starts with the current name, so confirming without changes
        // resends that same name.
        if (mMode == MODE_NEW) {
            mTitleTV.setText("新增规格值");
        } else if (mMode == MODE_EDIT) {
            mTitleTV.setText("修改规格值");

            mNameInput.setText(mSkuValueItem.name);
        }

        // Creating the presenter last is still in time, because clicks are only handled after
        // onCreate returns.
        mPresenter = new AddNewSkuValuePresenter(this, this);
    }

    @Override
    public void onAddNewResult(CommonResultBean result) {
        // Shows the tip and then finishes, which returns to the screen that opened this one.
        showErrTip("操作成功");

        finish();
    }

    @Override
    public void onEditResult(CommonResultBean result) {
        showErrTip("操作成功");

        finish();
    }

    /**
     * Puts only the sku extra, so mSkuValueItem stays null and only the MODE_NEW branch, which
     * uses mSkuItem, runs.
     */
    public static void startForAdd(Context context, SkuListBean.SkuItem item) {
        Intent intent = new Intent(context, AddNewSkuValueActivity.class);
        intent.putExtra("mode", MODE_NEW);
        intent.putExtra("sku", item);

        context.startActivity(intent);
    }

    /**
     * Puts only the skuValue extra, so mSkuItem stays null and only the MODE_EDIT branch, which
     * uses mSkuValueItem, runs.
     */
    public static void startForEdit(Context context, SkuValueListBean.SkuValueItem item) {
        Intent intent = new Intent(context, AddNewSkuValueActivity.class);
        intent.putExtra("mode", MODE_EDIT);
        intent.putExtra("skuValue", item);

        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops pending add or edit requests so they no longer show tips or call finish on a
        // destroyed screen.
        mPresenter.onDestroy();
    }
}
