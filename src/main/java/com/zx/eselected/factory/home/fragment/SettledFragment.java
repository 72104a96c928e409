/*
 * Shows a paged, single-column list of production orders filtered to the "已完成" status, with
 * pull-to-refresh and load-more. InitializeView binds the views, creates the presenter, sets the
 * listeners and loads page 1. Results arrive through the ProductionOrderView callbacks. PageNum
 * ties these together: the listeners set it before a request, the list callback reads it to choose
 * between replacing and appending, and onError moves it back after a failed load-more.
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
 * 已结算Fragment
 */
public class SettledFragment extends BaseFragment implements ProductionOrderView {

    private static final String ARG_PARAM1 = "param1";
    private ProductionOrderPresenter productionOrderPresenter = null;
    /**
     * The page size sent with each request, and also the row count that keeps load-more enabled.
     */
    private Integer PageSize = 20;
    /**
     * The page to request next, beginning at 1.
     */
    private Integer PageNum = 1;
    private RecyclerView rv_list = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private FactoryOrdersListAdapter factoryOrdersListAdapter = null;

    /**
     * Stores param1 in the arguments under ARG_PARAM1.
     */
    public static SettledFragment newInstance(String param1) {
        SettledFragment fragment = new SettledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settled, container, false);
        InitializeView(view);
        return view;
    }

    private void setUpListeners() {
        // 设置下拉刷新监听器
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes the result callback replace the list instead of appending.
            PageNum = 1;
            RefreshData();
        });

        // 设置上拉加载更多监听器
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多数据
            PageNum += 1;
            // Advanced before the request is made; onError undoes this if the request fails.
            RefreshData();
        });
    }

    private void InitializeView(View view) {
        // Must exist before RefreshData runs at the end of this method; the fragment is passed in
        // as the view that receives results.
        productionOrderPresenter = new ProductionOrderPresenter(this);

        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        factoryOrdersListAdapter = new FactoryOrdersListAdapter(getContext());


        // 设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

        // A span of 1 gives a single-column list.
        rv_list.setLayoutManager(gridLayoutManager);
        // 添加item间隔
        int spacing = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), spacing);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(factoryOrdersListAdapter);

        // 初始化监听器、数据逻辑
        setUpListeners();
        // The initial request, for page 1, after the listeners are wired.
        RefreshData();
    }

    private void RefreshData() {
        List<String> Status = new ArrayList<String>();
        // Unlike the pending screen, this one filters on the code returned for "已完成", sent as a
        // single-element string list.
        Status.add(String.valueOf(Constants.ProductionOrderStatus("已完成")));
        productionOrderPresenter.QuotationOrderProductionOrderList(PageNum, PageSize, Status);
    }

    @Override
    public void onQuotationOrderProductionOrderList(ReturnQuotationOrderProductionOrderListBen returnQuotationOrderProductionOrderListBen) {
        // A null response or null rows skips every update, the animations included.
        if (returnQuotationOrderProductionOrderListBen != null && returnQuotationOrderProductionOrderListBen.getRows() != null) {
            // Load-more adds its page to the rows shown; a refresh (page 1) starts the list again.
            if (PageNum > 1) {
                factoryOrdersListAdapter.mData.addAll(returnQuotationOrderProductionOrderListBen.getRows());
                factoryOrdersListAdapter.setData(factoryOrdersListAdapter.mData);
            } else {
                factoryOrdersListAdapter.setData(returnQuotationOrderProductionOrderListBen.getRows());
            }
            // Checked after the data is set, so after a load-more the count covers all loaded
            // pages.
            if (factoryOrdersListAdapter.getItemCount() > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            pull_to_refresh_layout.finishRefresh(); // 完成下拉刷新动画
            pull_to_refresh_layout.finishLoadMore(); // 完成上拉加载动画
            // A full page (for example 20 rows with PageSize 20) leaves load-more on; a short page
            // such as 12 rows, or none, switches it off.
            if (!returnQuotationOrderProductionOrderListBen.getRows().isEmpty() && returnQuotationOrderProductionOrderListBen.getRows().size() >= PageSize)
                pull_to_refresh_layout.setEnableLoadMore(true);// 开启加载更多
            else
                pull_to_refresh_layout.setEnableLoadMore(false);// 关闭加载更多
        }
    }

    @Override
    public void onError(String err) {
        // The animations are ended and PageNum is rolled back after a failed load-more.
        ToastUtils.ShowToast(getContext(), err);
        pull_to_refresh_layout.finishRefresh(); // 完成下拉刷新动画
        pull_to_refresh_layout.finishLoadMore(); // 完成上拉加载动画
        // After a failed load of page 2, PageNum returns to 1, so the next pull-up asks for page 2
        // again.
        if (PageNum > 1) PageNum -= 1;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told to close down along with this fragment.
        productionOrderPresenter.onDestroy();
    }

    /**
     * Part of ProductionOrderView; this list never requests details, so the callback is empty.
     */
    @Override
    public void onQuotationOrderProductionOrderDetails(ReturnQuotationOrderProductionOrderDetailsBen returnQuotationOrderProductionOrderDetailsBen) {

    }
}
