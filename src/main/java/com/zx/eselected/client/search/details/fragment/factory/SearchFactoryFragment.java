/*
 * Shows factory search results in a two-column staggered grid and implements FactorySearchView so
 * that FactorySearchPresenter can fill it. The search term comes from the newInstance argument
 * when the view is first built and from updateSearchData after that. Pull-to-refresh calls
 * refreshList and pulling at the bottom calls appendFactoryList, each with the current term and
 * price sort. The presenter calls back on the main thread, and the fragment turns those calls into
 * adapter updates and refresh-layout state. Tapping a factory opens its detail screen.
 */
package com.zx.eselected.client.search.details.fragment.factory;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;
import com.zx.eselected.client.homev2.HomeFactoryListAdapter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

/**
 * 工厂搜索
 */
public class SearchFactoryFragment extends BaseFragment implements FactorySearchView {


    /**
     * Key under which newInstance stores its argument, read into searchData when the view is
     * first built.
     */
    private static final String ARG_PARAM1 = "param1";
    private String searchData;
    private FactorySearchPresenter mPresenter = null;
    private SmartRefreshLayout mPullRefreshLayout = null;
    /**
     * Price sort sent with every request; nothing in this class changes it from 0.
     */
    private int mCurPriceSort = 0;
    private HomeFactoryListAdapter mHomeFactoryListAdapter = null;
    private RecyclerView mHomeFactoryList = null;


    public SearchFactoryFragment() {
    }


    /**
     * Stores the initial search term in the arguments Bundle, which the framework keeps when it
     * re-creates the fragment.
     */
    public static SearchFactoryFragment newInstance(String param1) {
        SearchFactoryFragment fragment = new SearchFactoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * mPullRefreshLayout and mPresenter are assigned in onCreateView, so this may only be called
     * once the view has been created.
     */
    public void updateSearchData(String searchData) {
        this.searchData = searchData;
        Log.d("用户输入搜索数据:", searchData);
        // The end of the previous word's list no longer holds for the new word.
        mPullRefreshLayout.resetNoMoreData();
        mPresenter.refreshList(searchData,mCurPriceSort);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_factory, container, false);
        // A new presenter is made each time the view is built, so its page counter starts again at
        // 1.
        mPresenter = new FactorySearchPresenter(this, getContext());
        // On first creation searchData is the term given to newInstance.
        if (this.searchData == null && getArguments() != null) {
            this.searchData = getArguments().getString(ARG_PARAM1);
        }
        // The request runs on an io thread and its result is posted to the main thread, which
        // stays busy in this method until it returns. The adapter and refresh layout set up below
        // therefore exist before any callback uses them.
        mPresenter.refreshList(searchData, mCurPriceSort);


        mHomeFactoryList = (RecyclerView) view.findViewById(R.id.list);
        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        // Two vertical columns whose cells may differ in height.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mHomeFactoryListAdapter = new HomeFactoryListAdapter(getActivity());
        mHomeFactoryList.setAdapter(mHomeFactoryListAdapter);
        mHomeFactoryList.setLayoutManager(linearLayoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, UnitUtils.dp2px(getActivity(), 12), false);
        mHomeFactoryList.addItemDecoration(spacingItemDecoration);

        mHomeFactoryListAdapter.setListener(new HomeFactoryListAdapter.OnItemOpt() {
            @Override
            public void onToDetail(ClientHomeFactoryListBen.RowsBean factory) {
                // Opens the factory detail screen for the tapped row, passing its id and uid.
                FactoryDetailActivity.start(getActivity(), factory.getId(), factory.getUid());
            }
        });


        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Refresh and load-more both read searchData at the moment of the pull, so they
                // follow the latest term set by updateSearchData.
                mPresenter.appendFactoryList(searchData, mCurPriceSort);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.refreshList(searchData, mCurPriceSort);
            }
        });

        return view;
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefreshList(ClientHomeFactoryListBen factoryListBen) {
        // The presenter has already stopped the refresh indicator before calling this, so these
        // early returns only show a tip and keep the old rows.
        if (factoryListBen == null) {
            showErrTip("获取列表失败");
            return;
        }
        // A code other than 200 shows the server's message and leaves the current rows in place.
        if (factoryListBen.getCode() != 200) {
            showErrTip(factoryListBen.getMsg());
            return;
        }
        finishRefreshing();
        if (factoryListBen.getRows() == null || factoryListBen.getRows()
                                                        .size() == 0) {
            // Replacing the rows with an empty list, rather than leaving them, makes a search with
            // no hits show an empty grid.
            mHomeFactoryListAdapter.setData(new ArrayList<>());
            showErrTip("暂无商品哦~");
        } else {
            mHomeFactoryListAdapter.setData(factoryListBen.getRows());
        }

        mHomeFactoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ClientHomeFactoryListBen clientHomeFactoryListBen) {
        // Rows are not null-checked here because the presenter calls this only after finding at
        // least one row in the page.
        finishLoadMore(false);
        mHomeFactoryListAdapter.appendData(clientHomeFactoryListBen.getRows());
        mHomeFactoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // With noMore, the footer marks the end of the list and load-more stays off until
        // resetNoMoreData is called, as updateSearchData does.
        if (noMore)
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        else
            mPullRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests so none reports back after the fragment is
        // gone.
        mPresenter.onDestroy();
    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the header animation and fires onRefresh, which runs refreshList with
        // the current term.
        mPullRefreshLayout.autoRefresh();
    }
}
