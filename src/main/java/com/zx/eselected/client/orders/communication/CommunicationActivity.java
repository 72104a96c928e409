/*
 * Shows a paged, pull-to-refresh list of customized orders limited to a fixed set of status codes,
 * and lets the user cancel an order from it. onCreate builds the views and triggers the first
 * RefreshData, which asks ClientPurchasePresenter for page pageNum. The result comes through
 * onClassifyInquireAboutCustomOrders into ClassifyOrders, which merges rows into mOrders and hands
 * the adapter a copy. Refresh resets pageNum to 1 and load-more advances it, while onError steps a
 * failed load-more back. An item's cancel action opens a confirm dialog whose confirm button
 * forwards the order id to the cancellation presenter, and that presenter's reply reloads page 1.
 */
package com.zx.eselected.client.orders.communication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.adapte.ClientOrdersListAdapter;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCancellationOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.CancellationOrderPresenter;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.CancellationOrderView;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CommunicationActivity extends BaseActivity implements PurchaseView , CancellationOrderView {
    /**
     * Created in setInitializeView and released in onDestroy; RefreshData and onDestroy use it
     * without a null check.
     */
    private ClientPurchasePresenter purchasePresenter = null;
    /**
     * Null-checked before every use, in the dialog's confirm button and in onDestroy.
     */
    private CancellationOrderPresenter cancellationOrderPresenter = null;
    private ClientOrdersListAdapter ordersListAdapter = null;
    /**
     * Rows requested per page; a response with at least this many rows is taken to mean another
     * page may follow.
     */
    private Integer pageSize = 20;
    /**
     * One-based page to request next; refresh sets it to 1, load-more increments it before the
     * request, and onError can undo that increment.
     */
    private Integer pageNum = 1;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private ImageView btn_return = null;
    private ImageView mIvEmpty;
    /**
     * Rows of every page loaded since the last page-1 response, in arrival order; the adapter
     * receives a copy, not this list.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> mOrders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_communication);
        setInitializeView();
    }

    private void setInitializeView() {

        //咨询定制订单定制订单分类查询  并且指定类型
        purchasePresenter = new ClientPurchasePresenter(this, this);
        //产品订单列表
        rv_list = findViewById(R.id.rv_list);
        mIvEmpty = findViewById(R.id.iv_empty);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        ordersListAdapter = new ClientOrdersListAdapter(this);
        //给RecyclerView 加载adapter
        rv_list.setAdapter(ordersListAdapter);
        //创建一个为1的垂直网格布局
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        //给RecyclerView添加自定义的GridLayoutManager样式
        rv_list.setLayoutManager(layoutManager);
        // The px16 dimension is converted to whole pixels for this screen and passed to
        // SpaceItemDecoration.
        int space = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration decor = new SpaceItemDecoration(this,space);
        rv_list.addItemDecoration(decor);
        setUpListeners();
        // The first page loads right away with pageNum still at 1.
        RefreshData();
    }

    private void setUpListeners() {
        //刷新
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes ClassifyOrders clear mOrders when this response arrives, so the
            // list is rebuilt rather than appended to.
            pageNum = 1;
            RefreshData();
        });
        //加载
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request so the response is appended; for example, after a first
            // page of 20 rows this requests page 2 and its rows go after those 20.
            pageNum += 1;
            RefreshData();
        });
    }

    /**
     * Each call rebuilds the status-code list from labels through
     * Constants.CustomizedOrdersOrderStatus and requests page pageNum of pageSize rows for those
     * statuses.
     */
    private void RefreshData() {
        List<String> customizedStatus = new ArrayList<String>();
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待评估")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付定金")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("量尺中")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("工厂报价中")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("审核中")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待确认")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("生产中")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("审核中")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待确认")));
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付")));
        purchasePresenter.ClassifyInquireAboutCustomOrders(pageNum, pageSize, customizedStatus);
    }

    /**
     * Launches this screen from the given activity with no extras; no input is needed because the
     * status filter is fixed in RefreshData.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, CommunicationActivity.class);
        context.startActivity(starter);

    }

    /**
     * A null response or a null row list leaves the screen unchanged.
     */
    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen value) {
        if (value != null && value.getRows() != null) {
            // Page 1 replaces the rows and later pages are appended. The empty image shows only
            // when no rows are listed.
            if (pageNum == 1) {
                mOrders.clear();
            }
            mOrders.addAll(value.getRows());
            if (mOrders.size() > 0){
                mIvEmpty.setVisibility(View.GONE);
            }else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // A copy is handed over so later clears and appends to mOrders do not change the list
            // the adapter already holds.
            ordersListAdapter.setmData(new ArrayList<>(mOrders));
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // Load-more stays enabled only after a full page: with pageSize 20, a page of 20 rows
            // enables it, while 7 rows or none mark the end and disable it.
            if (!value.getRows().isEmpty() && value.getRows().size() >= pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(true);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(false);
            }
            // The listener is installed again on every successful response; the cancel action
            // opens the confirm dialog for that order's id.
            ordersListAdapter.setOnRecyclerViewItemClickListener(new ClientOrdersListAdapter.OnItemClickListener() {

                @Override
                public void onToDetail(ReturnInquireAboutCustomOrdersBen.RowsBean value) {

                }

                @Override
                public void onCommunicationCancellationClick(int index, String id) {
                    OrderCancellationDialog(id);
                }

            });
        }
    }

    private void OrderCancellationDialog(String id) {
        final Dialog dialog = new Dialog(this, R.style.QrCodeDialog);
        View div_content = View.inflate(this, R.layout.dialog_order_cancellationdia, null);
        dialog.setContentView(div_content);
        // Being cancelable, the dialog can be closed with back without sending any cancellation.
        dialog.setCancelable(true);
        dialog.show();
        TextView btn_Cancel = div_content.findViewById(R.id.btn_Cancel);
        TextView btn_determine = div_content.findViewById(R.id.btn_determine);
        btn_Cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Confirm closes the dialog whether or not a cancellation request was sent.
        btn_determine.setOnClickListener(v -> {
            // 取消订单的presenter在本页面中从未创建
            if (cancellationOrderPresenter != null) {
                cancellationOrderPresenter.CancellationOrder(id);
            }
            dialog.dismiss();
        });
    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen value) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen value) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen value) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen value) {

    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen value) {

    }

    /**
     * Only this PurchaseView callback acts on its result here; the others have empty bodies.
     */
    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen value) {
        ClassifyOrders(value);
    }

    @Override
    public void onError(String messages) {
        ToastUtils.ShowToast(this, messages);
        // Only a failed load-more is stepped back. If page 3 fails while loading, pageNum returns
        // to 2, so the next load-more asks for page 3 again; a failed refresh leaves pageNum at 1.
        if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
            pageNum -= 1;
        }
        // Both indicators are ended with a failure flag because either a refresh or a load-more
        // may be in progress.
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
    }

    /**
     * Shows the returned message, then reloads from page 1.
     */
    @Override
    public void onCancellationOrder(ReturnCancellationOrderBen value) {
        ToastUtils.ShowToast(this, value.getMsg().toString());
        // Going back to page 1 makes ClassifyOrders clear mOrders, so the list is rebuilt from the
        // new response instead of having it appended.
        pageNum = 1;
        RefreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purchasePresenter needs no null check because onCreate always creates it through
        // setInitializeView.
        purchasePresenter.onDestroy();
        if (cancellationOrderPresenter != null) {
            cancellationOrderPresenter.onDestroy();
        }
    }
}
