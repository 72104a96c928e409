/*
 * Shows acceptance orders in any of four statuses, each found through
 * Constants.AcceptanceOrderStatus from its label. They appear in a one-column list with
 * pull-to-refresh and load-more. initializeView builds the list, the adapter and an
 * AcceptanceOrderListPresenter, requests the first page, and attaches a listener that sends the
 * same four-entry filter on every refresh or load-more. The presenter calls back into the
 * AcceptanceOrderListView methods here, which swap or extend the adapter's rows and decide whether
 * the empty image shows. onDestroy is forwarded to the presenter.
 */
package com.zx.eselected.acceptance.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.adapte.AcceptanceOrdersListAdapter;
import com.zx.eselected.acceptance.home.entity.ReturnInspectingEngineerOrderInspectingPageBen;
import com.zx.eselected.acceptance.home.presenter.AcceptanceOrderListPresenter;
import com.zx.eselected.acceptance.home.view.AcceptanceOrderListView;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceUnderwayFragment extends BaseFragment implements AcceptanceOrderListView {
    private static final String ARG_PARAM1 = "param1";
    private AcceptanceOrdersListAdapter acceptanceOrdersListAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private BottomSheetDialog bottomSheetDialog = null;
    private View bottomView = null;
    private ImageView btn_shutdown = null;
    private TextView tv_door_time = null;
    private TextView tv_addres = null;
    private TimePickerView pickerView = null;
    private TextView btn_cancel = null;
    private TextView btn_submit = null;
    private AcceptanceOrderListPresenter acceptanceOrderListPresenter = null;

    /**
     * Creates the fragment with param1 in its arguments under ARG_PARAM1. The framework restores
     * that bundle if it recreates the fragment later.
     */
    public static AcceptanceUnderwayFragment newInstance(String param1) {
        AcceptanceUnderwayFragment fragment = new AcceptanceUnderwayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold rv_list, iv_empty and pull_to_refresh_layout. It is not attached to
        // container because the fragment manager does that with the view returned here.
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);
        initializeView(view);
        return view;
    }

    private void initializeView(View view) {
        // The fragment is given to the presenter as its view, so its responses come back through
        // onRefreshList, onAppendList, onError and the finish methods.
        acceptanceOrderListPresenter = new AcceptanceOrderListPresenter(getContext(), this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        acceptanceOrdersListAdapter = new AcceptanceOrdersListAdapter(getContext());
        // With a span count of 1, each order card fills a whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        // px16 is turned into an integer pixel size for this screen and handed to
        // SpaceItemDecoration as the item spacing.
        int space = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), space);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(acceptanceOrdersListAdapter);
        // Four status values, each converted to a string, go into one list in this order. The
        // presenter receives the whole list at once, and the listener below captures the same list
        // object, so refresh and load-more use an identical filter.
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(Constants.AcceptanceOrderStatus("待结算")));
        list.add(String.valueOf(Constants.AcceptanceOrderStatus("待提交")));
        list.add(String.valueOf(Constants.AcceptanceOrderStatus("待预约")));
        list.add(String.valueOf(Constants.AcceptanceOrderStatus("待上门")));
        // Issued only after mIvEmpty and the adapter are set, because onRefreshList relies on
        // both.
        acceptanceOrderListPresenter.refreshAcceptanceOrderList(list);
        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                acceptanceOrderListPresenter.appendAcceptanceOrderList(list);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                acceptanceOrderListPresenter.refreshAcceptanceOrderList(list);
            }
        });
    }

    @Override
    public void onRefreshList(ReturnInspectingEngineerOrderInspectingPageBen returnInspectingEngineerOrderInspectingPageBen) {
        // Only a response that is present and has code 200 ends the refresh and updates the rows.
        // A null response or a code such as 404 shows the empty image and a toast, and keeps the
        // rows already shown.
        if (returnInspectingEngineerOrderInspectingPageBen == null) {
            ToastUtils.ShowToast(getContext(), "获取列表失败");
            mIvEmpty.setVisibility(View.VISIBLE);
        } else if (returnInspectingEngineerOrderInspectingPageBen.getCode() != 200) {
            mIvEmpty.setVisibility(View.VISIBLE);
            ToastUtils.ShowToast(getContext(), returnInspectingEngineerOrderInspectingPageBen.getMsg());
        } else {
            finishRefreshing();
            // When rows is null or has size 0, the adapter receives a new empty list, which clears
            // results from the previous refresh. The empty image and a toast are then shown.
            if (returnInspectingEngineerOrderInspectingPageBen.getRows() == null
                    || returnInspectingEngineerOrderInspectingPageBen.getRows().size() == 0) {
                mIvEmpty.setVisibility(View.VISIBLE);
                acceptanceOrdersListAdapter.setmData(new ArrayList<>());
                mIvEmpty.setVisibility(View.VISIBLE);
                ToastUtils.ShowToast(getContext(), "暂无数据哦~");
            } else {
                mIvEmpty.setVisibility(View.GONE);
                acceptanceOrdersListAdapter.setmData(returnInspectingEngineerOrderInspectingPageBen.getRows());
            }
            // Placed after both branches so the RecyclerView redraws from whatever setmData
            // installed.
            acceptanceOrdersListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appended pages are added after the rows shown, while refresh replaces them through setmData.
     * This method always finishes load-more with noMore false and hides the empty image.
     */
    @Override
    public void onAppendList(ReturnInspectingEngineerOrderInspectingPageBen returnInspectingEngineerOrderInspectingPageBen) {
        finishLoadMore(false);
        mIvEmpty.setVisibility(View.GONE);
        acceptanceOrdersListAdapter.mData.addAll(returnInspectingEngineerOrderInspectingPageBen.getRows());
        // Rebinds every row, not only the appended range.
        acceptanceOrdersListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // true switches SmartRefreshLayout to its no-more-data footer, after which pull-up no
        // longer loads; false just closes the loading footer. In this class, onAppendList passes
        // false.
        if (noMore) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh shows the pull-down animation and invokes the onRefresh listener, so the
        // four-status list is requested again.
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onError(String errorMessage) {
        // The error text is only shown as a toast; the rows and the refresh state are unchanged.
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy on the presenter created in initializeView.
        acceptanceOrderListPresenter.onDestroy();
    }
}
