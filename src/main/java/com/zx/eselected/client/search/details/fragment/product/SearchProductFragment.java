/*
 * Shows product search results in a two-column staggered grid and implements SearchProductListView
 * so that SearchProductListPresenter can fill it. The term comes from the newInstance argument
 * when the view is first built and from updateSearchData after that. Pull-to-refresh reloads page
 * 1 and pulling at the bottom appends the next page, both with the current term. Results come back
 * on the main thread through onRefreshList and onAppendList, which update the adapter, while the
 * finish methods drive the refresh layout. Tapping an item opens a detail screen.
 */
package com.zx.eselected.client.search.details.fragment.product;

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
import com.zx.eselected.client.product.list.ProductListAdapter;
import com.zx.eselected.client.product.list.ProductListBean;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

/**
 * 商品搜索
 */
public class SearchProductFragment extends BaseFragment implements SearchProductListView {
    /**
     * RecyclerView that holds the product grid.
     */
    private RecyclerView mHomeFactoryList = null;
    private SmartRefreshLayout mPullRefreshLayout = null;

    private SearchProductListPresenter searchProductListPresenter = null;
    private ProductListAdapter mAdapter = null;

    /**
     * Argument key under which newInstance stores the initial search term.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Current search term, read by the first load and by every refresh and load-more pull.
     */
    private String searchData;
    public SearchProductFragment() {

    }

    public static SearchProductFragment newInstance(String param1) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs the refresh layout and presenter that onCreateView creates, so it may only run after
     * the view exists.
     */
    public void updateSearchData(String searchData) {
        Log.d("用户输入搜索数据:", searchData);
        this.searchData = searchData;
        // The end of the previous word's list no longer holds for the new word.
        mPullRefreshLayout.resetNoMoreData();
        searchProductListPresenter.refreshList(searchData);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View v = inflater.inflate(R.layout.fragment_search_product, container, false);

        searchProductListPresenter = new SearchProductListPresenter(this, getContext());

        mHomeFactoryList = (RecyclerView) v.findViewById(R.id.list);
        mPullRefreshLayout = v.findViewById(R.id.pull_to_refresh_layout);
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new ProductListAdapter(getActivity());
        mHomeFactoryList.setAdapter(mAdapter);
        mHomeFactoryList.setLayoutManager(linearLayoutManager);
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(2, UnitUtils.dp2px(getActivity(), 12), false);
        mHomeFactoryList.addItemDecoration(spacingItemDecoration);

        // A term already set by updateSearchData survives a rebuilt view; the newInstance argument
        // applies only when no term is set yet.
        if (this.searchData == null && getArguments() != null) {
            this.searchData = getArguments().getString(ARG_PARAM1);
        }
        // Runs after the adapter and refresh layout are set up, so its callbacks find them ready.
        searchProductListPresenter.refreshList(searchData);

        mAdapter.setListener(item -> {
            // sellerId is held as text and parsed to a long here; a value that is not a whole
            // number makes parseLong throw on the tap.
            FactoryDetailActivity.start(getActivity(), item.id, Long.parseLong(item.sellerId));
        });

        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses searchData as it stands at the moment of the pull, so load-more follows the
                // latest updateSearchData.
                searchProductListPresenter.appendProductsList(searchData);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                searchProductListPresenter.refreshList(searchData);
            }
        });

        return v;
    }

    @Override
    public void onError(String errorMessage) {
        // Shows the same toast as showErrTip; this entry point comes from ErrorMessageView.
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void onRefreshList(ProductListBean productListBean) {
        // The presenter has already stopped the refresh indicator, so these returns only show a
        // tip and keep the old rows.
        if (productListBean == null) {
            showErrTip("获取列表失败");
            return;
        }
        if (productListBean.code != 200) {
            showErrTip(productListBean.msg);
            return;
        }
        finishRefreshing();
        if (productListBean.list == null || productListBean.list.size() == 0) {
            // Empty results clear the grid instead of leaving the previous term's products on
            // screen.
            mAdapter.setData(new ArrayList<>());
            showErrTip("暂无商品哦~");
        } else {
            mAdapter.setData(productListBean.list);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAppendList(ProductListBean productListBean) {
        finishLoadMore(false);
        // list is not null-checked because the presenter calls this only with a page that has at
        // least one item.
        mAdapter.appendData(productListBean.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // With noMore, load-more stays disabled until resetNoMoreData is called, which
        // updateSearchData does.
        if (noMore)
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        else
            mPullRefreshLayout.finishLoadMore();
    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the header animation and fires onRefresh, which reloads page 1 for the
        // current term.
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests so no callback reaches the destroyed fragment.
        searchProductListPresenter.onDestroy();
    }
}
