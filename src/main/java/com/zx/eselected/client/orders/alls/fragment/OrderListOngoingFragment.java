/*
 * Shows a paged list of custom orders whose status is any of ten in-progress states, inside a
 * pull-to-refresh layout. InitializeView creates the presenter and views, wires the refresh and
 * load-more gestures and sends the first request. Each gesture sets pageNum and calls RefreshData,
 * which sends that page number, pageSize and the status list to ClientPurchasePresenter. Answers
 * return through the PurchaseView callbacks: onClassifyInquireAboutCustomOrders merges rows into
 * mRows and refreshes the adapter, and onError rolls pageNum back. pageNum must still name the
 * requested page when its response arrives, because ClassifyOrders uses it to choose between
 * replacing and appending.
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

public class OrderListOngoingFragment extends BaseFragment implements PurchaseView {
    private ClientPurchasePresenter purchasePresenter = null;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private ClientOrdersListAdapter ordersListAdapter = null;
    /**
     * Rows asked for per request; a response with fewer than 50 rows is taken as the final page.
     */
    private Integer pageSize = 50;
    /**
     * 1-based page sent by the latest RefreshData call; the gesture listeners set it and onError
     * steps it back.
     */
    private Integer pageNum = 1;
    /**
     * Rows of every page loaded since the last refresh.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> mRows = new ArrayList<>();

    private ImageView mIvEmpty;


    /**
     * Key under which newInstance stores its argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    public OrderListOngoingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment OrderListOngoingFragment.
     */
    public static OrderListOngoingFragment newInstance(String param1) {
        OrderListOngoingFragment fragment = new OrderListOngoingFragment();
        Bundle args = new Bundle();
        // Android restores the arguments Bundle when it re-creates the fragment, so the value
        // outlives the instance.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ongoing, container, false);
        InitializeView(view);
        return view;
    }

    private void InitializeView(View view)
    {
        // The presenter gets the host activity and this fragment as its PurchaseView, so its
        // results arrive through the callbacks below.
        purchasePresenter = new ClientPurchasePresenter(getActivity(), this);

        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);

        pull_to_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);
        ordersListAdapter = new ClientOrdersListAdapter(getContext());
        rv_list.setAdapter(ordersListAdapter);

        // A one-column grid, so rows stack vertically like a plain list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);
        rv_list.setLayoutManager(manager);
        // getDimensionPixelSize turns the px16 dimension resource into whole pixels for the
        // current screen before it goes to SpaceItemDecoration.
        int mSpace = this.getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(getContext(), mSpace);
        rv_list.addItemDecoration(mSpaceItemDecoration);

        setUpListeners();

        // The first request goes out with pageNum at its initial 1, so its response replaces
        // mRows.
        RefreshData();
    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(layout -> {
            // Refresh starts again from page 1, which makes ClassifyOrders clear mRows when the
            // answer arrives.
            pageNum = 1;
            RefreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener(layout -> {
            // The page is raised before the request is sent, e.g. from 1 to 2, so rows from page 2
            // are appended to mRows.
            pageNum = pageNum + 1;
            RefreshData();
        });

    }

    private void RefreshData(){
        // The request carries ten status codes in the order added; each label is mapped by
        // Constants.CustomizedOrdersOrderStatus and sent as its string form.
        List<String> OrderStatus = new ArrayList<>();
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("量尺中")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("设计中")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("工厂报价中")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("审核中")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待确认")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("生产中")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("运输中")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("安装中")));
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("验收中")));
        // The same page number and size apply across all ten statuses in one request, not to each
        // status separately.
        purchasePresenter.ClassifyInquireAboutCustomOrders(pageNum,pageSize,OrderStatus);
    }

    /**
     * A null response or null row list is ignored and no view changes. Otherwise page 1 replaces
     * the adapter data and later pages are appended, and the empty image shows only when no rows are listed.
     */
    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen ordersBen) {
        if (ordersBen != null) {
            if (ordersBen.getRows() != null) {
                if (pageNum == 1) {
                    mRows.clear();
                }
                mRows.addAll(ordersBen.getRows());
                // Tests the accumulated list rather than this response, so an empty later page
                // keeps the earlier rows and the empty image stays hidden.
                if (mRows.size() > 0) {
                    mIvEmpty.setVisibility(View.GONE);
                } else {
                    mIvEmpty.setVisibility(View.VISIBLE);
                }
                // A copy is passed, so later clear() or addAll() on mRows cannot change the list
                // handed to the adapter.
                ordersListAdapter.setmData(new ArrayList<>(mRows));
                // Both indicators are finished because the same handler serves refresh and
                // load-more responses.
                pull_to_refresh_layout.finishRefresh();
                pull_to_refresh_layout.finishLoadMore();
                // With pageSize 50, a page of 37 rows gives 37 < 50 and load-more is disabled,
                // while a full page of 50 keeps it enabled.
                if (ordersBen.getRows().isEmpty() ||
                        ordersBen.getRows().size()< pageSize) {
                    pull_to_refresh_layout.setEnableLoadMore(false);
                } else {
                    pull_to_refresh_layout.setEnableLoadMore(true);
                }

                // The listener is set again on each non-null response, and both handlers are
                // empty, so neither adapter callback does anything in this fragment.
                ordersListAdapter.setOnRecyclerViewItemClickListener(new ClientOrdersListAdapter.OnItemClickListener() {
                    @Override
                    public void onToDetail(ReturnInquireAboutCustomOrdersBen.RowsBean orderItem) {

                    }

                    @Override
                    public void onCommunicationCancellationClick(int orderStatus, String id) {

                    }
                });
            }
        }
    }

    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        // This is the only response that updates the list.
        ClassifyOrders(returnInquireAboutCustomOrdersBen);
    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {

    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    @Override
    public void onError(String error) {
        // Presenter errors are shown as a toast, and a failed page is requested again on the next load-more.
        ToastUtils.ShowToast(getContext(), error);
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // The guard keeps pageNum at 1 when a page-1 request fails; e.g. load-more raises it from
        // 3 to 4, a failure returns it to 3, and the next load-more asks for 4 again.
        if (pageNum > 1) {
            pageNum = pageNum - 1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter created in InitializeView that this fragment is being destroyed.
        purchasePresenter.onDestroy();
    }
}
