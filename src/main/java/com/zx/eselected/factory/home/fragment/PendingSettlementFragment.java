/*
 * Shows a paged, single-column list of production orders filtered to the "待结算" status, with
 * pull-to-refresh and pull-up load-more. InitializeView binds the views, creates the presenter,
 * wires the refresh listeners and asks for page 1. Each request goes through
 * ProductionOrderPresenter, and the answer comes back through onQuotationOrderProductionOrderList
 * or onError. PageNum is the state they share: the listeners move it before each request, the list
 * callback uses it to choose between replacing and appending, and onError steps it back after a
 * failed load-more.
 */
package com.zx.eselected.factory.home.fragment;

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
import com.zx.eselected.factory.home.adapte.FactoryOrdersListAdapter;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderDetailsBen;
import com.zx.eselected.factory.home.entity.ReturnQuotationOrderProductionOrderListBen;
import com.zx.eselected.factory.home.presenter.ProductionOrderPresenter;
import com.zx.eselected.factory.home.view.ProductionOrderView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link PendingSettlementFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PendingSettlementFragment extends BaseFragment implements ProductionOrderView {
    private static final String ARG_PARAM1 = "param1";

    private FactoryOrdersListAdapter factoryOrdersListAdapter = null;
    private ProductionOrderPresenter productionOrderPresenter = null;
    /**
     * Used both as the request size and as the full-page threshold that decides whether load-more
     * stays enabled.
     */
    private Integer PageSize = 20;
    /**
     * The next page to request, starting at 1.
     */
    private Integer PageNum = 1;
    private RecyclerView rv_list = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;

    /**
     * Puts param1 into the arguments bundle under ARG_PARAM1, which the framework restores if it
     * recreates the fragment.
     */
    public static PendingSettlementFragment newInstance(String param1) {
        PendingSettlementFragment fragment = new PendingSettlementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending_settlement, container, false);
        // Runs while the view is being created, so every view field is bound before the first
        // request can answer.
        InitializeView(view);
        return view;
    }

    private void setUpListeners() {
        // 设置下拉刷新监听器
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Going back to page 1 makes the callback replace the whole list instead of appending
            // to it.
            PageNum = 1;

            RefreshData();
        });

        // 设置上拉加载更多监听器
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多数据
            PageNum += 1;
            // The page is advanced before the request; if it fails, onError moves it back.
            RefreshData();
        });
    }

    private void InitializeView(View view) {
        // Created first because RefreshData, called at the end of this method, uses it; passing
        // this makes the fragment the target of the result callbacks.
        productionOrderPresenter = new ProductionOrderPresenter(this);

        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        factoryOrdersListAdapter = new FactoryOrdersListAdapter(getContext());


        // 设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

        // A grid with a span count of 1 lays the orders out as a single column.
        rv_list.setLayoutManager(gridLayoutManager);
        // 添加item间隔
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), spacing);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(factoryOrdersListAdapter);

        // 初始化监听器、数据逻辑
        setUpListeners();
        // The first load asks for page 1 once the listeners are in place.
        RefreshData();
    }

    private void RefreshData() {
        List<String> Status = new ArrayList<String>();
        // The filter list holds exactly one entry: the status code that
        // Constants.ProductionOrderStatus returns for this label, as a string.
        Status.add(String.valueOf(Constants.ProductionOrderStatus("待结算")));
        productionOrderPresenter.QuotationOrderProductionOrderList(PageNum, PageSize, Status);
    }

    @Override
    public void onQuotationOrderProductionOrderList(ReturnQuotationOrderProductionOrderListBen returnQuotationOrderProductionOrderListBen) {
        // If the response or its rows are null, nothing is changed, including the refresh
        // animations.
        if (returnQuotationOrderProductionOrderListBen != null && returnQuotationOrderProductionOrderListBen.getRows() != null) {
            // Load-more adds its page to the rows shown; a refresh (page 1) starts the list again.
            if (PageNum > 1) {
                factoryOrdersListAdapter.mData.addAll(returnQuotationOrderProductionOrderListBen.getRows());
                factoryOrdersListAdapter.setData(factoryOrdersListAdapter.mData);
            } else {
                factoryOrdersListAdapter.setData(returnQuotationOrderProductionOrderListBen.getRows());
            }
            // The count is checked after the data is set, so on load-more it covers every page
            // shown, not just the new one.
            if (factoryOrdersListAdapter.getItemCount() > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            pull_to_refresh_layout.finishRefresh(); // 完成下拉刷新动画
            pull_to_refresh_layout.finishLoadMore(); // 完成上拉加载动画
            // Load-more stays on only after a full page: 20 rows with PageSize 20 enables it,
            // while 7 rows or an empty page turns it off.
            if (!returnQuotationOrderProductionOrderListBen.getRows().isEmpty() && returnQuotationOrderProductionOrderListBen.getRows().size() >= PageSize)
                pull_to_refresh_layout.setEnableLoadMore(true);// 开启加载更多
            else
                pull_to_refresh_layout.setEnableLoadMore(false);// 关闭加载更多
        }
    }

    @Override
    public void onError(String err) {
        // Errors show a toast, finish both animations and undo any load-more page increment.
        ToastUtils.ShowToast(getContext(), err);
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // A failed load of page 3 puts PageNum back to 2, so the next pull-up asks for page 3
        // again; a failed refresh keeps it at 1.
        if (PageNum > 1) {
            PageNum -= 1;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter close down together with the fragment that receives its callbacks.
        productionOrderPresenter.onDestroy();
    }

    /**
     * Required by ProductionOrderView; this screen asks for no order details, so the callback does
     * nothing.
     */
    @Override
    public void onQuotationOrderProductionOrderDetails(ReturnQuotationOrderProductionOrderDetailsBen returnQuotationOrderProductionOrderDetailsBen) {

    }
}
