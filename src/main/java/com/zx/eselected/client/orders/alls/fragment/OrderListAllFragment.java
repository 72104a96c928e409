/*
 * Shows every order of the user as one paginated list, fetched page by page through
 * ClientPurchasePresenter and shown by ClientOrdersListAdapter inside a SmartRefreshLayout.
 * onCreateView inflates the layout, and InitializeView then wires the presenters, the list, the
 * refresh and load-more listeners and the item taps, and requests page 1. The pageNum field is
 * shared state. Refresh resets it to 1, load-more raises it before the request, handleAllOrders
 * reads it to replace or append rows, and onError lowers it after a failed load-more. A confirmed
 * cancellation goes through CancellationOrderPresenter, and its reply reloads from page 1.
 */
package com.zx.eselected.client.orders.alls.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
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
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderListAllFragment extends BaseFragment implements PurchaseView, CancellationOrderView {


    private static final String ARG_PARAM1 = "param1";
    private ClientPurchasePresenter clientPurchasePresenter = null;
    private CancellationOrderPresenter cancellationOrderPresenter = null;
    private ClientOrdersListAdapter ordersListAdapter = null;
    /**
     * Page size sent with every request; a reply with fewer rows than this is taken as the last
     * page and turns load-more off.
     */
    private Integer pageSize = 20;
    /**
     * 1-based page of the latest request; it must be set before RefreshData runs, because
     * RefreshData sends whatever value it holds.
     */
    private Integer pageNum = 1;
    private RecyclerView rv_list = null;
    private ImageView mIvEmpty = null;
    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;
    private SmartRefreshLayout pull_to_refresh_layout =null;
    private TextView tv_amount = null;
    private TextView btn_submit = null;
    private RecyclerView payment_list = null;
    private ImageView btn_clear = null;
    /**
     * Rows of all pages loaded so far, cleared on page 1 and appended to on later pages; the
     * adapter receives a new ArrayList built from it, not this list object.
     */
    private List<ReturnInquireAboutCustomOrdersBen.RowsBean> orderRows = new ArrayList<>();

    public OrderListAllFragment() {

    }


    /**
     * Stores param1 in the argument bundle under ARG_PARAM1, so the value is kept when the system
     * re-creates the fragment.
     */
    public static OrderListAllFragment newInstance(String param1) {
        OrderListAllFragment fragment = new OrderListAllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_allo_orders, container, false);
        InitializeView(view);
        return view;
    }

    /**
     * The presenters are created first because RefreshData, called at the end of the setup steps,
     * uses clientPurchasePresenter at once; the item click listener is attached after the first
     * page request has been sent.
     */
    private void InitializeView(View view){
        clientPurchasePresenter=new ClientPurchasePresenter(getActivity(),this);
        cancellationOrderPresenter =new CancellationOrderPresenter(this);
        rv_list=view.findViewById(R.id.rv_list);
        mIvEmpty=view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout= view.findViewById(R.id.pull_to_refresh_layout);
        ordersListAdapter=new ClientOrdersListAdapter(getContext());
        rv_list.setAdapter(ordersListAdapter);
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(layoutManager);
        // 16dp is converted to pixels for the screen density and passed as the last
        // SpaceItemDecoration argument, with the other three set to 0.
        int spacePx = UnitUtils.dp2px(getActivity(), 16f);
        SpaceItemDecoration spaceItemDecoration=new SpaceItemDecoration(getContext(), 0, 0,0,spacePx);
        rv_list.addItemDecoration(spaceItemDecoration);
        setUpListeners();
        RefreshData();

        ordersListAdapter.setOnRecyclerViewItemClickListener(new ClientOrdersListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(ReturnInquireAboutCustomOrdersBen.RowsBean items) {
                OrderDetailActivity.start(getActivity(), items.getId());
            }

            @Override
            public void onCommunicationCancellationClick(int position, String id) {
                // The cancel request is sent only after the user confirms in the dialog; choosing
                // cancel in the dialog does nothing and leaves the list unchanged.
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
     * Both listeners set pageNum before calling RefreshData. Example: after pages 1 and 2 are
     * loaded, load-more sets pageNum to 3 and requests page 3, while pull-to-refresh sets it back
     * to 1 and requests page 1.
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


    private void RefreshData() {
        clientPurchasePresenter.AllOrders(pageNum,pageSize);
    }

    @Override
    public void onAddNewOrder(ReturnAddNewOrderBen AddNewOrderBen) {

    }

    //查询所有订单
    @Override
    public void onInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen AddNewOrderBen) {
        handleAllOrders(AddNewOrderBen);
    }
    /**
     * A null reply or null rows is ignored, so the empty image, the adapter contents and the
     * spinners stay as they were. Example with pageSize 20: page 1 returning 20 rows shows 20 and
     * keeps load-more on; page 2 returning 7 appends them for 27 and turns load-more off.
     */
    private void handleAllOrders(ReturnInquireAboutCustomOrdersBen returnInquireAboutCustomOrdersBen) {
        if (returnInquireAboutCustomOrdersBen != null && returnInquireAboutCustomOrdersBen.getRows() != null) {
            List<ReturnInquireAboutCustomOrdersBen.RowsBean> orderList = returnInquireAboutCustomOrdersBen.getRows();
            // Page 1 replaces the rows and later pages are appended.
            if (pageNum == 1) {
                orderRows.clear();
            }
            orderRows.addAll(orderList);
            // 如果数据为空，显示空视图
            if (!orderRows.isEmpty()) {
                mIvEmpty.setVisibility(View.GONE);
            } else {
                mIvEmpty.setVisibility(View.VISIBLE);
            }
            // A fresh copy is passed so the adapter is not given the list object that later
            // replies clear and refill.
            ordersListAdapter.setmData(new ArrayList<>(orderRows));
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();

            // 判断返回的数据量是否小于每页显示数量
            if (orderList.size() < pageSize) {
                pull_to_refresh_layout.setEnableLoadMore(false);
            }else {
                pull_to_refresh_layout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onCustomizeOrderDetails(ReturnCustomizeOrderDetailsBen AddNewOrderBen) {

    }

    @Override
    public void onOptionallyModifyOrder(ReturnOptionallyModifyOrderBen AddNewOrderBen) {

    }

    @Override
    public void onDeleteOrder(ReturnDeleteOrderBen AddNewOrderBen) {

    }

    @Override
    public void onClassifyInquireAboutCustomOrders(ReturnInquireAboutCustomOrdersBen AddNewOrderBen) {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(getContext(),msg);
        // Only a failed load-more past page 1 is rolled back, so the next load-more asks for the
        // same page again. Example: page 3 fails while loading, pageNum drops to 2, and the retry
        // raises it to 3.
        if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    /**
     * After a cancel reply, the list is requested again from page 1. getMsg() must not be null
     * here.
     */
    @Override
    public void onCancellationOrder(ReturnCancellationOrderBen cancellationOrderBen) {
        ToastUtils.ShowToast(getContext(),cancellationOrderBen.getMsg().toString());
        pageNum = 1;
        RefreshData();
    }

    /**
     * Both presenters are released after the superclass teardown; they are created in
     * InitializeView, so this relies on onCreateView having run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clientPurchasePresenter.onDestroy();
        cancellationOrderPresenter.onDestroy();
    }
}
