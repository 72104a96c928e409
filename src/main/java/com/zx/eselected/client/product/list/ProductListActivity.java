/*
 * Shows one category's products in a two-column staggered grid with pull-to-refresh and load-more.
 * The category id arrives as the "cate" intent extra. Pulling down calls the presenter's
 * refreshList and pulling up calls its appendFactoryList, both with that id. Results come back
 * through onRefreshList or onAppendList, which replace or extend the adapter's list and redraw it.
 * Tapping a product opens its detail screen.
 */
package com.zx.eselected.client.product.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.product.detail.ProductDetailActivity;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;

public class ProductListActivity extends BaseActivity implements IProductListView {

	private SmartRefreshLayout mPullRefreshLayout = null;
	private ProductListPresenter mPresenter = null;
	private RecyclerView mList = null;
	private ProductListAdapter mAdapter = null;
	private int mCateID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list2);
		this.initTitleBack();

		// 0 is used when the extra is absent; start always sets it.
		mCateID = getIntent().getIntExtra("cate", 0);

		mList = findViewById(R.id.list);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		mAdapter = new ProductListAdapter(this);
		mList.setAdapter(mAdapter);
		mList.setLayoutManager(layoutManager);

		// The 2 matches the span count above; the spacing is 12dp converted to pixels.
		mList.addItemDecoration(new GridSpacingItemDecoration(2, UnitUtils.dp2px(this,12.0F), false));
		mAdapter.setListener(new ProductListAdapter.OnItemOpt() {
			@Override
			public void onToDetail(ProductListBean.ProductItem item) {
				// sellerId is text in the bean and is parsed to a long here, so it must hold a
				// whole number. sellerInfo must also be present, since the parser leaves it null
				// otherwise.
				ProductDetailActivity.start(ProductListActivity.this, item.id, item.sellerInfo.id, Long.parseLong(item.sellerId));
			}
		});

		mPullRefreshLayout = (SmartRefreshLayout)findViewById(R.id.pull_to_refresh_layout);
		mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				mPresenter.appendFactoryList(mCateID);
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				mPresenter.refreshList(mCateID);
			}
		});

		mPresenter = new ProductListPresenter(this, this);
		mPresenter.refreshList(mCateID);
	}

	@Override
	public void onRefreshList(ProductListBean bean) {
		if(bean == null) {
			this.showErrTip("获取列表失败");
			return;
		}
		if(bean.code != 200) {
			this.showErrTip(bean.msg);
			return;
		}

		this.finishRefreshing();

		if(bean.list == null || bean.list.size() == 0) {
			// The adapter keeps the list it is given and later appends add to it, so an empty
			// result gets its own new list.
			mAdapter.setData(new ArrayList<ProductListBean.ProductItem>());
			this.showErrTip("暂无商品哦~");
		}
		else {
			mAdapter.setData(bean.list);
		}

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAppendList(ProductListBean bean) {
		// This always reports that more data may follow; finishLoadMore(true) is the path that
		// shows the no-more-data footer.
		this.finishLoadMore(false);
		mAdapter.appendData(bean.list);
		// The redraw is needed after both setData and appendData, because the adapter never
		// notifies on its own.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void finishRefreshing() {
		mPullRefreshLayout.finishRefresh();
	}

	@Override
	public void finishLoadMore(boolean noMoreData) {
		if(noMoreData) {
			mPullRefreshLayout.finishLoadMoreWithNoMoreData();
		}
		else {
			mPullRefreshLayout.finishLoadMore();
		}
	}

	@Override
	public void showRefreshing() {
		mPullRefreshLayout.autoRefresh();
	}

	public static void start(Context context, int cate) {
		Intent intent = new Intent(context, ProductListActivity.class);
		intent.putExtra("cate", cate);
		context.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPresenter.onDestroy();
	}
}
