/*
 * Screen listing the seller's SKUs, wired to SkuManagePresenter through ISkuManageView. The list
 * reloads in onResume and on pull-to-refresh. Each reload first clears the adapter, then the
 * presenter either calls onRefreshList with the items or shows a tip. Tapping a row opens
 * SkuValueManageActivity for that item, and the add button opens AddNewSkuActivity. onDestroy
 * hands teardown to the presenter so pending requests stop calling back.
 */
package com.zx.eselected.factory.sku.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.factory.sku.addnew.AddNewSkuActivity;
import com.zx.eselected.factory.skuvalue.manage.SkuValueManageActivity;

import java.util.ArrayList;

public class SkuManageActivity extends BaseActivity implements ISkuManageView {
    private SmartRefreshLayout mPullRefreshLayout = null;
    private SkuManagePresenter mPresenter = null;

    private ListView mListView = null;
    private SkuListAdapter mAdapter = null;

    private RelativeLayout mAddNewBtn = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_manage2);

        initTitleBack();

        // This activity is passed as both the view and the context, and the presenter holds it
        // until onDestroy.
        mPresenter = new SkuManagePresenter(this, this);

        mAddNewBtn = (RelativeLayout) findViewById(R.id.add_new_btn);
        mAddNewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewSkuActivity.start(SkuManageActivity.this, 1);
            }
        });

        mPullRefreshLayout = findViewById(R.id.pull_to_refresh_layout);

        // Load-more stays off because the data manager asks for a single page of up to 9999 rows.
        mPullRefreshLayout.setEnableLoadMore(false);
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getSkuList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        mListView = (ListView) findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter only holds SkuItem objects, so this cast matches what getItem
                // returns.
                SkuValueManageActivity.start(SkuManageActivity.this, (SkuListBean.SkuItem) mAdapter.getItem(position));
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                return true;
            }
        });
        // The adapter is set inside onCreate, and the first fetch runs later in onResume, so it is
        // in place before any data arrives.
        mAdapter = new SkuListAdapter(SkuManageActivity.this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume means that coming back from the add or value screens shows
        // fresh data, at the cost of one request each time.
        mPresenter.getSkuList();
    }

    @Override
    public void onRefreshList(SkuListBean list) {
        finishRefreshing();

        // The adapter keeps the bean's list reference directly.
        mAdapter.setData(list.list);
        mAdapter.notifyDataSetChanged();

        // Scrolls back to the top so a refreshed list starts at its first item.
        mListView.smoothScrollToPosition(0);
    }

    @Override
    public void onClearList() {
        // Uses a new empty list rather than null, so getCount returns 0 and appendData still has a
        // list to add to.
        mAdapter.setData(new ArrayList<SkuListBean.SkuItem>());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void showRefreshing() {
        // autoRefresh shows the refresh header and fires onRefresh, which starts another fetch.
        mPullRefreshLayout.autoRefresh();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SkuManageActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the presenter unsubscribe outstanding requests so their callbacks no longer reach
        // this destroyed screen.
        mPresenter.onDestroy();
    }
}
