/*
 * Shows a paginated list of orders in the completed status, fetched through the status-filtered
 * query of ClientPurchasePresenter and shown by ClientOrdersListAdapter inside a
 * SmartRefreshLayout. RefreshData sends pageNum, pageSize and a one-entry status list, and the
 * reply reaches ClassifyOrders through onClassifyInquireAboutCustomOrders. The listeners,
 * ClassifyOrders and onError share pageNum to decide which page to request and whether to replace
 * or append the rows in mOrders.
 */
package com.zx.eselected.client.orders.alls.fragment;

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
import com.zx.eselected.client.orders.alls.adapte.ClientOrdersListAdapter;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderListCompleteFragment extends BaseFragment implements PurchaseView{

    private static final String ARG_PARAM1 = "param1";
    private ClientPurchasePresenter purchasePresenter = null;
    private ClientOrdersListAdapter ordersListAdapter = null;
    private Integer pageSize = 20;
    /**
     * 1-based page of the latest request; refresh sets it to 1 and load-more raises it before
     * RefreshData sends it.
     */
    private Integer pageNum = 1;
    private RecyclerView rv_list = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout =null;
    /**
     * Rows of all loaded pages; this list object itself is passed to setmData, not a copy.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> mOrders = new ArrayList<>();
    public OrderListCompleteFragment() {
        // Required empty public constructor
    }

    public static OrderListCompleteFragment newInstance(String param1) {
        OrderListCompleteFragment fragment = new OrderListCompleteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_complete, container, false);
        InitializeView(view);
        return view;
    }


    /**
     * The presenter is created before RefreshData runs at the end, since the first page request
     * uses it at once.
     */
    private void InitializeView(View view){
        purchasePresenter=new ClientPurchasePresenter(getActivity(),this);
        rv_list=view.findViewById(R.id.rv_list);
        mIvEmpty=view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout= view.findViewById(R.id.pull_to_refresh_layout);
        ordersListAdapter=new ClientOrdersListAdapter(getContext());
        rv_list.setAdapter(ordersListAdapter);
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setLayoutManager(layoutManager);
        // getDimensionPixelSize already returns pixels for the px16 resource, so no dp conversion
        // is needed before passing it as the single spacing argument.
        int spacePx = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(getContext(),  spacePx);
        rv_list.addItemDecoration(spaceItemDecoration);
        setUpListeners();
        RefreshData();
    }

    /**
     * Refresh resets pageNum to 1 and load-more raises it by one, each before RefreshData, which
     * sends the current value; e.g. after page 2, load-more requests page 3.
     */
    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            RefreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            pageNum = pageNum + 1;
            RefreshData();
        });
    }
    /**
     * A new status list with one entry, the completed status from Constants turned into a string,
     * is built on each call, so the filter goes with every page request.
     */
    private void RefreshData() {
        List<String> statusArray=new ArrayList();
        statusArray.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("已完成")));
        purchasePresenter.ClassifyInquireAboutCustomOrders(pageNum,pageSize,statusArray);
    }

    /**
     * A null reply or null rows is ignored and the spinners stay as they were. Page 1 replaces
     * mOrders and later pages append. With pageSize 20, a page of 0 or 19 rows turns load-more off
     * and a page of 20 keeps it on.
     */
    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        if (returnInquireAboutCustomOrdersBen != null && returnInquireAboutCustomOrdersBen.getRows() != null) {
            if (pageNum == 1) {
                mOrders.clear();
            }
            mOrders.addAll(returnInquireAboutCustomOrdersBen.getRows());
            int size=mOrders.size();
            if (size > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            ordersListAdapter.setmData(mOrders);
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();

            if (returnInquireAboutCustomOrdersBen.getRows().isEmpty() || returnInquireAboutCustomOrdersBen.getRows().size() < pageSize) {//如果没有数据或者数据数量小于分页数量
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
            ordersListAdapter.setOnRecyclerViewItemClickListener(new ClientOrdersListAdapter.OnItemClickListener() {
                @Override
                public void onToDetail(ReturnInquireAboutCustomOrdersBen.RowsBean orderItem) {

                }
                @Override
                public void onCommunicationCancellationClick(int position, String id) {

                }
            });
        }
    }


    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        ClassifyOrders(returnInquireAboutCustomOrdersBen);
    }

    /**
     * pageNum is rolled back only for a failed load-more past page 1, e.g. 4 back to 3, so the
     * retry asks for page 4 again. The false arguments end both spinners as unsuccessful, and the
     * null check skips all of this when the refresh layout was never assigned.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(getContext(), msg);
        if (pull_to_refresh_layout != null) {
            if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
                pageNum = pageNum - 1;
            }
            pull_to_refresh_layout.finishRefresh(false);
            pull_to_refresh_layout.finishLoadMore(false);
        }
    }
    /**
     * Releases the presenter created in InitializeView after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        purchasePresenter.onDestroy();
    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }
}
