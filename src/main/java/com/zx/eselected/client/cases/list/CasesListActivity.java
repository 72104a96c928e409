/*
 * Shows a paged list of cases that can be pulled down to reload and pulled up to extend, and opens
 * a case's detail screen on tap. The activity only wires views to CasesListPresenter: gestures
 * call refreshList or appendList, and the presenter answers through the ICasesListView callbacks,
 * which update the adapter and end the refresh or load-more animations. One refresh runs at
 * creation, and onDestroy passes teardown to the presenter so pending requests stop.
 */
package com.zx.eselected.client.cases.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.cases.detail.CaseDetailActivity;
import com.zx.eselected.client.network.BaseActivity;

import java.util.ArrayList;

public class CasesListActivity  extends BaseActivity implements ICasesListView{

    private SmartRefreshLayout mPullRefreshLayout = null;
    private CasesListPresenter mPresenter = null;

    private CasesListAdapter mAdapter;
    private ListView mListView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cases_list);

        initTitleBack();

        mListView = (ListView) findViewById(R.id.list_view);
        mAdapter = new CasesListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions index straight into the adapter's list, so the tapped row's id is the
                // case id handed to the detail screen.
                CasesListBean.CaseItem item = (CasesListBean.CaseItem) mAdapter.getItem(i);
                CaseDetailActivity.start(CasesListActivity.this, item.id);
            }
        });

        mPullRefreshLayout = (SmartRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        // The listener reads mPresenter only when a gesture fires, so assigning the presenter
        // further down still works as long as no gesture arrives before onCreate finishes.
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList();
            }
        });

        mPresenter = new CasesListPresenter(this,this);
        // Initial load: the presenter clears the list first, then fills it when the first page
        // arrives.
        mPresenter.refreshList();
    }

    @Override
    public void onRefreshList(CasesListBean bean){
        mAdapter.setData(bean.list);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onAppendList(CasesListBean bean){
        finishLoadMore(false);
        // appendData adds to the list the adapter already holds, so the new page's rows follow the
        // existing ones.
        mAdapter.appendData(bean.list);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void finishRefreshing(){
        mPullRefreshLayout.finishRefresh();
    }
    @Override
    public void finishLoadMore(boolean noMore) {
        if (noMore) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }
    @Override
    public void showRefreshing(){
         mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unsubscribes the presenter's requests so no callback reaches this view after it is
        // destroyed.
        mPresenter.onDestroy();
    }

    @Override
    public void onClearList() {
        // A new ArrayList rather than null keeps getCount at zero and gives later appendData calls
        // a list to add into.
        mAdapter.setData(new ArrayList<>());
        mAdapter.notifyDataSetChanged();
    }


    public static void start(Context context){
        Intent i = new Intent(context, CasesListActivity.class);
        context.startActivity(i);
    }
}
