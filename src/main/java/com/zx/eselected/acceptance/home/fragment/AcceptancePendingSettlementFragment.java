/*
 * Lists acceptance orders with the single status that Constants.AcceptanceOrderStatus maps from
 * the label "待结算", in a one-column RecyclerView inside a SmartRefreshLayout. initializeView
 * connects the views, the adapter and an AcceptanceOrderListPresenter, then requests the first
 * page. Pull gestures reuse the same one-entry filter for refresh and load-more. The presenter
 * reports results through the AcceptanceOrderListView methods implemented here: a refresh replaces
 * the adapter's rows, and a load-more extends them.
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

public class AcceptancePendingSettlementFragment extends BaseFragment implements AcceptanceOrderListView {

    private static final String ARG_PARAM1 = "param1";
    private AcceptanceOrdersListAdapter acceptanceOrdersListAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private AcceptanceOrderListPresenter acceptanceOrderListPresenter = null;

    /**
     * Static factory that stores param1 in the arguments bundle, so the value is still there when
     * the framework recreates the fragment.
     */
    public static AcceptancePendingSettlementFragment newInstance(String param1) {
        AcceptancePendingSettlementFragment fragment = new AcceptancePendingSettlementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout supplies the three view ids looked up in initializeView. It is not
        // attached here because the fragment manager places it in container.
        View view = inflater.inflate(R.layout.fragment_ongoings, container, false);
        initializeView(view);
        return view;
    }

    private void initializeView(View view) {
        // Passing this makes the fragment the presenter's view; every result arrives through the
        // callback methods of this class.
        acceptanceOrderListPresenter = new AcceptanceOrderListPresenter(getContext(), this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        acceptanceOrdersListAdapter = new AcceptanceOrdersListAdapter(getContext());
        // One span means each order takes a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        // px16 becomes a pixel size for the current display and sets the spacing given to
        // SpaceItemDecoration.
        int space = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), space);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(acceptanceOrdersListAdapter);
        // Holds exactly one status value as a string. Because the anonymous listener captures this
        // local list, first load, refresh and load-more all query the same status.
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(Constants.AcceptanceOrderStatus("待结算")));
        // Called after the adapter is attached and mIvEmpty is found, since the refresh callback
        // touches both.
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
    public void onError(String errorMessage) {
        // Shows the presenter's error text as a toast. The list and the refresh state are left as
        // they are.
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It reaches the presenter created in initializeView.
        acceptanceOrderListPresenter.onDestroy();
    }

    @Override
    public void onRefreshList(ReturnInspectingEngineerOrderInspectingPageBen returnInspectingEngineerOrderInspectingPageBen) {
        // Only a non-null response with code 200 ends the refresh animation and changes the rows.
        // A null response or any other code, such as 401, shows the empty image and a toast, and
        // leaves the current rows in place.
        if (returnInspectingEngineerOrderInspectingPageBen == null) {
            ToastUtils.ShowToast(getContext(), "获取列表失败");
            mIvEmpty.setVisibility(View.VISIBLE);
        } else if (returnInspectingEngineerOrderInspectingPageBen.getCode() != 200) {
            mIvEmpty.setVisibility(View.VISIBLE);
            ToastUtils.ShowToast(getContext(), returnInspectingEngineerOrderInspectingPageBen.getMsg());
        } else {
            finishRefreshing();
            // Both a null rows list and one of size 0 count as empty. The adapter gets a new empty
            // list, so the previous page does not remain visible.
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
            // Shared by both branches; it makes the RecyclerView rebind to the data just set.
            acceptanceOrdersListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike refresh, this adds the rows after the ones shown and always hides the empty image. It
     * also ends load-more with noMore false.
     */
    @Override
    public void onAppendList(ReturnInspectingEngineerOrderInspectingPageBen returnInspectingEngineerOrderInspectingPageBen) {
        finishLoadMore(false);
        mIvEmpty.setVisibility(View.GONE);
        acceptanceOrdersListAdapter.mData.addAll(returnInspectingEngineerOrderInspectingPageBen.getRows());
        // Triggers a full rebind rather than an insert range.
        acceptanceOrdersListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // With noMore true, the layout enters SmartRefreshLayout's no-more-data state and stops
        // offering load-more; with false, the loading footer simply closes. onAppendList always
        // passes false.
        if (noMore) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // Starts the refresh animation from code, which in turn calls the onRefresh listener and
        // so refreshAcceptanceOrderList.
        pull_to_refresh_layout.autoRefresh();
    }
}
