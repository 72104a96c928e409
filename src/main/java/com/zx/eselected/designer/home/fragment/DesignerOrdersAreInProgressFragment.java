/*
 * Shows a paged, pull-to-refresh list of designer orders limited to three statuses: pending
 * evaluation, measuring and pending design. onCreateView inflates the layout, and initializeView
 * wires the presenter, list and listeners before loading page 1. Pull-to-refresh resets pageNum to
 * 1 and load-more advances it, then refreshData asks the presenter for that page. The reply comes
 * back through OnDesignerOrderDesignPage, or through onError on failure. Both paths depend on
 * pageNum: success uses it to decide whether to replace or append rows, and failure steps it back.
 */
package com.zx.eselected.designer.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.confirm.OrderConfirmationActivity;
import com.zx.eselected.designer.home.adapte.DesignerOrdersListAdapter;
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.presenter.DesignerOrderPresenter;
import com.zx.eselected.designer.home.view.DesignerOrderView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 进行中的设计订单
 */
public class DesignerOrdersAreInProgressFragment extends BaseFragment implements DesignerOrderView {

    /**
     * Bundle key under which newInstance stores param1; nothing in this class reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    private DesignerOrderPresenter designerOrderPresenter = null;
    /**
     * Sent as the request page size and also compared with the returned row count to decide
     * whether another page may exist.
     */
    private Integer pageSize = 20;
    /**
     * One-based page index, shared by both listeners, the request and both response paths.
     */
    private Integer pageNum = 1;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private DesignerOrdersListAdapter designerOrdersListAdapter = null;
    private RecyclerView rv_list = null;
    /**
     * Accumulates rows across every loaded page; the adapter only ever receives a copy of this
     * list.
     */
    private List<RerturnDesignerOrderDesignPageBen.RowsBean> orderRows = new ArrayList<>();


    public DesignerOrdersAreInProgressFragment() {
    }

    public static DesignerOrdersAreInProgressFragment newInstance(String param1) {
        DesignerOrdersAreInProgressFragment fragment = new DesignerOrdersAreInProgressFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View container_view= inflater.inflate(R.layout.fragment_ongoings, container, false);
        initializeView(container_view);
        return container_view;
    }




    private void initializeView(View view) {
        // The presenter is given this fragment as its DesignerOrderView, so its replies arrive in
        // the callbacks below.
        designerOrderPresenter = new DesignerOrderPresenter(this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        designerOrdersListAdapter = new DesignerOrdersListAdapter(getContext());
        // 创建单列的网格布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), spaceInPixels);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(designerOrdersListAdapter);
        setUpListeners();
        // Initial load of page 1, run after the listeners exist so the layout can finish its
        // indicators.
        refreshData();

    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts paging, so OnDesignerOrderDesignPage clears the old rows.
            pageNum = 1;
            refreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request; finishFailedLoad undoes this if the load
            // fails.
            pageNum = pageNum + 1;
            refreshData();
        });
    }


    private void refreshData() {
        // Removing the item animator keeps replaced or appended rows from animating when the
        // adapter data changes.
        rv_list.setItemAnimator(null);
        // Only the first page starts the list again; a later page keeps the scroll position.
        if (pageNum == 1) {
            rv_list.removeAllViews();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            rv_list.setLayoutManager(gridLayoutManager);
        }

        // The three status codes are joined by the manager into one comma-separated statusIn query
        // value.
        List<String> statusList = new ArrayList<>();
        statusList.add(String.valueOf(Constants.DesignerOrderStatus("待评估")));
        statusList.add(String.valueOf(Constants.DesignerOrderStatus("量尺中")));
        statusList.add(String.valueOf(Constants.DesignerOrderStatus("待设计")));
        designerOrderPresenter.DesignerOrderDesignPage(pageNum,pageSize,statusList);
    }



    @Override
    public void OnDeleteOrder(ReturnDeleteOrderBen arg) {
    }

    @Override
    public void OnOrderDesignEvaluate(ReturnOrderDesignEvaluateBen arg) {
    }

    @Override
    public void OnDesignerOrderDesignPage(RerturnDesignerOrderDesignPageBen returnDesignerOrderDesignPageBen) {
        // A null response or null row list leaves the list unchanged and only stops the refresh and
        // load-more indicators.
        if (returnDesignerOrderDesignPageBen!=null && returnDesignerOrderDesignPageBen.getRows()!=null){
            // Only a first-page reply replaces the list; later pages append to it.
            if (pageNum == 1) {
                orderRows.clear();
            }
            orderRows.addAll(returnDesignerOrderDesignPageBen.getRows());
            if (orderRows.size()>0){
                mIvEmpty.setVisibility(View.GONE);
            }else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // A new copy is passed so later changes to orderRows do not alter the adapter's list.
            designerOrdersListAdapter.setData(new ArrayList<>(orderRows));
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            // Load-more stays on only when a full page arrived; for example, 20 rows with pageSize
            // 20 enables it, while 7 rows or 0 rows disables it.
            if (returnDesignerOrderDesignPageBen.getRows().isEmpty()) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            }else if (returnDesignerOrderDesignPageBen.getRows().size()<pageSize){
                pull_to_refresh_layout.setEnableLoadMore(false);
            }else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
            // The click listener is set again on each successful reply.
            designerOrdersListAdapter.setOnRecyclerViewItemClickListener(new DesignerOrdersListAdapter.OnItemClickListener() {

                @Override
                public void onToDesigned(int index, RerturnDesignerOrderDesignPageBen.RowsBean rowsBean) {
                    // Opens the confirmation screen for the tapped order, passing only the row id.
                    OrderConfirmationActivity.start(getContext(),rowsBean.getId());
                }

                @Override
                public void onEvaluatedClick(int index, String orderId) {
                }
            });
        } else {
            finishFailedLoad();
        }
    }

    @Override
    public void OnDesignerOrderDesignDetails(ReturnDesignerOrderDesignDetailsBen returnDesignerOrderDesignDetailsBen) {
    }

    @Override
    public void OnDesignerOrderDesignSubmit(ReturnDesignerOrderDesignSubmitBen arg) {
    }

    @Override
    public void OnDesignerOrderDesignSummary(ReturnDesignerOrderDesignSummaryBen arg) {
    }


    @Override
    public void onError(String s) {
        ToastUtils.ShowToast(getContext(),s);
        // Shared with the null-response path so both kinds of failure reset the indicators the
        // same way.
        finishFailedLoad();
    }

    private void finishFailedLoad() {
        // Rolls back the load-more increment so the next load-more asks for the same page again;
        // for example, a failed load of page 2 sets pageNum back to 1. Page 1 is never
        // decremented.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
        // Passing false finishes both indicators as failed.
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released together with the fragment.
        designerOrderPresenter.onDestroy();
    }



}
