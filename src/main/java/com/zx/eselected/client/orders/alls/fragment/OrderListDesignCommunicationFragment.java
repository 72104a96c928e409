/*
 * Shows a paginated list of orders in the pending-evaluation or pending-deposit status and lets
 * the user cancel one after a confirmation dialog. RefreshData sends pageNum, pageSize and the
 * two-status filter through ClientPurchasePresenter. The reply reaches ClassifyOrders through
 * onClassifyInquireAboutCustomOrders, which replaces or appends orderRows depending on pageNum.
 * Tapping a row opens the design communication detail screen. A confirmed cancel goes through
 * CancellationOrderPresenter, and its reply resets pageNum to 1 and reloads with the same filter.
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
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.orders.alls.adapte.ClientOrdersListAdapter;
import com.zx.eselected.client.orders.alls.entity.ReturnAddNewOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCancellationOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnCustomizeOrderDetailsBen;
import com.zx.eselected.client.orders.alls.entity.ReturnDeleteOrderBen;
import com.zx.eselected.client.orders.alls.entity.ReturnInquireAboutCustomOrdersBen;
import com.zx.eselected.client.orders.alls.entity.ReturnOptionallyModifyOrderBen;
import com.zx.eselected.client.orders.alls.presenter.CancellationOrderPresenter;
import com.zx.eselected.client.orders.alls.presenter.ClientPurchasePresenter;
import com.zx.eselected.client.orders.alls.view.CancellationOrderView;
import com.zx.eselected.client.orders.alls.view.PurchaseView;
import com.zx.eselected.client.orders.detail.OrderDetailDesignCommuicationActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderListDesignCommunicationFragment extends BaseFragment implements  PurchaseView, CancellationOrderView{
    private static final String ARG_PARAM1 = "param1";
    private ClientPurchasePresenter purchasePresenter = null;
    private CancellationOrderPresenter cancellationOrderPresenter = null;
    private ClientOrdersListAdapter ordersListAdapter = null;
    private Integer pageSize = 20;
    /**
     * 1-based page of the latest request, read by ClassifyOrders to choose between clearing and
     * appending, and lowered by onError after a failed load-more.
     */
    private Integer pageNum = 1;
    private RecyclerView rv_list = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout =null;
    /**
     * Rows of all pages loaded so far; the adapter receives a new ArrayList built from it on each
     * reply, not this list object.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> orderRows = new ArrayList<>();
    public OrderListDesignCommunicationFragment() {
        // Required empty public constructor
    }

    public static OrderListDesignCommunicationFragment newInstance(String param1) {
        OrderListDesignCommunicationFragment fragment = new OrderListDesignCommunicationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_in_communication, container, false);
        InitializeView(view);
        return view;
    }

    /**
     * Both presenters are created before RefreshData runs, because the first page request goes out
     * during this setup; the click listener is attached once here, after that request.
     */
    private void InitializeView(View view){
        purchasePresenter=new ClientPurchasePresenter(getActivity(),this);
        cancellationOrderPresenter =new CancellationOrderPresenter(this);
        rv_list=view.findViewById(R.id.rv_list);
        mIvEmpty=view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout= view.findViewById(R.id.pull_to_refresh_layout);
        ordersListAdapter=new ClientOrdersListAdapter(getContext());
        rv_list.setAdapter(ordersListAdapter);
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setLayoutManager(layoutManager);
        // getDimensionPixelSize already yields pixels for the px16 resource, which is passed as
        // the single spacing argument of SpaceItemDecoration.
        int spacePx = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(getContext(),  spacePx);
        rv_list.addItemDecoration(spaceItemDecoration);
        setUpListeners();
        RefreshData();


        ordersListAdapter.setOnRecyclerViewItemClickListener(new ClientOrdersListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(ReturnInquireAboutCustomOrdersBen.RowsBean orderItem) {
                // Opens the design communication detail screen for the id of the tapped row.
                OrderDetailDesignCommuicationActivity.start(getActivity(), orderItem.getId());
            }

            @Override
            public void onCommunicationCancellationClick(int position, String id) {
                // The cancel request is sent only when the user confirms; dismissing with cancel
                // leaves the order and the list unchanged.
                new TipDialog(getActivity())
                        .show("提示", "确定取消订单？", new TipDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                cancellationOrderPresenter.CancellationOrder(id);

                            }

                            @Override
                            public void onCancle() {

                            }
                        });
            }
        });



    }

    /**
     * Refresh resets pageNum to 1 and load-more raises it by one, each before RefreshData sends
     * the current value; e.g. after pages 1 and 2, load-more requests page 3.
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
     * The filter holds two entries, the pending-evaluation and pending-deposit statuses from
     * Constants turned into strings. It is rebuilt and sent with every page request, including the
     * reload after a cancel.
     */
    private void RefreshData() {
        List<String> statusArray=new ArrayList();
        statusArray.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待评估")));
        statusArray.add(String.valueOf(Constants.CustomizedOrdersOrderStatus("待支付定金")));
        purchasePresenter.ClassifyInquireAboutCustomOrders(pageNum,pageSize,statusArray);
    }

    /**
     * A null reply or null rows is ignored, leaving the list and spinners as they were. Example
     * with pageSize 20: page 1 with 20 rows shows 20 and keeps load-more on; page 2 with 5 rows
     * appends them for 25 and turns load-more off.
     */
    private void ClassifyOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        if (returnInquireAboutCustomOrdersBen != null && returnInquireAboutCustomOrdersBen.getRows() != null) {
            if (pageNum == 1) {
                orderRows.clear();
            }
            orderRows.addAll(returnInquireAboutCustomOrdersBen.getRows());
            int size=orderRows.size();
            if (size > 0) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // A copy is passed so the adapter is not handed the list object that the next reply
            // clears and refills.
            ordersListAdapter.setmData(new ArrayList<>(orderRows));
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();

            if (returnInquireAboutCustomOrdersBen.getRows().isEmpty() || returnInquireAboutCustomOrdersBen.getRows().size() < pageSize) {//如果没有数据或者数据数量小于分页数量
                pull_to_refresh_layout.setEnableLoadMore(false);
            } else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
        }
    }


    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        ClassifyOrders(returnInquireAboutCustomOrdersBen);
    }

    /**
     * A failed load-more lowers pageNum so the retry asks for the same page, e.g. 3 back to 2 and
     * then 3 again. The false arguments end both spinners as unsuccessful before the message is
     * shown.
     */
    @Override
    public void onError(String msg) {
        if (pull_to_refresh_layout.isLoading()) {
            pageNum = pageNum - 1;
        }
        pull_to_refresh_layout.finishRefresh(false);
        pull_to_refresh_layout.finishLoadMore(false);
        ToastUtils.ShowToast(getContext(), msg);
    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen returnAddNewOrderBen) {

    }

    /**
     * After a cancel reply, the list is requested again from page 1 with the same filter. getMsg()
     * must not be null here.
     */
    @Override
    public void onCancellationOrder(ReturnCancellationOrderBen returnCancellationOrderBen) {
        ToastUtils.ShowToast(getContext(),returnCancellationOrderBen.getMsg().toString());
        pageNum = 1;
        RefreshData();
    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen returnCustomizeOrderDetailsBen) {

    }


    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen returnOptionallyModifyOrderBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen returnDeleteOrderBen) {

    }

    /**
     * Releases both presenters created in InitializeView, after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        purchasePresenter.onDestroy();
        cancellationOrderPresenter.onDestroy();
    }
}
