/*
 * Shows the customer's customized orders that await evaluation as a paged, pull-to-refresh list.
 * setInitializeView wires the views and the presenter, then RefreshData asks the presenter for
 * page pageNum of orders in the single 待评价 status. The answer comes back through
 * onClassifyInquireAboutCustomOrders into ClassifyOrders, which merges it into mOrders and updates
 * the adapter, the empty image and the load-more state. Pulling down resets pageNum to 1, pulling
 * up advances it, and onError steps it back after a failed load-more so the same page is asked for
 * again.
 */
package com.zx.eselected.client.orders.evaluate;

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

/**
 * 定制订单界面-待评价
 */
public class EvaluateActivity extends BaseActivity implements PurchaseView {

    /**
     * Created in setInitializeView before any query is sent; onDestroy passes its own destroy call
     * on to it.
     */
    private ClientPurchasePresenter purchasePresenter = null;//网络业务
    private ClientOrdersListAdapter ordersListAdapter = null;//订单列表
    /**
     * Rows asked for per page; a returned page shorter than this is taken as the last one.
     */
    private Integer pageSize = 20;
    /**
     * 1-based page requested next; the value 1 means the list is being replaced rather than
     * extended.
     */
    private Integer pageNum = 1;
    private static final String ARG_PARAM1 = "param1";
    private RecyclerView rv_list = null;
    private ImageView mIvEmpty;
    /**
     * All rows loaded so far across pages, in arrival order; the adapter is given a fresh copy of
     * it each time.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> mOrders = new ArrayList<>();
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private ImageView btn_return = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        setInitializeView();
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        context.startActivity(intent);
    }

    private void setInitializeView() {
        purchasePresenter = new ClientPurchasePresenter(this, this);
        rv_list = findViewById(R.id.rv_list);
        mIvEmpty = findViewById(R.id.iv_empty);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        btn_return = findViewById(R.id.btn_return);
        ordersListAdapter = new ClientOrdersListAdapter(this);
        rv_list.setAdapter(ordersListAdapter);  //加载数据列表
        // A span count of 1 gives a single-column vertical list.
        GridLayoutManager gridView = new GridLayoutManager(this, 1);
        rv_list.setLayoutManager(gridView);

        int spacing = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, spacing);
        rv_list.addItemDecoration(itemDecoration);

        // 处理返回按钮的点击事件
        btn_return.setOnClickListener(view -> {
            finish(); // 结束当前Activity
        });

        setUpListeners();
        // Loads the first page as soon as the screen is built, without waiting for a pull.
        RefreshData();
    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so that ClassifyOrders clears the old rows when this page
            // arrives.
            pageNum = 1;
            RefreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; if the request fails, onError undoes the increment.
            pageNum++;
            RefreshData();
        });
    }

    /**
     * 刷新数据
     */
    private void RefreshData() {


        List<String> type = new ArrayList<>();
        // The status label is turned into its code and sent as a string, so only orders in that
        // one status are returned.
        type.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待评价")));

        purchasePresenter.ClassifyInquireAboutCustomOrders(pageNum, pageSize, type);
    }

    /**
     * 分区设置订单数据
     */
    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen ordersClientBean) {
        // A null response or a null row list leaves the rows, the empty image and both refresh
        // indicators as they are.
        if (ordersClientBean != null && ordersClientBean.getRows() != null) {
            if (pageNum == 1) {
                mOrders.clear();
            }
            mOrders.addAll(ordersClientBean.getRows());
            if (mOrders.size() > 0)
                mIvEmpty.setVisibility(View.GONE);
            else
                mIvEmpty.setVisibility(View.VISIBLE);
            // Page 1 replaces the adapter's rows and later pages are appended to them.
            ordersListAdapter.setmData(new ArrayList<>(mOrders));
            // Both are finished whichever gesture started the request, since refresh and load-more
            // share this handler.
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();

            // With pageSize 20, a page of 20 rows keeps load-more on, while 7 rows or none switch
            // it off until a later refresh brings a full page.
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
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
        // Example: a failed load of page 3 sets pageNum back to 2, so the next pull-up asks for
        // page 3 again; a failed page 1 stays at 1.
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        purchasePresenter.onDestroy();
    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen customOrdersBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen ordersClientBean) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen customOrderDetailsBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen ordersClientBean) {

    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen ordersClientBean) {

    }
}
