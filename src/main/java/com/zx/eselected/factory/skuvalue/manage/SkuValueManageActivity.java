/*
 * Shows the values of one sku item, which arrives as a Serializable extra under "sku", and loads
 * them through SkuValueManagePresenter by that item's id. Loads run on every onResume and on pull
 * to refresh, and the presenter answers through the ISkuValueManageView methods here. The add
 * button and a long press on a row open AddNewSkuValueActivity for adding or editing, and coming
 * back passes through onResume, so the list reloads.
 */
package com.zx.eselected.factory.skuvalue.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.factory.sku.manage.SkuListBean;
import com.zx.eselected.factory.skuvalue.addnew.AddNewSkuValueActivity;

import java.util.ArrayList;

public class SkuValueManageActivity extends BaseActivity implements ISkuValueManageView {
    private SmartRefreshLayout mPullRefreshLayout = null;
    private SkuValueManagePresenter mPresenter = null;
    private ListView mListView = null;
    private SkuValueListAdapter mAdapter = null;
    private TextView mAddNewBtn = null;
    private SkuListBean.SkuItem mSkuItem = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_value_manage);
        initTitleBack();
        // Every load uses this item's id as the property id.
        mSkuItem = (SkuListBean.SkuItem) getIntent().getSerializableExtra("sku");
        mPresenter = new SkuValueManagePresenter(this, this);

        mAddNewBtn = findViewById(R.id.add_new_btn);
        mAddNewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewSkuValueActivity.startForAdd(SkuValueManageActivity.this, mSkuItem);
            }
        });

        mPullRefreshLayout = findViewById(R.id.pull_to_refresh_layout);
        // Load more stays off; each request already asks for page 1 with a page size of 99999.
        mPullRefreshLayout.setEnableLoadMore(false);
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getSkuValueList(mSkuItem.id);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

        mListView = findViewById(R.id.list_view);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the adapter's own item object, the one shown in the row; returning true
                // keeps the long press from also counting as a click.
                AddNewSkuValueActivity.startForEdit(SkuValueManageActivity.this, (SkuValueListBean.SkuValueItem) mAdapter.getItem(position));
                return true;
            }
        });
        mAdapter = new SkuValueListAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well, so onCreate needs no load of its own; the presenter
        // clears the list first on each load.
        mPresenter.getSkuValueList(mSkuItem.id);
    }

    @Override
    public void onRefreshList(SkuValueListBean skuListBean) {
        finishRefreshing();
        // The adapter keeps the bean's list itself, not a copy, and the view then scrolls back to
        // the first row.
        mAdapter.setData(skuListBean.list);
        mAdapter.notifyDataSetChanged();
        mListView.smoothScrollToPosition(0);
    }

    @Override
    public void onClearList() {
        // A new empty list rather than null, so the adapter shows no rows while a load is in
        // flight.
        mAdapter.setData(new ArrayList<SkuValueListBean.SkuValueItem>());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayout.autoRefresh();
    }

    /**
     * Stores the sku item under the same "sku" key that onCreate reads back.
     */
    public static void start(Activity context, SkuListBean.SkuItem sku) {
        Intent starter = new Intent(context, SkuValueManageActivity.class);
        starter.putExtra("sku", sku);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter unsubscribe its pending loads so no callback reaches this destroyed
        // activity.
        mPresenter.onDestroy();
    }
}
