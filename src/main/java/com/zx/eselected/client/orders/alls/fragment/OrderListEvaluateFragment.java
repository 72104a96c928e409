/*
 * Shows a paged list of custom orders filtered to a single status, inside a pull-to-refresh
 * layout. onCreateView builds the views and the presenter through InitializeView, which wires the
 * refresh and load-more gestures and sends the first request. Each gesture sets pageNum and calls
 * RefreshData, which asks ClientPurchasePresenter for that page. The presenter answers through the
 * PurchaseView callbacks, and only onClassifyInquireAboutCustomOrders and onError act on them
 * here. pageNum and mOrders are shared between the request side and the response side, so pageNum
 * must still hold the requested page when its response arrives.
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

public class OrderListEvaluateFragment extends BaseFragment implements PurchaseView {
    private ClientPurchasePresenter purchasePresenter = null;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private ClientOrdersListAdapter ordersListAdapter = null;
    /**
     * Rows asked for per request; a response with fewer rows than this is taken as the last page
     * and turns load-more off.
     */
    private Integer pageSize = 20;
    /**
     * 1-based page sent by the latest RefreshData call; ClassifyOrders reads it to choose between
     * replacing and appending, and onError steps it back.
     */
    private Integer pageNum = 1;

    /**
     * All rows received since the last page-1 response, in arrival order.
     */
    private final List<ReturnInquireAboutCustomOrdersBen.RowsBean> mOrders = new ArrayList<>();

    private ImageView mIvEmpty;

    private static final String ARG_PARAM1 = "param1";

    public OrderListEvaluateFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment OrderListEvaluateFragment.
     */
    public static OrderListEvaluateFragment newInstance(String param1) {
        OrderListEvaluateFragment fragment = new OrderListEvaluateFragment();
        Bundle args = new Bundle();
        // The value is kept under ARG_PARAM1 in the arguments Bundle, which Android restores when
        // it re-creates the fragment.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_evaluate, container, false);
        InitializeView(view);
        return view;
    }

    private void InitializeView(View view)
    {
        // The presenter gets the host activity and this fragment as its PurchaseView, so its
        // results come back through the callbacks below.
        purchasePresenter = new ClientPurchasePresenter(getActivity(), this);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        mIvEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);
        ordersListAdapter = new ClientOrdersListAdapter(getContext());
        rv_list.setAdapter(ordersListAdapter);
        // A one-column grid, so rows stack vertically like a plain list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);

        // getDimensionPixelSize turns the px16 dimension resource into whole pixels for the
        // current screen before it goes to SpaceItemDecoration.
        int mSpace = this.getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration mSpaceItemDecoration = new SpaceItemDecoration(getContext(), mSpace);
        rv_list.addItemDecoration(mSpaceItemDecoration);
        setUpListeners();
        // This first request runs with pageNum at its initial 1, so its response replaces mOrders.
        RefreshData();

        // Both handlers are empty, so neither adapter callback does anything in this fragment.
        ordersListAdapter.setOnRecyclerViewItemClickListener(new ClientOrdersListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(ReturnInquireAboutCustomOrdersBen.RowsBean orderItem) {

            }

            @Override
            public void onCommunicationCancellationClick(int orderStatus, String id) {

            }
        });
    }

    private void setUpListeners() {
        pull_to_refresh_layout.setOnRefreshListener(layout -> {
            // Pull-to-refresh starts again from page 1, which makes ClassifyOrders clear mOrders
            // when the answer arrives.
            pageNum = 1;
            RefreshData();
        });
        pull_to_refresh_layout.setOnLoadMoreListener(layout -> {
            // The page is raised before the request is sent, e.g. from 1 to 2, so rows from page 2
            // are appended; onError lowers it again if the request fails.
            pageNum = pageNum + 1;
            RefreshData();
        });
    }

    private void RefreshData(){
        List<String> OrderStatus = new ArrayList<>();
        // Exactly one status code is sent; the label is mapped by
        // Constants.CustomizedOrdersOrderStatus and sent as a string.
        OrderStatus.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待评价")));
        purchasePresenter.ClassifyInquireAboutCustomOrders(pageNum,pageSize,OrderStatus);
    }

    /**
     * A null response or null row list is ignored and no view changes. Otherwise page 1 replaces
     * the adapter data and later pages are appended; the empty image shows only when no rows are listed.
     */
    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen ordersBen) {
        if (ordersBen != null) {
            if (ordersBen.getRows() != null) {
                if (pageNum == 1) {
                    mOrders.clear();
                }
                mOrders.addAll(ordersBen.getRows());
                // Tests the accumulated list rather than this response, so an empty later page
                // keeps the earlier rows and the empty image stays hidden.
                if (mOrders.size() > 0) {
                    mIvEmpty.setVisibility(View.GONE);
                } else {
                    mIvEmpty.setVisibility(View.VISIBLE);
                }
                // A copy is passed, so later clear() or addAll() on mOrders cannot change the list
                // handed to the adapter.
                ordersListAdapter.setmData(new ArrayList<>(mOrders));
                // Both indicators are finished because this one handler serves refresh and
                // load-more responses alike.
                pull_to_refresh_layout.finishRefresh();
                pull_to_refresh_layout.finishLoadMore();
                // With pageSize 20, a page of 13 rows gives 13 < 20 and load-more is disabled,
                // while a full page of 20 keeps it enabled.
                if (ordersBen.getRows().isEmpty() ||
                        ordersBen.getRows().size()< pageSize) {
                    pull_to_refresh_layout.setEnableLoadMore(false);
                } else {
                    pull_to_refresh_layout.setEnableLoadMore(true);
                }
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

    /**
     * Presenter errors are shown as a toast; the indicators are finished and a failed page is not counted.
     */
    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(getContext(), error);
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // The guard keeps pageNum at 1 when a page-1 request fails; e.g. load-more raises it from
        // 2 to 3, a failure brings it back to 2, and the next load-more asks for page 3 again.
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
