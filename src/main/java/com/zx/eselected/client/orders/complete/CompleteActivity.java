/*
 * Shows a paged, pull-to-refresh list of customized orders in the single status looked up from the
 * completed-order label, with no item actions registered. onCreate builds the views and issues the
 * first request through ClientPurchasePresenter. The page comes back through
 * onClassifyInquireAboutCustomOrders into ClassifyOrders, which merges rows into mOrders and gives
 * the adapter a copy. pageNum is the shared paging state: refresh sets it to 1, load-more
 * increments it, and onError steps it back after a failure.
 */
package com.zx.eselected.client.orders.complete;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class CompleteActivity extends BaseActivity implements PurchaseView{
    private static final String ARG_PARAM1 = "param1";
    private ClientPurchasePresenter purchasePresenter = null;
    private ClientOrdersListAdapter ordersListAdapter = null;
    /**
     * Page size; a response with this many rows keeps load-more enabled.
     */
    private Integer pageSize = 20;
    /**
     * One-based page to request; changed by the refresh and load-more listeners and by onError.
     */
    private Integer pageNum = 1;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private ImageView btn_return = null;
    private ImageView mIvEmpty;
    /**
     * Rows accumulated across pages since the last page-1 response.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> mOrders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        InitializeView();
    }
    /**
     * Opens this screen with no extras; the status filter is fixed inside RefreshData.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, CompleteActivity.class);
        context.startActivity(starter);

    }

    private void InitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this, this);
        rv_list = findViewById(R.id.rv_list);
        mIvEmpty = findViewById(R.id.iv_empty);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        btn_return = findViewById(R.id.btn_return);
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
        btn_return.setOnClickListener(view -> {
            finish();
        });
        setUpListeners();
        RefreshData();
    }

    private void setUpListeners() {
        //刷新
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes ClassifyOrders drop earlier rows instead of appending to them.
            pageNum = 1;
            RefreshData();
        });
        //加载
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before requesting, so the response is treated as the next page and
            // appended.
            pageNum += 1;
            RefreshData();
        });
    }

    private void RefreshData() {
        List<String> customizedStatus = new ArrayList<String>();
        // One status code, obtained from its label through Constants.CustomizedOrdersOrderStatus,
        // filters the request.
        customizedStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("已完成")));
        purchasePresenter.ClassifyInquireAboutCustomOrders(pageNum, pageSize, customizedStatus);

    }

    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen value) {
        // A null response or a null row list is ignored, and nothing on screen changes.
        if (value != null && value.getRows() != null) {
            // Page 1 replaces the rows and later pages are appended.
            if (pageNum == 1) {
                mOrders.clear();
            }
            mOrders.addAll(value.getRows());
            if (mOrders.size() > 0){
                mIvEmpty.setVisibility(View.GONE);
            }else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // A copy is passed so later changes to mOrders do not alter the adapter's list.
            ordersListAdapter.setmData(new ArrayList<>(mOrders));
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // With pageSize 20, a response of exactly 20 rows keeps load-more on, and 19 or fewer
            // turn it off as the last page.
            if (!value.getRows().isEmpty() && value.getRows().size() >= pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(true);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * This is the only PurchaseView callback with a body here; the other methods do nothing.
     */
    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen value) {
        ClassifyOrders(value);
    }

    @Override
    public void onError(String messages) {
        ToastUtils.ShowToast(this, messages);
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
        // A refresh always requests page 1, so this mainly undoes failed load-mores. For example,
        // if page 4 fails, pageNum drops to 3, and the next load-more asks for page 4 again.
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released with the activity; it is not null here because InitializeView
        // creates it from onCreate.
        purchasePresenter.onDestroy();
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
}
