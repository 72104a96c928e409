/*
 * Picker screen that pages through factories, with keyword search, and returns the chosen one to
 * its caller. HomeFactoryPresenter fetches each page from pageNum, pageSize and searchValue:
 * pull-to-refresh restarts at page 1, load-more advances one page, and the search button stores a
 * new keyword and restarts at page 1. onReturnFactoryPagingListSuccess replaces or extends
 * factoryRows, stops both indicators and disables load-more once a page comes back short. Tapping
 * a row returns RESULT_OK with factory_id and factory_name extras and finishes; onError toasts and
 * steps back a failed load-more page.
 */
package com.zx.eselected.client.customized;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.customized.adapte.FactorySelectionListAdapter;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.home.stroll.presenter.HomeFactoryPresenter;
import com.zx.eselected.client.home.stroll.view.HomeFactoryView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工厂
 */
public class FactorySelectionActivity extends BaseActivity implements HomeFactoryView {
    /**
     * One-based page number shared by refresh, load-more, search and the success callback, which
     * treats 1 as a fresh list.
     */
    private Integer pageNum = 1;
    /**
     * Page size sent with each request and also the threshold for detecting the last page.
     */
    private Integer pageSize = 20;
    private String searchValue = "";
    private FactorySelectionListAdapter factorySelectionListAdapter = null;
    /**
     * Rows accumulated across pages and handed to the adapter after each success.
     */
    private List<ReturnFactoryPagingListBen.RowsBean> factoryRows = new ArrayList<>();
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView factory_list = null;
    private HomeFactoryPresenter homeFactoryPresenter = null;
    private ImageView btn_return = null;
    private EditText search_input = null;
    private TextView btn_search = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_selection);
        initializeView();
    }

    /**
     * 初始化视图
     */
    private void initializeView() {
        homeFactoryPresenter = new HomeFactoryPresenter(this);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        btn_return = findViewById(R.id.btn_return);
        factory_list = findViewById(R.id.rv_list);
        search_input = findViewById(R.id.search_input);
        btn_search = findViewById(R.id.btn_search);
        // Closing without choosing sets no result, so the caller sees RESULT_CANCELED.
        btn_return.setOnClickListener(v -> finish());

        btn_search.setOnClickListener(v -> {
            // 点击搜索按钮触发搜索事件
            pageNum = 1;
            searchValue = search_input.getText().toString();
            // Search calls the presenter directly, skipping the view and layout-manager reset
            // refreshData performs.
            homeFactoryPresenter.FactoryPagingList(searchValue,pageNum,pageSize);
        });

        factorySelectionListAdapter = new FactorySelectionListAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        factory_list.setLayoutManager(gridLayoutManager);
        int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(this, horizontalSpacing);
        factory_list.addItemDecoration(spaceItemDecoration);
        factory_list.setAdapter(factorySelectionListAdapter);
        setUpListeners();
        // The first page loads immediately with an empty keyword.
        refreshData();
    }

    /**
     * 监听事件
     */
    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            refreshData();
        });

        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request; onError takes it back if the page fails.
            pageNum++;
            refreshData();
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Each request first clears child views, removes the item animator and installs a fresh
        // one-column layout manager.
        factory_list.removeAllViews();
        factory_list.setItemAnimator(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        factory_list.setLayoutManager(gridLayoutManager);
        // Sends the keyword of the last search, empty until the search button is used.
        homeFactoryPresenter.FactoryPagingList(searchValue, pageNum, pageSize);

    }

    /**
     * 获取工厂列表
     * @param returnFactoryPagingList
     */
    @Override
    public void onReturnFactoryPagingListSuccess(ReturnFactoryPagingListBen returnFactoryPagingList) {
        // A null response or null rows changes nothing, not even the refresh and load-more
        // indicators.
        if (returnFactoryPagingList != null && returnFactoryPagingList.getRows() != null) {
            // Page 1 replaces the rows and later pages are appended.
            if (pageNum == 1) {
                factoryRows.clear();
            }
            factoryRows.addAll(returnFactoryPagingList.getRows());
            factorySelectionListAdapter.setData(factoryRows);
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();

            // With pageSize 20, a full page of 20 keeps load-more on, while 7 rows or none switch
            // it off.
            if (returnFactoryPagingList.getRows().isEmpty() || returnFactoryPagingList.getRows().size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
            // The listener is set again on each successful page, each time with the same behavior.
            factorySelectionListAdapter.setOnRecyclerViewItemClickListener((view, factoryId, factoryName) -> {
                Intent intent = new Intent();
                intent.putExtra("factory_id", factoryId);
                intent.putExtra("factory_name", factoryName);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }
    
    /**
     * 网络错误提示
     * @param error
     */
    @Override
    public void onError(String error) {
        // The error text passed in is ignored; a fixed toast shows and both indicators stop.
        ToastUtils.ShowToast(this, "网络错误，请重新试！");
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // A failed load-more steps back, so the next pull asks for the same page again.
        if (pageNum > 1) {
            // For example, a failing page 3 leaves pageNum at 2; a failing page 1 stays at 1.
            pageNum -= 1;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeFactoryPresenter != null) {
            homeFactoryPresenter.onDestroy();
        }
    }

    /**
     * 工厂详情回调成功
     * @param returnFactoryDetailsBen
     */
    @Override
    public void onFactoryDetailsSuccess(ReturnFactoryDetailsBen returnFactoryDetailsBen) {

    }

}
