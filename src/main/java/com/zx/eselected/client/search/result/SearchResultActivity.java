/*
 * Shows product search results in a two-column staggered grid with pull-to-refresh and load-more
 * paging. onCreate reads the key extra and the optional sellerId extra, wires the search button,
 * the grid and the refresh layout, then asks SearchResultPresenter for the first page. The
 * presenter does the network work and calls the ISearchResultView methods here on the main thread.
 * A refresh replaces the adapter data and a load-more appends to it. mSearchKey is the one shared
 * query, so a keyword entered through the button is also used by later pulls and page loads.
 */
package com.zx.eselected.client.search.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.product.detail.ProductDetailActivity;
import com.zx.eselected.client.product.list.ProductListAdapter;
import com.zx.eselected.client.product.list.ProductListBean;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

public class SearchResultActivity extends BaseActivity implements ISearchResultView {
    private RecyclerView mProductListView = null;
    private SmartRefreshLayout mPullRefreshLayout = null;
    private SearchResultPresenter mPresenter = null;
    private ProductListAdapter mAdapter = null;
    private EditText mSearchKeyInput = null;
    private TextView mSearchBtn = null;

    private String mSearchKey;
    /**
     * Null when the activity is started through the one-argument start; the data manager then
     * sends no seller filter.
     */
    private String mSellerID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        initTitleBack();

        this.mSearchKey = this.getIntent().getStringExtra("key");
        this.mSellerID = this.getIntent().getStringExtra("sellerId");
        this.mSearchKeyInput = (EditText) this.findViewById(R.id.search_input);
        this.mSearchKeyInput.setText(mSearchKey);
        this.mSearchBtn = (TextView) this.findViewById(R.id.search_btn);

        // The listener reads mPresenter only when tapped, so assigning the presenter further down
        // is still in time.
        this.mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = SearchResultActivity.this.mSearchKeyInput.getText().toString();
                if (StringUtils.isEmpty(key)) {
                    showErrTip("请输入搜索关键字");
                    return;
                }

                // The key is stored before refreshing, so later pull-to-refresh and load-more use
                // the new term instead of the original extra.
                SearchResultActivity.this.mSearchKey = key;
                mPresenter.refreshList(SearchResultActivity.this.mSearchKey, mSellerID);
            }
        });

        this.mPresenter = new SearchResultPresenter(this, this);

        this.mProductListView = (RecyclerView) this.findViewById(R.id.list);
        this.mPullRefreshLayout = (SmartRefreshLayout) this.findViewById(R.id.pull_to_refresh_layout);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.mAdapter = new ProductListAdapter(this);
        this.mAdapter.setListener(new ProductListAdapter.OnItemOpt() {
            @Override
            public void onToDetail(ProductListBean.ProductItem item) {
                // item.sellerId must hold a decimal number; Long.parseLong throws
                // NumberFormatException otherwise.
                ProductDetailActivity.start(SearchResultActivity.this, item.id, item.sellerInfo.id, Long.parseLong(item.sellerId));
            }
        });
        this.mProductListView.setAdapter(mAdapter);
        this.mProductListView.setLayoutManager(manager);
        // 12dp is converted to pixels for the spacing of the two-column grid.
        this.mProductListView.addItemDecoration(new GridSpacingItemDecoration(2, UnitUtils.dp2px(this, 12.0F), false));

        this.mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                SearchResultActivity.this.mPresenter.appendList(SearchResultActivity.this.mSearchKey, mSellerID);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                SearchResultActivity.this.mPresenter.refreshList(SearchResultActivity.this.mSearchKey, mSellerID);
            }
        });

        // Initial load; it runs after mPresenter and mAdapter exist because the result callbacks
        // write into mAdapter.
        mPresenter.refreshList(mSearchKey, mSellerID);
    }

    @Override
    public void onRefreshList(ProductListBean productListBean) {
        // The presenter stops the refresh spinner before calling here, so these early returns
        // leave no spinner running.
        if (productListBean == null) {
            showErrTip("获取列表失败");
            return;
        }
        // Any code other than 200 shows the server's msg and leaves the current items in place.
        if (productListBean.code != 200) {
            showErrTip(productListBean.msg);
            return;
        }

        finishRefreshing();

        // An empty page clears the grid with a new list rather than leaving old results under a
        // new keyword.
        if (productListBean.list == null || productListBean.list.size() == 0) {
            mAdapter.setData(new ArrayList<>());
            showErrTip("暂无相关商品哦~");
        } else {
            mAdapter.setData(productListBean.list);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ProductListBean productListBean) {
        finishLoadMore(false);
        // The presenter calls this only with a non-empty list, so appendData always receives
        // items.
        mAdapter.appendData(productListBean.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        if (noMore) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh shows the spinner and fires onRefresh, which reloads page one through the
        // presenter.
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes pending requests so no callback reaches this activity after it is
        // destroyed.
        mPresenter.onDestroy();
    }

    public static void start(Context context, String key) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }
    /**
     * sellerId limits the search to one seller and is also sent with every later page request.
     */
    public static void start(Context context, String key, String sellerId) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("sellerId", sellerId);
        context.startActivity(intent);
    }
}
