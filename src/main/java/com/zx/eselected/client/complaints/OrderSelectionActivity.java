/*
 * Shows a full-screen, searchable and paged list of orders and hands the tapped order back to the
 * caller as the "order_id" extra with RESULT_OK before finishing. Pull-to-refresh and search reset
 * pageNum to 1, load-more increments it, and each one goes through OrderSelectionPresenter.
 * OnOrderSelection collects the rows into orderRows, and onError undoes a failed page step.
 */
package com.zx.eselected.client.complaints;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.adapte.OrderSelectionListAdapter;
import com.zx.eselected.client.complaints.presenter.OrderSelectionPresenter;
import com.zx.eselected.client.complaints.view.OrderSelectionView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderSelectionActivity extends BaseActivity implements OrderSelectionView {
    /**
     * The page the next request asks for; it starts at 1, rises on load-more and drops back by one
     * on error.
     */
    private Integer pageNum = 1;
    private Integer pageSize = 20;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private OrderSelectionPresenter orderSelectionPresenter = null;
    private RecyclerView factory_list = null;
    private ImageView btn_return = null;
    private EditText search_input = null;
    private TextView btn_search = null;
    private OrderSelectionListAdapter orderSelectionListAdapter = null;
    /**
     * Every row loaded so far across pages; the adapter is handed this same list after each
     * response.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> orderRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_selection);
        initializeView();
    }

    /**
     * 初始化View
     */
    private void initializeView() {
        orderSelectionPresenter = new OrderSelectionPresenter(this, this);
        pull_to_refresh_layout = (SmartRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        factory_list = (RecyclerView) findViewById(R.id.rv_list);
        search_input = (EditText) findViewById(R.id.search_input);
        btn_search = (TextView) findViewById(R.id.btn_search);
        btn_return.setOnClickListener((View view) -> {
            finish();
        });
        btn_search.setOnClickListener((View view) -> {
            // Searches start again from page 1.
            pageNum = 1;
            orderSelectionPresenter.ComplaintPage(search_input.getText().toString(), pageNum, pageSize);
        });

        orderSelectionListAdapter = new OrderSelectionListAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        factory_list.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16); // 定义间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(this, spacing);
        factory_list.addItemDecoration(itemDecoration);
        factory_list.setAdapter(orderSelectionListAdapter);

        // The listeners are attached before the first load so the layout can refresh or load more
        // as soon as rows appear.
        setUpListeners();
        refreshData();
    }


    /**
     * 设置监听器
     */
    private void setUpListeners() {
        // 下拉刷新监听
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // 处理下拉刷新
            pageNum = 1;
            refreshData();
        });

        // 上拉加载更多监听
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // 处理上拉加载更多
            pageNum++;
            refreshData();
        });

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clears the current child views, turns off item animations and sets a fresh one-column
        // layout manager before asking for page pageNum filtered by the search box text.
        factory_list.removeAllViews();
        //刷新列表所有数据
        factory_list.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        factory_list.setLayoutManager(layoutManager);
        //选择订单
        orderSelectionPresenter.ComplaintPage(search_input.getText().toString(), pageNum, pageSize);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, OrderSelectionActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void OnOrderSelection(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        //选择订单数据
        if (returnInquireAboutCustomOrdersBen != null && returnInquireAboutCustomOrdersBen.getRows() != null) {
            // Page 1 replaces the rows and later pages are appended.
            if (pageNum == 1) {
                orderRows.clear();
            }
            orderRows.addAll(returnInquireAboutCustomOrdersBen.getRows());
            orderSelectionListAdapter.setData(orderRows);
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // With pageSize 20, pages of 20 then 20 give 40 rows and leave load-more on, and a
            // third page of 5 rows gives 45 and turns it off.
            if (returnInquireAboutCustomOrdersBen.getRows().isEmpty() || returnInquireAboutCustomOrdersBen.getRows().size() < pageSize) {
                //没有更多数据了
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
            // A tap returns the row's object as "order_id" with RESULT_OK and finishes, so the
            // caller reads it in its own onActivityResult.
            orderSelectionListAdapter.setOnRecyclerViewItemClickListener((position, object) -> {
                // 创建一个 Intent
                Intent intent = new Intent();
                intent.putExtra("order_id", object);
                // 设置结果
                setResult(RESULT_OK, intent);
                finish();
            });

        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(OrderSelectionActivity.this, error);
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // A failed load-more is rolled back: if page 3 fails, pageNum returns to 2 and the next
        // pull asks for page 3 again. Page 1 is never taken below 1.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released once the activity is destroyed, since it holds this activity
        // as its view.
        orderSelectionPresenter.onDestroy();
    }
}
