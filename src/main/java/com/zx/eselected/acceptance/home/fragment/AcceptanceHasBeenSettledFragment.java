/*
 * Shows a one-column, pull-to-refresh list of acceptance orders filtered to the one status that
 * Constants.AcceptanceOrderStatus returns for the label "已完成". onCreateView inflates the layout,
 * and initializeView wires up the views, the adapter and an AcceptanceOrderListPresenter, then
 * asks for the first page. Pull-down and pull-up call the presenter's refresh and append methods
 * with the same status list. The presenter answers through the AcceptanceOrderListView callbacks
 * below, which replace or extend the adapter's rows and switch the empty image on or off.
 */
package com.zx.eselected.acceptance.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class AcceptanceHasBeenSettledFragment extends BaseFragment implements AcceptanceOrderListView {

    private static final String ARG_PARAM1 = "param1";
    private AcceptanceOrdersListAdapter acceptanceOrdersListAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private AcceptanceOrderListPresenter acceptanceOrderListPresenter = null;

    /**
     * Puts param1 into the arguments bundle under ARG_PARAM1, which Android keeps when it
     * recreates the fragment.
     */
    public static AcceptanceHasBeenSettledFragment newInstance(String param1) {
        AcceptanceHasBeenSettledFragment fragment = new AcceptanceHasBeenSettledFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain rv_list, iv_empty and pull_to_refresh_layout for initializeView
        // to find. attachToRoot is false because the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);
        initializeView(view);
        return view;
    }

    private void initializeView(View view) {
        // The presenter gets this fragment as its view, so its results come back through
        // onRefreshList, onAppendList and the other overrides here.
        acceptanceOrderListPresenter = new AcceptanceOrderListPresenter(getContext(), this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        acceptanceOrdersListAdapter = new AcceptanceOrdersListAdapter(getContext());
        // A span count of 1 makes the grid place one order per row, so it behaves like a vertical
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        // The px16 dimension is resolved to whole pixels for the current screen density and passed
        // to SpaceItemDecoration as its spacing.
        int space = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), space);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(acceptanceOrdersListAdapter);
        // The filter has one entry: the status value for the label, converted to a string. The
        // listener below captures this same list object, so every refresh and load-more sends the
        // same filter.
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(Constants.AcceptanceOrderStatus("已完成")));
        // The first page is requested only after the adapter and mIvEmpty are assigned, because
        // onRefreshList uses both when the result arrives.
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
        // There are three outcomes: no response, a code other than 200, or success. Only the
        // success branch calls finishRefreshing. For a code of 500, for example, the empty image
        // appears, getMsg() is shown as a toast, and the rows already in the adapter stay.
        if (returnInspectingEngineerOrderInspectingPageBen == null) {
            ToastUtils.ShowToast(getContext(), "获取列表失败");
            mIvEmpty.setVisibility(View.VISIBLE);
        } else if (returnInspectingEngineerOrderInspectingPageBen.getCode() != 200) {
            mIvEmpty.setVisibility(View.VISIBLE);
            ToastUtils.ShowToast(getContext(), returnInspectingEngineerOrderInspectingPageBen.getMsg());
        } else {
            finishRefreshing();
            // A null or empty rows list replaces the adapter data with a fresh empty list, so rows
            // from an earlier refresh disappear under the empty image.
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
            // Runs after either branch so the RecyclerView rebinds against whatever setmData has
            // just installed.
            acceptanceOrdersListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows are added after the ones shown, while refresh replaces them through setmData. Load-more
     * is always ended with noMore set to false.
     */
    @Override
    public void onAppendList(ReturnInspectingEngineerOrderInspectingPageBen returnInspectingEngineerOrderInspectingPageBen) {
        finishLoadMore(false);
        mIvEmpty.setVisibility(View.GONE);
        acceptanceOrdersListAdapter.mData.addAll(returnInspectingEngineerOrderInspectingPageBen.getRows());
        // Redraws the whole list, not just the range of new rows.
        acceptanceOrdersListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // true puts SmartRefreshLayout into its no-more-data state, which stops further pull-up
        // loads; false only ends the current load animation. This fragment itself passes only
        // false.
        if (noMore) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the pull-down animation and fires the onRefresh listener set in
        // initializeView, which requests the first page again.
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter after the framework's own teardown. The field is
        // assigned only in initializeView.
        acceptanceOrderListPresenter.onDestroy();
    }
}
