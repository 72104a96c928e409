/*
 * Lists the customer's customized orders that are still in progress, paged 20 at a time with
 * pull-to-refresh and load-more. RefreshData sends the presenter one query covering ten
 * in-progress statuses, from 量尺中 through 验收中, for page pageNum. The presenter answers on
 * onClassifyInquireAboutCustomOrders, and ClassifyOrders folds the rows into mOrders and pushes a
 * copy to the adapter. pageNum is the paging state shared by the gesture listeners, the result
 * handler and onError, so each of them relies on it matching the page last requested.
 */
package com.zx.eselected.client.orders.have;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.adapte.ClientOrdersListAdapter;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单界面-进行中
 */
public class HaveActivity extends BaseActivity implements PurchaseView {
    /**
     * Built first in setInitializeView so that RefreshData can use it at the end of the same
     * method.
     */
    private ClientPurchasePresenter clientPurchasePresenter = null;//网络业务
    private ClientOrdersListAdapter ordersListAdapter = null;//订单列表
    /**
     * Page length sent with every query and compared against each returned page to decide whether
     * more pages exist.
     */
    private Integer pageSize = 20;
    /**
     * Starts at 1; the refresh listener resets it, the load-more listener raises it and onError
     * lowers it after a failed later page.
     */
    private Integer pageNum = 1;
    private static final String ARG_PARAM1 = "param1";
    private RecyclerView rv_list = null;
    private ImageView mIvEmpty;
    /**
     * Every row received since the last page-1 answer; never handed to the adapter directly, only
     * as a copy.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> mOrders = new ArrayList<>();
    private ImageView btn_return = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have);
        setInitializeView();
    }

    private void setInitializeView() {
        clientPurchasePresenter = new ClientPurchasePresenter(this, this);
        rv_list = findViewById(R.id.rv_list);
        mIvEmpty = findViewById(R.id.iv_empty);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        ordersListAdapter = new ClientOrdersListAdapter(this);
        rv_list.setAdapter(ordersListAdapter);  //加载数据列表
        // A single-span grid lays the orders out as a one-column list.
        GridLayoutManager gridView = new GridLayoutManager(this, 1);
        rv_list.setLayoutManager(gridView);

        int spacing = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, spacing);
        rv_list.addItemDecoration(itemDecoration);

        btn_return = findViewById(R.id.btn_return);
        // 处理返回按钮的点击事件
        btn_return.setOnClickListener(view -> {
            finish(); // 结束当前Activity
        });
        // Listeners are attached before the first load so a pull during that load is already
        // handled.
        setUpListeners();
        // Requests page 1 right away to fill the list on entry.
        RefreshData();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, HaveActivity.class);
        context.startActivity(intent);
    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Setting 1 here makes ClassifyOrders clear mOrders before adding the fresh rows.
            pageNum = 1;
            RefreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the next page; rows from it are appended after those already shown.
            pageNum++;
            RefreshData();
        });
    }

    /**
     * 刷新数据
     */
    private void RefreshData() {

        List<String> type = new ArrayList<>();
        // Each label is mapped to its status code, which is sent as a string, so the query returns
        // orders in any of these ten statuses together.
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("量尺中")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("设计中")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("工厂报价中")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("审核中")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待确认")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("生产中")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("运输中")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("安装中")));
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("验收中")));


        clientPurchasePresenter.ClassifyInquireAboutCustomOrders(pageNum, pageSize, type);
    }


    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen customOrdersBen) {
        // Only logs the returned rows; the list on this screen is filled from the classified-query
        // callback instead.
        Log.d(" 查询定制订单分页列表", customOrdersBen.getRows().toString());
    }

    /**
     * 分区设置订单数据
     */
    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen ordersClientBean) {
        // Without rows nothing changes, so the list, the empty image and the indicators keep their
        // previous state.
        if (ordersClientBean != null && ordersClientBean.getRows() != null) {
            if (pageNum == 1) {
                mOrders.clear();
            }
            mOrders.addAll(ordersClientBean.getRows());
            // Visibility follows the accumulated rows, not this page, so an empty later page keeps
            // the image hidden.
            if (mOrders.size() > 0)
                mIvEmpty.setVisibility(View.GONE);
            else
                mIvEmpty.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter's rows and later pages are appended to them.
            ordersListAdapter.setmData(new ArrayList<>(mOrders));
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();

            // Example with pageSize 20: 20 rows leave load-more enabled, 12 rows mark the last
            // page and disable it.
            if (ordersClientBean.getRows().isEmpty() || ordersClientBean.getRows().size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else
                pull_to_refresh_layout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen ordersClientBean) {
        ClassifyOrders(ordersClientBean);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(this, msg);
        // Passing false ends both indicators as failed without touching the rows already shown.
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
        if (pageNum > 1) {
            // Rolls back the load-more increment so that pageNum again names the last page that
            // loaded.
            pageNum -= 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clientPurchasePresenter.onDestroy();
    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen ordersClientBean) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen customOrderDetailsBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen ordersClientBean) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen ordersClientBean) {

    }
}
