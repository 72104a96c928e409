/*
 * Screen where a designer submits design results for one order. onCreate reads the order id from
 * the intent and asks the presenter for the order detail. onGetOrderDetail then builds one
 * ProductItemCtrl per measured product and adds its view to the container. Pressing submit
 * validates every controller, collects their results into a CommitResultBean and passes its JSON
 * to the presenter; a successful commit closes the screen. Activity results and destruction are
 * forwarded to each controller so they follow the screen's lifecycle.
 */
package com.zx.eselected.designer.order.designcommit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.designer.order.detail.DesignerOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DesignCommitActivity extends BaseActivity implements IDesignCommitView {
    private LinearLayout mProductContainer = null;
    private DesignCommitPresenter mPresenter = null;
    /**
     * Filled only by onGetOrderDetail, in the same order as the views added to mProductContainer.
     */
    private List<ProductItemCtrl> mProductCtrls = new ArrayList<>();
    private String mOrderID = "";
    private TextView mCommitBtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_commit);
        initTitleBack();
        mCommitBtn = findViewById(R.id.btn_submit);
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommitResultBean resultBean = new CommitResultBean();
                resultBean.id = mOrderID;
                // With no controllers, resultList stays empty and the commit is still sent
                // carrying only the id.
                if (mProductCtrls != null && mProductCtrls.size() != 0) {
                    List<ProductItemCtrl.ResultItem> resultItems = new ArrayList<>();
                    for (int i = 0; i < mProductCtrls.size(); i++) {
                        ProductItemCtrl productItemCtrl = mProductCtrls.get(i);
                        // Stops at the first controller whose checkData returns false, so nothing
                        // is sent and later controllers are not checked.
                        if (!productItemCtrl.checkData()) {
                            return;
                        }
                        resultItems.add(productItemCtrl.getResult());
                    }
                    resultBean.resultList = resultItems;
                }
                try {
                    mPresenter.commitResult(resultBean.toObj());
                } catch (Exception e) {
                    // toObj can throw only while building the JSON; the exception message is shown
                    // and no request is made.
                    showErrTip(e.getMessage());
                }
            }
        });
        // The click listener is registered before this assignment but reads mOrderID only when
        // clicked, so it sees the value set here.
        mOrderID = getIntent().getStringExtra("orderID");
        mProductContainer = findViewById(R.id.product_container);
        mPresenter = new DesignCommitPresenter(this, this);
        mPresenter.getDesignerOrderDetail(mOrderID);
    }

    /**
     * Replaces the first NOT_SELECTED "add" cell with the new image and re-appends an add cell
     * while the list holds fewer than 36 entries. Example: 34 images plus the add cell gives 35
     * entries; removing the cell gives 34, adding the image gives 35, and 35 < 36 re-adds the
     * cell. The next image reaches 36 entries, so no add cell returns. The adapter is not notified
     * here.
     */
    public void addImg(ImgItem imgStr, ImgGridAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (adapter.getData().get(i).status == ImgItem.Status.NOT_SELECTED) {
                adapter.getData().remove(i);
                break;
            }
        }
        adapter.getData().add(imgStr);
        if (adapter.getData().size() < 36) {
            adapter.getData().add(new ImgItem());
        }
    }

    /**
     * Returns false at the first denied entry; an empty array yields true.
     */
    private boolean hasAllPermissionGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onGetOrderDetail(DesignerOrderDetailBean orderDetailBean) {
        List<DesignerOrderDetailBean.DataBean.MeasureInfoBean.ResultListBeanX> resultList =
                orderDetailBean.data.resultList;
        // A missing or empty list returns early, leaving any views already in the container as
        // they are.
        if (resultList == null || resultList.size() == 0) {
            return;
        }
        mProductContainer.removeAllViews();
        for (int i = 0; i < resultList.size(); i++) {
            DesignerOrderDetailBean.DataBean.MeasureInfoBean.ResultListBeanX resultBean = resultList.get(i);
            if (resultBean == null) {
                continue;
            }
            // Each controller gets a distinct number, 10 plus its index in resultList. For
            // example, the third entry gets 12; skipped null entries still use up an index.
            ProductItemCtrl productItemCtrl = new ProductItemCtrl(this, resultBean, 10 + i);
            mProductCtrls.add(productItemCtrl);
            mProductContainer.addView(productItemCtrl.getView());
        }
    }

    @Override
    public void onCommitResult(CommonResultBean resultBean) {
        // The success text is shown through the error-tip method just before the screen closes.
        showErrTip("提交成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all controllers, so telling results apart is left to each
        // controller.
        for (int i = 0; i < mProductCtrls.size(); i++) {
            mProductCtrls.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < mProductCtrls.size(); i++) {
            mProductCtrls.get(i).onDestroy();
        }
        mPresenter.onDestroy();
    }

    public static void start(Activity context, String orderID) {
        Intent intent = new Intent(context, DesignCommitActivity.class);
        intent.putExtra("orderID", orderID);
        context.startActivity(intent);
    }
}
