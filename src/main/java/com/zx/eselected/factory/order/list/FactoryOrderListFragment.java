/*
 * Shows the factory's active production orders in a pull-to-refresh list. onCreateView builds a
 * fresh presenter and adapter, fixes the status filter, and routes pull-to-refresh and load-more
 * gestures to the presenter. onResume reloads the first page each time the fragment comes back to
 * the foreground. The presenter calls back through IFactoryOrderListView to replace or extend the
 * adapter's rows and to stop the refresh and load-more indicators, and onDestroy releases the
 * presenter.
 */
package com.zx.eselected.factory.order.list;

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
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.order.detail.FactoryOrderDetailActivity;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FactoryOrderListFragment extends BaseFragment implements IFactoryOrderListView {
    private FactoryOrderListPresenter mPresenter = null;
    private FactoryOrderListAdapter mAdapter = null;

    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private List<String> mStatusList = new ArrayList<>();

    public static FactoryOrderListFragment newInstance() {
        FactoryOrderListFragment fragment = new FactoryOrderListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_factory_order_list, container, false);
        // The view can be recreated while the fragment lives, so the previous presenter is torn
        // down before a new one is bound to this view.
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = new FactoryOrderListPresenter(getActivity(), this);

        rv_list = layout.findViewById(R.id.rv_list);

        mIvEmpty = layout.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = layout.findViewById(R.id.pull_to_refresh_layout);
        mAdapter = new FactoryOrderListAdapter(getActivity());
        // Every row action, including delivery and add-delivery, opens the same detail screen with
        // the order id.
        mAdapter.setOnRecyclerViewItemClickListener(new FactoryOrderListAdapter.OnItemClickListener() {
            @Override
            public void onToDetail(FactoryOrderListBean.RowsBean orderItem) {
                FactoryOrderDetailActivity.start(getActivity(), orderItem.id);
            }

            @Override
            public void onDelivery(FactoryOrderListBean.RowsBean orderItem) {
                FactoryOrderDetailActivity.start(getActivity(), orderItem.id);
            }

            @Override
            public void onAddDelivery(FactoryOrderListBean.RowsBean orderItem) {
                FactoryOrderDetailActivity.start(getActivity(), orderItem.id);
            }
        });
        // A one-column grid, so rows stack as a vertical list, spaced by the item decoration.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);
        int position = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(getContext(), position);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setAdapter(mAdapter);

        // Cleared first because the list outlives the view, so a recreated view does not add the
        // three statuses a second time.
        mStatusList.clear();
        // Filters on three statuses looked up by label in Constants. Refresh and load-more share
        // this list, so both query the same set.
        mStatusList.add(String.valueOf(Constants.ProductionOrderStatus("待生产")));
        mStatusList.add(String.valueOf(Constants.ProductionOrderStatus("待发货")));
        mStatusList.add(String.valueOf(Constants.ProductionOrderStatus("待收货")));

        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendList(mStatusList);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshList(mStatusList);
            }
        });

        return layout;
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void onRefreshList(FactoryOrderListBean orders) {
        // Replaces the rows with the first page. The refresh indicator is stopped separately,
        // through finishRefreshing.
        mAdapter.setData(orders.rows);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(FactoryOrderListBean orders) {
        // Passing false stops the footer's loading state but still lets further pages be
        // requested.
        finishLoadMore(false);
        mAdapter.appendData(orders.rows);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean isEnd) {
        // True marks that no more data exists, so the footer shows its end state instead of
        // loading again.
        if (isEnd) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the fragment resumes, including its first display;
        // mPresenter is already set by onCreateView at this point.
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
