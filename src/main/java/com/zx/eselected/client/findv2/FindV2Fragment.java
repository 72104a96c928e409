/*
 * Shows the product list as a two-column staggered grid with pull-to-refresh and load-more, and
 * acts as the view for FindV2Presenter. onCreateView builds the list, wires the gestures to
 * refreshList and appendFactoryList, and starts the first load. The presenter then reports back
 * through IFindV2View. Nothing clears the list before a refresh, so the old items stay until a new
 * non-empty first page replaces them.
 */
package com.zx.eselected.client.findv2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.product.detail.ProductDetailActivity;
import com.zx.eselected.client.product.list.ProductListAdapter;
import com.zx.eselected.client.product.list.ProductListBean;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

public class FindV2Fragment extends BaseFragment implements IFindV2View{

    private SmartRefreshLayout mPullRefreshLayout = null;
    private FindV2Presenter mPresenter = null;
    private RecyclerView mList = null;
    private ProductListAdapter mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the recommendation screen, which supplies the list and
        // pull_to_refresh_layout ids used below.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        mList = (RecyclerView) view.findViewById(R.id.list);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new ProductListAdapter(getActivity());
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(gridLayoutManager);
        mList.addItemDecoration(new GridSpacingItemDecoration(2,
                UnitUtils.dp2px(getActivity(), 12), false));
        // A tap opens the product detail screen. The seller id arrives as a string and goes
        // through Long.parseLong, which throws if it is null or not numeric.
        mAdapter.setListener(new ProductListAdapter.OnItemOpt() {
            @Override
            public void onToDetail(ProductListBean.ProductItem item) {
                ProductDetailActivity.start(getActivity(), item.id,
                        Long.parseLong(item.sellerId), Long.parseLong(item.sellerId));
            }
        });

        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendFactoryList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList();
            }
        });
        // The listeners above reach mPresenter only on user gestures, after onCreateView has
        // returned.
        mPresenter = new FindV2Presenter(this, getActivity());
        mPresenter.refreshList();
        return view;
    }

    /**
     * Each resume re-binds the adapter and installs a fresh two-column layout manager. The old
     * manager's scroll position is carried over to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Read from the old manager before it is replaced, so the scroll position carries over.
        Parcelable listState = mList.getLayoutManager().onSaveInstanceState();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(gridLayoutManager);
        gridLayoutManager.onRestoreInstanceState(listState);
    }

    /**
     * Applies a first-page response. A null bean or a code other than 200 only shows a tip. A 200
     * stops the refresh indicator and replaces the items, with an empty list and a no-products tip
     * if the page has none.
     */
    @Override
    public void onRefreshList(ProductListBean productListBean) {
        if (productListBean == null) {
            showErrTip("获取列表失败");
        } else {
            if (productListBean.code != 200) {
                showErrTip(productListBean.msg);
            } else {
                finishRefreshing();
                if (productListBean.list == null || productListBean.list.size() == 0) {
                    mAdapter.setData(new ArrayList<ProductListBean.ProductItem>());
                    showErrTip("暂无商品哦~");
                } else {
                    mAdapter.setData(productListBean.list);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends a later page; the presenter calls this only with a non-empty list.
     */
    @Override
    public void onAppendList(ProductListBean productListBean) {
        finishLoadMore(false);
        mAdapter.appendData(productListBean.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    /**
     * true puts the layout in its no-more-data state, while false just ends the current load-more.
     */
    @Override
    public void finishLoadMore(boolean noMoreData) {
        if(noMoreData) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        else
            mPullRefreshLayout.finishLoadMore();
    }


    @Override
    public void showRefreshing() {
        mPullRefreshLayout.autoRefresh();
    }

    /**
     * The presenter's onDestroy cancels pending requests so they do not call back into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

}
