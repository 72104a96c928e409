/*
 * Lists the user's withdrawals with four filter tabs (all, success, pending or in progress,
 * failed) above a pull-to-refresh RecyclerView. Each tab tap repaints the tab row, asks the
 * presenter for the first page of that filter, and registers a new refresh/load-more listener so
 * later pulls keep the same filter. The presenter reports back through the CashOutListView
 * methods: a refresh replaces the adapter's rows, a load-more appends them, and each ends the
 * matching header or footer animation. onDestroy passes the teardown on to the presenter.
 */
package com.zx.eselected.wallet.payouts.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 提现管理列表管理
 * */
public class CashOutListActivity extends BaseActivity implements CashOutListView {
    /**
     * Created in onCreate before any request, and used by every tab and pull handler.
     */
    private CashOutListPresenter cashOutListPresenter = null;
    private ImageView btn_return = null;
    private RecyclerView rv_list = null;
    /**
     * Holds only one refresh/load-more listener at a time. Each tab tap replaces it, and that
     * listener decides which filter later pulls use.
     */
    private SmartRefreshLayout pull_refresh_layout = null;
    private CashOutListAdapter cashOutListAdapter = null;
    private TextView btn_all = null;// 全部
    private TextView btn_success = null;// 提现成功
    private TextView btn_withdrawal = null;// 待处理
    private TextView btn_fail = null;// 提现失败
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out_list);
        // Built before the views are looked up, and it receives this activity as both the Context
        // and the view.
        cashOutListPresenter = new CashOutListPresenter(this,this);
        btn_return =  (ImageView) findViewById(R.id.btn_return);
        rv_list  =  (RecyclerView)findViewById(R.id.rv_list);
        pull_refresh_layout =  (SmartRefreshLayout)findViewById(R.id.pull_to_refresh_layout);

        btn_return.setOnClickListener(( v ) -> {
            finish();
        });
        // This first divider uses the default drawable. A second divider with divider_grey and a
        // 16 spacing decoration are added below it, and all three apply to every row.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(dividerDecoration);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(mLayoutManager);
        cashOutListAdapter = new  CashOutListAdapter(this );
        rv_list.setAdapter( cashOutListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_grey)));
        rv_list.addItemDecoration(dividerItemDecoration);
        // 间隔线 上下左右
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(spaceItemDecoration);
        // 全部
        btn_all = (TextView) findViewById(R.id.btn_all);
        // 提现成功
        btn_success = (TextView) findViewById(R.id.btn_success);
        // 待处理
        btn_withdrawal = (TextView) findViewById(R.id.btn_withdrawal);
        // 提现失败
        btn_fail = (TextView) findViewById(R.id.btn_fail);

        // The 全部 tab starts selected and its first page is loaded here. Pull-to-refresh and
        // load-more follow this tab until another tab is tapped.
        btn_all.setTextColor(getResources().getColor(R.color.white));
        btn_all.setBackgroundResource(R.drawable.selection_rounded);
        // The first page is requested before the listener below is set, so it does not go through
        // the pull handler.
        cashOutListPresenter.refreshAllList();
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                cashOutListPresenter.appendAllList();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cashOutListPresenter.refreshAllList();
            }
        });
        // 全部
        btn_all.setOnClickListener(( v ) -> {
            // Clears the highlight from all four tabs first, so only the tapped tab ends up white
            // on selection_rounded.
            resetTextColor();
            btn_all.setTextColor(getResources().getColor(R.color.white));
            btn_all.setBackgroundResource(R.drawable.selection_rounded);
            // Unlike the filtered tabs, this does not empty the adapter first, so the old rows
            // stay visible until the refresh reply replaces them. The listener is then created
            // again for the unfiltered list.
            cashOutListPresenter.refreshAllList();
            pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    cashOutListPresenter.appendAllList();
                }
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    cashOutListPresenter.refreshAllList();
                }
            });
        });
        btn_success.setOnClickListener(( v ) -> {
            resetTextColor();
            btn_success.setTextColor(getResources().getColor(R.color.white));
            btn_success.setBackgroundResource(R.drawable.selection_rounded);
            // A fresh list is made on each tap and given to both the request and the new listener,
            // so later pulls resend the same statuses.
            List<String> statuses = new ArrayList<>();
            statuses.add(String.valueOf(Constants.cashOuStatus("提现成功")));
            // The request is started first and setupRefreshListener then empties the adapter, so
            // the previous tab's rows disappear right after the request goes out.
            cashOutListPresenter.refreshList(statuses);
            setupRefreshListener(statuses);
        });
        btn_withdrawal.setOnClickListener(( v ) -> {
            resetTextColor();
            btn_withdrawal.setTextColor(getResources().getColor(R.color.white));
            btn_withdrawal.setBackgroundResource(R.drawable.selection_rounded);
            List<String> statuses = new ArrayList<>();
            // The pending tab sends two statuses, so records still waiting and records being
            // processed both appear.
            statuses.add(String.valueOf(Constants.cashOuStatus("待处理")));
            statuses.add(String.valueOf(Constants.cashOuStatus("处理中")));
            cashOutListPresenter.refreshList(statuses);
            setupRefreshListener(statuses);
        });
        btn_fail.setOnClickListener(( v ) -> {
            resetTextColor();
            btn_fail.setTextColor(getResources().getColor(R.color.white));
            btn_fail.setBackgroundResource(R.drawable.selection_rounded);
            List<String> statuses = new ArrayList<>();
            statuses.add(String.valueOf(Constants.cashOuStatus("提现失败")));
            cashOutListPresenter.refreshList(statuses);
            setupRefreshListener(statuses);
        });
    }
    private void resetTextColor(){
        btn_all.setTextColor(getResources().getColor(R.color.xz));
        btn_all.setBackgroundResource(android.R.color.transparent);
        btn_success.setTextColor(getResources().getColor(R.color.xz));
        btn_success.setBackgroundResource(android.R.color.transparent);
        btn_withdrawal.setTextColor(getResources().getColor(R.color.xz));
        btn_withdrawal.setBackgroundResource(android.R.color.transparent);
        btn_fail.setTextColor(getResources().getColor(R.color.xz));
        btn_fail.setBackgroundResource(android.R.color.transparent);
    }

    private void choose( Integer typeId  ){
        typeId.intValue();
    }
    /**
     * The new listener captures the status list, so each later pull or load-more reuses the filter
     * of the last tab tapped.
     */
    private void setupRefreshListener( List<String> chooseType ) {
        cashOutListAdapter.clear();
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                cashOutListPresenter.appendList(chooseType);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cashOutListPresenter.refreshList(chooseType);
            }
        });
    }
    /**
     * No extras are needed, because the screen always opens on the all tab.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CashOutListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Replaces the adapter's list with this page's rows, redraws, and stops the pull-down
     * animation.
     */
    @Override
    public void onRefreshList(CashOutListBen cashOutListBen) {
        cashOutListAdapter.setmData(cashOutListBen.getRows());
        cashOutListAdapter.notifyDataSetChanged();
        finishRefreshing();
    }

    /**
     * This always passes false, so the footer never switches to its no-more-data state from here.
     * appendData does not notify by itself, which is why the redraw is called here.
     */
    @Override
    public void onAppendList(CashOutListBen cashOutListBen) {
        finishLoadMore(false);
        cashOutListAdapter.appendData(cashOutListBen.getRows());
        cashOutListAdapter.notifyDataSetChanged();
    }
    @Override
    public void finishRefreshing(  ) {
        pull_refresh_layout.finishRefresh();
    }
    /**
     * A noMore value of true shows the footer's no-more-data state, and false just ends the
     * current load.
     */
    @Override
    public void finishLoadMore( boolean noMore) {
        if(noMore){
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        }else{
            pull_refresh_layout.finishLoadMore();
        }
    }
    /**
     * Starts the pull-down refresh from code.
     */
    @Override
    public void showRefreshing( ) {
        pull_refresh_layout.autoRefresh();
    }
    /**
     * Lets the presenter release its pending requests once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cashOutListPresenter.onDestroy();
    }
}
