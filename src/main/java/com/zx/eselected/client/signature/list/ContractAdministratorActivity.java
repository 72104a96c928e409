/*
 * Shows a paged list of contract rows in a RecyclerView with pull-to-refresh and load-more.
 * onCreate builds the views and a ContractAdministratorPresenter, then asks it for page 1, and the
 * refresh and load-more gestures call refreshList and appendList. The presenter answers through
 * the ContractAdministratorView methods on the main thread: onRefreshList replaces the adapter's
 * rows, onAppendList adds to them, and the finish methods close the gesture indicators. onDestroy
 * passes on to the presenter so its pending requests stop.
 */
package com.zx.eselected.client.signature.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.signature.list.adapte.ContractManagementAdapter;
import com.zx.eselected.client.toools.SpaceItemDecoration;

import java.util.Objects;

public class ContractAdministratorActivity extends BaseActivity implements ContractAdministratorView {

    /**
     * Holds the paging state and request subscriptions, and calls back into this activity as its
     * view.
     */
    private ContractAdministratorPresenter debtStatisticsListPresenter = null;
    private ContractManagementAdapter contractManagementAdapter=null;
    private ImageView btn_return=null;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_refresh_layout = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_management);
        debtStatisticsListPresenter = new ContractAdministratorPresenter(this,this);
        btn_return=findViewById(R.id.btn_return);
        rv_list = findViewById(R.id.rv_list);
        pull_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        btn_return.setOnClickListener(view -> finish());
        //设置加入分割线
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(mDividerItemDecoration);
        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
     contractManagementAdapter = new ContractManagementAdapter(this);
        rv_list.setAdapter(contractManagementAdapter);
        // A second vertical divider, drawn with the grey drawable; requireNonNull makes a missing
        // drawable fail here with a NullPointerException instead of later inside the decoration.
        DividerItemDecoration Itemdecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Itemdecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_grey)));
        rv_list.addItemDecoration(Itemdecoration);
        // Adds per-item spacing with the value 16, interpreted by SpaceItemDecoration.
        RecyclerView.ItemDecoration space = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(space);
        // The adapter must be attached before this call because onRefreshList writes into it;
        // results come through the main-thread scheduler, so they arrive after onCreate returns
        // and the listener below is in place.
        debtStatisticsListPresenter.refreshList();

        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks the presenter for the page after the last one it loaded.
                debtStatisticsListPresenter.appendList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                debtStatisticsListPresenter.refreshList();
            }
        });
    }


    /**
     * Launches this screen; from a non-Activity context Android requires FLAG_ACTIVITY_NEW_TASK,
     * which this intent does not set.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ContractAdministratorActivity.class));
    }


    @Override
    public void onRefreshList(ContractAdministratorListResult contractAdministratorListResult) {
        // Replaces all rows with the fresh first page; an empty row list clears the screen.
        contractManagementAdapter.setmData(contractAdministratorListResult.getRows());
        contractManagementAdapter.notifyDataSetChanged();

    }

    @Override
    public void onAppendList(ContractAdministratorListResult contractAdministratorListResult) {
        // Closes the load-more indicator; the presenter has already called finishLoadMore for this
        // page before this callback.
        finishLoadMore(false);
        // appendData does not notify by itself, hence the explicit notifyDataSetChanged.
        contractManagementAdapter.appendData(contractAdministratorListResult.getRows());
        contractManagementAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }


    @Override
    public void finishLoadMore(boolean noMore) {
        // True marks the end of the data so the footer stops offering load-more; false only closes
        // the indicator.
        if (noMore) {
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh shows the header and fires onRefresh, which reloads page 1 through
        // refreshList.
        pull_refresh_layout.autoRefresh();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes outstanding requests so none of them calls back into this destroyed
        // activity.
        debtStatisticsListPresenter.onDestroy();
    }

}
