/*
 * Shows factories in a two-column grid that pages through results with pull-to-refresh and
 * load-more. Refresh resets pageNum to 1 and load-more increments it; both then call refreshData,
 * which asks HomeFactoryPresenter for that page. The success callback rebuilds loadedRows for page
 * 1 or appends to it, hands the whole list to the adapter, stops both indicators and turns
 * load-more off once a page comes back shorter than pageSize. On error a later page number is
 * stepped back, so the next load-more asks for the same page again.
 */
package com.zx.eselected.designer.saunter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.home.stroll.presenter.HomeFactoryPresenter;
import com.zx.eselected.client.home.stroll.view.HomeFactoryView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.saunter.adapte.DesignersVisitingFactoriesListAdapter;
import com.zx.eselected.designer.search.FactorySearchDetailsActivity;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师-逛工厂
 */
public class SaunterFactoryFragment extends BaseFragment implements HomeFactoryView {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Used both as the requested page size and as the end-of-data threshold in
     * onReturnFactoryPagingListSuccess.
     */
    private Integer pageSize = 20;
    /**
     * One-based page counter. The listeners change it before each request, and onError rolls back
     * a failed later page.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private HomeFactoryPresenter homeFactoryPresenter = null;
    private DesignersVisitingFactoriesListAdapter designersVisitingFactoriesListAdapter = null;
    private RecyclerView rv_list = null;
    private RelativeLayout btn_search = null;
    /**
     * The adapter is given this same list instance, so it shows every page loaded since the last
     * page-1 response.
     */
    private final List<ReturnFactoryPagingListBen.RowsBean> loadedRows = new ArrayList<>(); // 已加载的工厂列表

    /**
     * Stores param1 in the fragment's arguments bundle under ARG_PARAM1.
     */
    public static SaunterFactoryFragment newInstance(String param1) {
        SaunterFactoryFragment fragment = new SaunterFactoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designer_saunter_factory, container, false);
        initializeView(view);
        return view;
    }

    private void initializeView(View view) {
        // The presenter receives this fragment as its view, so paging results and errors come back
        // to the callbacks below.
        homeFactoryPresenter = new HomeFactoryPresenter(this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        btn_search = view.findViewById(R.id.btn_search);

        btn_search.setOnClickListener((v)->{
            /* 前往搜索页面 */
            FactorySearchDetailsActivity.start(getContext());
        });

        designersVisitingFactoriesListAdapter = new DesignersVisitingFactoriesListAdapter(getContext());
        //设置布局管理器
        GridLayoutManager gridLayoutManager =new GridLayoutManager(getContext(), 2);
        rv_list.setLayoutManager(gridLayoutManager);

        // The spacing decoration is added only here. refreshData replaces the layout manager for
        // the first page but not the decoration, so the spacing does not stack.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.px16);

        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spacingInPixels);

        rv_list.addItemDecoration(itemDecoration);


        rv_list.setAdapter(designersVisitingFactoriesListAdapter);
        setUpListeners();
        // The first load runs with pageNum still at its initial value of 1.
        refreshData();
    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener((refreshLayout) -> {
            // A pull-down refresh always restarts from page 1, which clears loadedRows when the
            // response arrives.
            pageNum = 1;
            refreshData();
        });

        pull_to_refresh_layout.setOnLoadMoreListener((refreshLayout) -> {
            // Load-more asks for the next page; if the request fails, onError undoes this
            // increment.
            pageNum += 1;
            refreshData();
        });
    }

    private void refreshData() {
        // Before each request the item animator is removed. For the first page the old views are
        // cleared and a new two-column grid manager is set; a later page keeps the scroll position.
        rv_list.setItemAnimator(null);
        if (pageNum == 1) {
            rv_list.removeAllViews();
            //设置布局管理器
            GridLayoutManager gridLayoutManager =new GridLayoutManager(getContext(), 2);
            rv_list.setLayoutManager(gridLayoutManager);
        }
        // Sends an empty string as the first argument, with the current page number and page size.
        homeFactoryPresenter.FactoryPagingList("",pageNum,pageSize);
    }
    @Override
    public void onReturnFactoryPagingListSuccess(ReturnFactoryPagingListBen returnFactoryPagingList) {
        // A null response or null rows leaves the list as it is and only stops both refresh indicators.
        if (returnFactoryPagingList == null || returnFactoryPagingList.getRows() == null) {
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            return;
        }

        // The empty image shows only when nothing is on screen. For example, page 1 with 0 rows
        // shows it, while page 3 with 0 rows after 40 loaded rows hides it.
        if (returnFactoryPagingList.getRows().size() > 0 || (pageNum > 1 && !loadedRows.isEmpty()))
            mIvEmpty.setVisibility(View.GONE);
        else
            mIvEmpty.setVisibility(View.VISIBLE);

        // Page 1 starts the list again; later pages are appended to the rows already loaded.
        if (this.pageNum == 1) {
            loadedRows.clear();
        }
        loadedRows.addAll(returnFactoryPagingList.getRows());
        designersVisitingFactoriesListAdapter.setData(loadedRows);
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // A short page means there is no more data. With pageSize 20, a page of 20 rows keeps
        // load-more on, and a page of 7 rows turns it off.
        if (returnFactoryPagingList.getRows().isEmpty() || returnFactoryPagingList.getRows().size() < pageSize) {
            pull_to_refresh_layout.setEnableLoadMore(false);
        } else {
            //上拉加载更多功能是否打开
            pull_to_refresh_layout.setEnableLoadMore(true);
        }
    }


    @Override
    public void onFactoryDetailsSuccess(ReturnFactoryDetailsBen returnFactoryDetailsBen) {

    }

    /**
     * Every failure shows the same generic string, not errorMessage, and marks both indicators as
     * failed. If page 3 fails, pageNum drops back to 2 so the next load-more asks for page 3
     * again; page 1 stays at 1.
     */
    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(getContext(),getString(R.string.error_message));
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its pending requests when the fragment goes away.
        homeFactoryPresenter.onDestroy();
    }
}
