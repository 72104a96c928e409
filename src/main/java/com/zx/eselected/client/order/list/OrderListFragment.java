/*
 * Shows one status-filtered list of the customer's orders and routes loading and order actions
 * through OrderListPresenter, which reports back through the IOrderListView methods here.
 * Pull-down refresh and pull-up load more ask the presenter for a fresh or next page, and the
 * results replace or extend the adapter's rows. Card buttons either open another screen or ask the
 * presenter to act, and each successful action shows a toast and reloads. The list is also cleared
 * and reloaded on every resume.
 */
package com.zx.eselected.client.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.contract.sign.SignContractActivity;
import com.zx.eselected.client.order.detail.OrderDetailActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment implements IOrderListView {

    private OrderListPresenter mPresenter = null;
    private OrderListAdapter mAdapter = null;
    private ImageView mIvEmpty = null;

    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    /**
     * The status filter sent with every load; null means no filter. It is set by the private
     * constructor and restored from the arguments after the system recreates the fragment.
     */
    private List<String> mStatusList = null;
    private String customizationOrderId;

    /**
     * Reached only through newInstance. The system recreates fragments through the public no-arg
     * constructor, which leaves mStatusList null until onCreate reads the arguments.
     */
    private OrderListFragment(List<String> statusList){
        mStatusList = new ArrayList<>();
        mStatusList = statusList;
    }
    public OrderListFragment(){
    }
    public static OrderListFragment newInstance(List<String> statusList){
        OrderListFragment fragment = new OrderListFragment(statusList);
        Bundle args = new Bundle();
        // Copied into an ArrayList because Bundle stores string lists only as ArrayList. A null
        // stays null, so the no-filter case also survives recreation.
        args.putStringArrayList("statusList", statusList == null ? null : new ArrayList<>(statusList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the field only when no constructor value exists, which is after recreation. On the
        // newInstance path both sources hold the same values.
        if (mStatusList == null && getArguments() != null) {
            mStatusList = getArguments().getStringArrayList("statusList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_list, container, false);

        // A new presenter is made for each view creation, and onDestroy releases the latest one.
        mPresenter = new OrderListPresenter(getActivity(), this);
        rv_list = v.findViewById(R.id.rv_list);

        mIvEmpty = v.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = v.findViewById(R.id.pull_to_refresh_layout);
        mAdapter = new OrderListAdapter(getActivity());
        mAdapter.setOnRecyclerViewItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(OrderListBean.RowsBean orderItem) {
                // refId is passed as the customization order id alongside id, so the detail screen
                // receives both.
                customizationOrderId = orderItem.refId;
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderID", orderItem.id);
                intent.putExtra("customizationOrderId", customizationOrderId);
                startActivity(intent);
            }

            @Override
            public void onConfirmReceipt(OrderListBean.RowsBean orderItem) {
                mPresenter.confirmReceipt(orderItem.id);
            }

            @Override
            public void onConfirmAcceptance(OrderListBean.RowsBean orderItem) {
                mPresenter.confirmAcceptance(orderItem.id);
            }

            @Override
            public void onSignContract(OrderListBean.RowsBean orderItem) {
                // Signing happens in another screen, so no presenter call is made here. The list
                // reloads through onResume when the user returns.
                SignContractActivity.start(getActivity(), orderItem.id);
            }

            @Override
            public void onCancleOrder(OrderListBean.RowsBean orderItem) {
                mPresenter.cancleOrder(orderItem.id);
            }
        });
        // One span, so the grid lays out cards in a single column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);
        // Only the last spacing argument is non-zero: 16dp converted to pixels for the screen
        // density.
        SpaceItemDecoration decoration = new SpaceItemDecoration(getContext(), 0, 0, 0, UnitUtils.dp2px(getActivity(), 16f));
        rv_list.addItemDecoration(decoration);
        rv_list.setAdapter(mAdapter);

        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both listeners pass the same mStatusList, so paging and refresh always use one
                // filter.
                mPresenter.appendList(mStatusList);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList(mStatusList);
            }
        });
        return v;
    }

    @Override
    public void showErrTip(String tip) {
        ToastUtils.ShowToast(getContext(), tip);
    }

    @Override
    public void onRefreshList(OrderListBean org) {
        // Replaces every row with org.rows, which may be null if the response lacked rows.
        mAdapter.setData(org.rows);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(OrderListBean org) {
        // Stops the load-more animation before appending. false keeps later pages requestable.
        finishLoadMore(false);
        mAdapter.appendData(org.rows);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfromReceiptResult(CommonResultBean bean) {
        // A fixed success message, then a reload so the changed order shows its new status. The
        // three handlers below follow the same pattern.
        showErrTip("\u786e\u8ba4\u6536\u8d27\u6210\u529f");
        mPresenter.refreshList(mStatusList);
    }

    @Override
    public void onConfromAcceptanceResult(CommonResultBean bean) {
        showErrTip("\u786e\u8ba4\u9a8c\u6536\u6210\u529f");
        mPresenter.refreshList(mStatusList);
    }

    @Override
    public void onSignContractResult(CommonResultBean bean) {
        showErrTip("\u5408\u540c\u7b7e\u8ba2\u6210\u529f");
        mPresenter.refreshList(mStatusList);
    }

    @Override
    public void onCancelOrderResult(CommonResultBean bean) {
        showErrTip("\u8ba2\u5355\u53d6\u6d88\u6210\u529f");
        mPresenter.refreshList(mStatusList);
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean nilData) {
        // true puts the layout in its no-more-data state, so pulling up stops asking for pages.
        if(nilData){
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        }else{
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first drops stale cards, e.g. after returning from the detail or contract
        // screen, before the fresh first page arrives.
        mAdapter.clearData();
        mPresenter.refreshList(mStatusList);
    }

    @Override
    public void showRefreshing() {
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
