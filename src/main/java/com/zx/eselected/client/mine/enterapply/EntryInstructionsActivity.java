/*
 * Entry screen for the settlement application. A tap on the settle button first checks login
 * through the User singleton. A logged-in user then triggers a real-name list query on
 * RealNameQueryPresenter. The reply arrives in onGetRealNameList, whose first record's audit
 * status sends the user to real-name authentication, an under-review tip or
 * IdentitySelectionActivity. The presenter is created in onCreate with this activity as its view
 * and is released in onDestroy.
 */
package com.zx.eselected.client.mine.enterapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zx.eselected.R;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.mine.enterapply.authentication.RealNameForEntryActivity;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameListBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.RealNameStatusBean;
import com.zx.eselected.client.mine.enterapply.authentication.entity.ReturnRealNameQueryBen;
import com.zx.eselected.client.mine.enterapply.authentication.presenter.RealNameQueryPresenter;
import com.zx.eselected.client.mine.enterapply.authentication.view.RealNameQueryView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.CommonActionDialog;
import com.zx.eselected.client.toools.StatusBarUtil;
import com.zx.eselected.client.toools.ToastUtils;

public class EntryInstructionsActivity extends BaseActivity implements RealNameQueryView {

    private ImageView btn_return = null;    //返回

    /**
     * Built with this activity as both context and view, so its results come back through the
     * RealNameQueryView callbacks below.
     */
    private RealNameQueryPresenter realNameQueryPresenter = null;

    private RelativeLayout btn_settled = null;  //立即入驻按钮
    private LinearLayout mainView = null;   //主视图

    /**
     * Plain launch with no extras; nothing is read from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EntryInstructionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_instructions);

        realNameQueryPresenter = new RealNameQueryPresenter(this, this);

        mainView = findViewById(R.id.main_view);

        btn_settled = findViewById(R.id.btn_settled);
        // The login check runs before any network query, so a logged-out user never reaches the
        // presenter.
        btn_settled.setOnClickListener(view -> {
            if (!User.getInstance(EntryInstructionsActivity.this).isLogin()) {
                // Confirming opens LoginActivity while this screen stays open, so the user can
                // press the button again after logging in. Cancelling does nothing.
                new CommonActionDialog(EntryInstructionsActivity.this).show("请先登录", new CommonActionDialog.OnActionListener() {
                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onConfirm() {
                        LoginActivity.start(EntryInstructionsActivity.this);
                    }
                });
                return;
            }
            // Asynchronous; the result is delivered to onGetRealNameList, or to onError on
            // failure.
            realNameQueryPresenter.getRealNameList();
        });

        StatusBarUtil.initStatusBar(getWindow(), mainView);

        setupGoBack();
    }

    /**
     * Intentionally empty: this screen only reacts to the list query.
     */
    @Override
    public void onGetRealNameStatus(RealNameStatusBean bean) {

    }

    @Override
    public void onGetRealNameList(RealNameListBean bean) {
        // A null or empty list means no real-name record exists. Confirming the dialog opens
        // RealNameForEntryActivity and closes this screen.
        if (bean.list == null || bean.list.size() == 0) {
            new TipDialog(this).show("提示", "您还未实名，请先进行实名认证", new TipDialog.OnActionListener() {
                @Override
                public void onCancle() {
                }

                @Override
                public void onConfirm() {
                    RealNameForEntryActivity.start(EntryInstructionsActivity.this);
                    EntryInstructionsActivity.this.finish();
                }
            });
        } else {
            // Only the first record decides the route; any later entries are ignored.
            RealNameListBean.RealNameItem realName = bean.list.get(0);
            // Status 0 (under review) only shows a tip and keeps the user here.
            if (realName.auditStatus == 0) {
                showErrTip("您的实名信息正在审核中，请耐心等待");
            } else if (realName.auditStatus == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append("您的实名认证被驳回");
                sb.append(TextUtils.isEmpty(realName.auditRemark) ? "" : "：" + realName.auditRemark);
                new TipDialog(EntryInstructionsActivity.this).show("提示", sb.toString(), new TipDialog.OnActionListener() {
                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onConfirm() {
                        RealNameForEntryActivity.start(EntryInstructionsActivity.this);
                        EntryInstructionsActivity.this.finish();
                    }
                });
            } else if (realName.auditStatus == 1) {
                IdentitySelectionActivity.start(EntryInstructionsActivity.this);
                finish();
            }
        }
    }

    @Override
    public void onRealNameQuerySuccess(ReturnRealNameQueryBen bean) {
        // A null data object is treated as no real-name record. Unlike onGetRealNameList, the
        // approved and rejected branches here start the next screen without finishing this one.
        ReturnRealNameQueryBen.DataBean data = bean.getData();
        if (data == null) {
            new CommonActionDialog(this).show("请先进行实名认证", new CommonActionDialog.OnActionListener() {
                @Override
                public void onCancle() {

                }

                @Override
                public void onConfirm() {
                    RealNameForEntryActivity.start(EntryInstructionsActivity.this);
                    EntryInstructionsActivity.this.finish();
                }
            });
        } else {
            if (data.getAuditStatus() == 0) {
                new TipDialog(this).show("实名信息审核中，请耐性等待", new TipDialog.OnActionListener() {
                    @Override
                    public void onCancle() {

                    }

                    @Override
                    public void onConfirm() {

                    }
                });
            } else if (data.getAuditStatus() == 1) {
                IdentitySelectionActivity.start(EntryInstructionsActivity.this);
            } else if (data.getAuditStatus() == 2) {
                RealNameForEntryActivity.start(EntryInstructionsActivity.this);
            }
        }
    }

    /**
     * 设置返回按钮响应
     */
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            this.finish();
        });
    }

    @Override
    public void onError(String msg) {
        // The server message is ignored; a fixed string resource is always shown.
        ToastUtils.ShowToast(this, getString(R.string.error_message));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter so late callbacks are not delivered to a destroyed activity.
        realNameQueryPresenter.onDestroy();
    }

}
