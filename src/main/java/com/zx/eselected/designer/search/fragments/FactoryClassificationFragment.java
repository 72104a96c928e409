/*
 * Shows factories in a two-column grid that pages through results 20 at a time, with
 * pull-to-refresh and load-more. Setup in onCreateView builds the presenter, adapter, grid and
 * spacing, wires the refresh layout and requests page 1. Each request goes through refreshData
 * with the current pageNum, and the answer comes back through the HomeFactoryView callbacks.
 * There, page 1 resets loadedRows, later pages are appended, and the adapter is handed the whole
 * list. pageNum is shared state: the listeners change it before a request, and the success
 * callback reads it to choose between reset and append.
 */
package com.zx.eselected.designer.search.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.home.stroll.presenter.HomeFactoryPresenter;
import com.zx.eselected.client.home.stroll.view.HomeFactoryView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.saunter.adapte.DesignersVisitingFactoriesListAdapter;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 工厂分类
 */
public class FactoryClassificationFragment extends BaseFragment implements HomeFactoryView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Number of rows asked for per request; a reply shorter than this is treated as the last page.
     */
    private Integer pageSize = 20;
    /**
     * 1-based index of the page being requested; 1 means the list starts over.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private HomeFactoryPresenter homeFactoryPresenter = null;
    private RecyclerView rv_list;
    private DesignersVisitingFactoriesListAdapter designersVisitingFactoriesListAdapter;
    /**
     * Holds every row received since the last page-1 response, and the adapter is given this same
     * list each time.
     */
    private final List<ReturnFactoryPagingListBen.RowsBean> loadedRows = new ArrayList<>(); // 已加载的工厂列表

    public static FactoryClassificationFragment newInstance(String param1) {
        FactoryClassificationFragment fragment = new FactoryClassificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_side_work, container, false);
        //初始化界面控件
        initializeView(view);
        return view;
    }

    private void initializeView(View view) {
        // The presenter is created first because refreshData, at the end of setup, sends the first
        // request through it.
        homeFactoryPresenter = new HomeFactoryPresenter(this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        designersVisitingFactoriesListAdapter = new DesignersVisitingFactoriesListAdapter(getContext());
        //实例化
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rv_list.setLayoutManager(layoutManager);
        //列表项间距
        int mSpace = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(getContext(), mSpace);
        //添加分隔线
        rv_list.addItemDecoration(mSpaceItemDecoration);
        rv_list.setAdapter(designersVisitingFactoriesListAdapter);
        setUpListeners();
        // Loads page 1 straight away, since pageNum still holds its initial value of 1.
        refreshData();
    }

    /** 设置监听器 */
    private void setUpListeners(){
        // Pull-to-refresh goes back to page 1, so the success callback clears loadedRows before
        // adding the new rows.
        pull_to_refresh_layout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            pageNum = 1;
            refreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            // Load-more asks for the next page and its reply is appended; for example, after pages
            // 1 and 2 have loaded it requests page 3.
            pageNum += 1;
            refreshData();
        });
    }
    /** 重置列表 */
    private void refreshData(){
        // Clears the shown child views and turns off item animations before the request; the
        // adapter's data is only replaced when the response arrives.
        rv_list.removeAllViews();
        rv_list.setItemAnimator(null);
        //实例化
        if (!(rv_list.getLayoutManager() instanceof GridLayoutManager)) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            rv_list.setLayoutManager(layoutManager);
        }
        // Sends an empty string as the first argument, together with the current page and size;
        // the result arrives through onReturnFactoryPagingListSuccess or onError.
        homeFactoryPresenter.FactoryPagingList("",pageNum,pageSize);
    }


    @Override
    public void onReturnFactoryPagingListSuccess(ReturnFactoryPagingListBen returnFactoryPagingListBen) {
        // Everything below, including stopping the indicators, runs only when both the response
        // and its row list are non-null.
        if(returnFactoryPagingListBen != null
                && returnFactoryPagingListBen.getRows() != null){
            // The empty image follows the row count of this response alone.
            if(returnFactoryPagingListBen.getRows().size() > 0){
                mIvEmpty.setVisibility(View.GONE);
            }else{
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // Page 1 starts the list again; later pages are appended to the rows already loaded.
            if (pageNum == 1) {
                loadedRows.clear();
            }
            loadedRows.addAll(returnFactoryPagingListBen.getRows());
            designersVisitingFactoriesListAdapter.setData(loadedRows);

            //结束刷新
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            //如果集合数据为空或集合数据数小于每页显示的数据数，说明没有更多数据了，关闭加载更多的功能
            if (returnFactoryPagingListBen.getRows().isEmpty() || returnFactoryPagingListBen.getRows().size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * This list does not use details responses, so the callback does nothing.
     */
    @Override
    public void onFactoryDetailsSuccess(ReturnFactoryDetailsBen returnFactoryDetailsBen) {

    }

    @Override
    public void onError(String msg) {
        // Any failure shows the generic error string rather than msg, then stops both indicators
        // so the list can be pulled again.
        ToastUtils.ShowToast(getContext(), getString(R.string.error_message));
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told the fragment is going away after the framework's own teardown has
        // run.
        homeFactoryPresenter.onDestroy();
    }
}
