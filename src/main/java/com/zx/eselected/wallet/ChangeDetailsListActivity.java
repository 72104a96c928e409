/*
 * Paged list of wallet change records backed by ChangeDetailsListPresenter, with this activity as
 * its ChangeDetailsListView. The first page is requested during setup, pull-to-refresh requests it
 * again through refreshList, and load-more calls appendList. Results come back through
 * onRefreshList, which replaces the adapter's rows, and onAppendList, which adds to them.
 * finishRefreshing and finishLoadMore stop the SmartRefreshLayout indicators.
 */
package com.zx.eselected.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.wallet.adapte.ChangePageAdapter;
import com.zx.eselected.wallet.entity.ReturnChangeListBen;
import com.zx.eselected.wallet.presenter.ChangeDetailsListPresenter;
import com.zx.eselected.wallet.view.ChangeDetailsListView;

public class ChangeDetailsListActivity extends BaseActivity implements View.OnClickListener, ChangeDetailsListView {

    private ChangeDetailsListPresenter amountDetailsListPresenter = null;
    private ImageView btn_return = null;
    private ImageView mIvEmpty = null ;
    private RecyclerView rv_list = null ;
    private ChangePageAdapter changePageAdapter = null;
    private SmartRefreshLayout pull_to_refresh_layout = null ; //刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount_details);
        setInitializeView();
    }

    private void setInitializeView() {
        amountDetailsListPresenter = new ChangeDetailsListPresenter(this, this);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        mIvEmpty = (ImageView) findViewById(R.id.iv_empty);
        pull_to_refresh_layout = (SmartRefreshLayout) findViewById(R.id.pull_to_refresh_layout);

        btn_return.setOnClickListener(this);
        // The one-argument constructor starts the adapter with an empty list, so no rows show
        // until onRefreshList supplies data.
        changePageAdapter = new ChangePageAdapter(this);
        rv_list.setAdapter(changePageAdapter);
        //分割线
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The spacing goes both above and below every item. Two neighbouring rows are therefore
        // separated by twice this dimension, while the first and last rows get a single spacing
        // against the list edges.
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16);
        RecyclerView.ItemDecoration mDividerItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        };
        rv_list.addItemDecoration(mDividerItemDecoration);
        // A span count of 1 lays the rows out as a single column.
        rv_list.setLayoutManager(gridLayoutManager);
        // The first page is requested as soon as the views are wired, without waiting for a pull
        // gesture.
        amountDetailsListPresenter.refreshList();
        // Both callbacks only forward to the presenter. The header or footer indicator stays
        // active until finishRefreshing or finishLoadMore is called.
        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                amountDetailsListPresenter.appendList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                amountDetailsListPresenter.refreshList();
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChangeDetailsListActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amountDetailsListPresenter.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_return:
                finish();
                break;
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    public void onRefreshList(ReturnChangeListBen returnChangeListBen) {
        // The whole list is replaced, so any pages appended earlier are dropped on refresh.
        changePageAdapter.setmData(returnChangeListBen.getRows());
        changePageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturnChangeListBen returnChangeListBen) {
        // Passing false ends the current load but keeps load-more enabled for the next page.
        finishLoadMore(false);
        mIvEmpty.setVisibility(View.GONE);
        // appendData does not notify by itself, so the call below is what makes the added rows
        // appear.
        changePageAdapter.appendData(returnChangeListBen.getRows());
        changePageAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMoreData) {
        // true puts the footer into its no-more-data state, which stops further load-more
        // triggers. false only ends the current load.
        if (noMoreData) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh shows the header animation and fires onRefresh, which leads back into
        // refreshList through the listener set in setInitializeView.
        pull_to_refresh_layout.autoRefresh();
    }
}
