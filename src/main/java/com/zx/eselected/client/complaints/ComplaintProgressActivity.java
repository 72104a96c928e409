/*
 * Lists the user's complaints page by page, with pull-to-refresh and load-more. InitializeView
 * wires the RecyclerView, adapter and decorations, installs the refresh listeners and loads page
 * 1. pageNum is the shared state: refresh sets it to 1, load-more adds 1, and onError steps a
 * failed load-more back. OnComplaintPage merges each reply into complaintRows, pushes the list to
 * the adapter, stops the indicators and turns load-more on only after a full page.
 */
package com.zx.eselected.client.complaints;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.complaints.adapte.ComplaintProgressListAdapter;
import com.zx.eselected.client.complaints.entity.ReturnComplaintDetailsBen;
import com.zx.eselected.client.complaints.entity.ReturnComplaintPageBen;
import com.zx.eselected.client.complaints.entity.ReturnDeleteComplaintBen;
import com.zx.eselected.client.complaints.entity.ReturnNewComplaintsAddedBen;
import com.zx.eselected.client.complaints.presenter.ComplaintsPresenter;
import com.zx.eselected.client.complaints.view.ComplaintsView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Dec 投诉进度
 */
public class ComplaintProgressActivity extends BaseActivity implements ComplaintsView {
    private ComplaintsPresenter complaintsPresenter = null;
    private ImageView btn_return = null;
    private ComplaintProgressListAdapter complaintProgressListAdapter = null;
    /**
     * Holds every loaded page in order; the adapter is handed this same list after each reply.
     */
    private List<ReturnComplaintPageBen.RowsBean> complaintRows = new ArrayList<>();
    private RecyclerView rv_list = null;
    /**
     * Page size sent to the server, and also the threshold that decides whether another page may
     * exist.
     */
    private Integer pageSize = 20;
    /**
     * Counts from 1; 1 means the next reply replaces the list instead of appending to it.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_progress);
        InitializeView();
    }
    private void InitializeView() {
        complaintsPresenter = new  ComplaintsPresenter(this,this);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        mIvEmpty = (ImageView) findViewById(R.id.iv_empty);
        pull_to_refresh_layout = (SmartRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        btn_return.setOnClickListener(v -> finish());
        // Three decorations stack: this default divider, a spacing taken from the fontsize16
        // dimension, and a second divider drawn with divider_f6f6.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        complaintProgressListAdapter = new ComplaintProgressListAdapter(this);
        rv_list.setAdapter(complaintProgressListAdapter);
        rv_list.setDrawingCacheEnabled(true);
        int pxVal = getResources().getDimensionPixelSize(R.dimen.fontsize16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(pxVal);
        rv_list.addItemDecoration(itemDecoration);

        DividerItemDecoration itemDecoration2 = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the drawable cannot be loaded, which stops onCreate.
        itemDecoration2.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_f6f6)));
        rv_list.addItemDecoration(itemDecoration2);
        setUpListeners();
        refreshData();
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, ComplaintProgressActivity.class);
        context.startActivity(intent);
    }
    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(refreshlayout -> {
            // Resetting to page 1 makes OnComplaintPage clear the old rows before adding the new
            // ones.
            pageNum = 1;
            refreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before the request so the reply is appended; onError undoes it if the
            // request fails.
            pageNum = pageNum + 1;
            refreshData();
        });
    }
    /**
     * 刷新数据
     */
    private void refreshData() {
        // InitializeView and both listeners go through here, so every request uses the current
        // pageNum with pageSize 20.
        complaintsPresenter.ComplaintPage(pageNum, pageSize);
    }
    /**
     * 分页 返回
     *
     * @param returnComplaintPageBen
     */
    @Override
    public void OnComplaintPage(ReturnComplaintPageBen returnComplaintPageBen) {
        // A null reply or null rows changes nothing, not even the refresh and load-more
        // indicators.
        if (returnComplaintPageBen != null && returnComplaintPageBen.getRows() != null) {
            // Page 1 replaces the rows and later pages are appended. The empty-state image shows
            // only when no complaint is listed.
            if (pageNum == 1) {
                complaintRows.clear();
            }
            complaintRows.addAll(returnComplaintPageBen.getRows());
            if (complaintRows.size() > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            complaintProgressListAdapter.setmData(complaintRows);
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // With pageSize 20, a reply of 20 rows keeps load-more on, while 13 or 0 rows switch
            // it off until a later reply brings a full page.
            if (returnComplaintPageBen.getRows().isEmpty() || returnComplaintPageBen.getRows().size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors show a toast, stop both indicators and step a failed load-more back, so the next
        // pull asks for the same page again; the list is unchanged.
        ToastUtils.ShowToast(this, errorMessage);
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
        if (pageNum > 1) {
            pageNum -= 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter that this view is being destroyed.
        complaintsPresenter.onDestroy();
    }

    /**
     * Left empty because this screen only requests pages.
     */
    @Override
    public void OnComplaintDetails(ReturnComplaintDetailsBen returnComplaintDetailsBen) {

    }
    @Override
    public void OnDeleteComplaint(ReturnDeleteComplaintBen returnDeleteComplaintBen) {

    }

    @Override
    public void OnNewComplaintsAdded(ReturnNewComplaintsAddedBen returnComplaintsMessagePageBen) {

    }
}
