/*
 * Shows the designer's order list in a single RecyclerView with pull-to-refresh and load-more. The
 * fragment builds the list of order statuses once per view and passes it to
 * DesignerOrderListPresenter on every refresh and load-more. The presenter fetches pages and calls
 * back through IDesignerOrderListView to replace or extend the adapter's rows and to stop the
 * refresh header or load-more footer. A fresh load runs on each onResume, and the presenter's
 * subscriptions are released in onDestroy.
 */
package com.zx.eselected.designer.order.list;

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
import com.zx.eselected.designer.order.detail.DesignerOrderDetailActivity;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DesignerOrderListFragment extends BaseFragment implements IDesignerOrderListView {
    private DesignerOrderListPresenter mPresenter = null;
    private DesignerOrderListAdapter mAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;
    private List<String> mStatusList = new ArrayList<>();

    public DesignerOrderListFragment() {
        //需要空的公共构造函数

    }


    public static DesignerOrderListFragment newInstance() {
        return new DesignerOrderListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designer_order_list, container, false);
        // The view can be created again for the same fragment instance, so the previous presenter
        // is destroyed first and its pending requests stop calling back into the old views.
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = new DesignerOrderListPresenter(getActivity(), this);
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        mAdapter = new DesignerOrderListAdapter(getActivity());
        mAdapter.setOnRecyclerViewItemClickListener(new DesignerOrderListAdapter.OnItemClickListener() {
            @Override
            public void onToDesignOrderDetail(DesignerOrderListBean.RowsBean infos) {
                // Tapping an order opens its detail screen with that row's id; when the user comes
                // back, onResume reloads the list.
                DesignerOrderDetailActivity.start(getActivity(), infos.id);
            }

            @Override
            public void onEvaluatedClick(int position, String OrderDI) {
            }
        });

        // One span makes this a single-column list.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(manager);
        int itemDecorationWidth = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getContext(), itemDecorationWidth);
        rv_list.addItemDecoration(spaceDecoration);
        rv_list.setAdapter(mAdapter);

        // Cleared first because onCreateView may run more than once; without it each new view
        // would add the seven statuses again and every request would carry duplicates.
        mStatusList.clear();
        // Each status label is mapped through Constants.DesignerOrderStatus and stored as a
        // string; the same list filters both refresh and load-more requests.
        mStatusList.add(String.valueOf(Constants.DesignerOrderStatus("待评估")));
        mStatusList.add(String.valueOf(Constants.DesignerOrderStatus("量尺中")));
        mStatusList.add(String.valueOf(Constants.DesignerOrderStatus("待设计")));
        mStatusList.add(String.valueOf(Constants.DesignerOrderStatus("审核中")));
        mStatusList.add(String.valueOf(Constants.DesignerOrderStatus("重新设计")));
        mStatusList.add(String.valueOf(Constants.DesignerOrderStatus("待支付")));
        mStatusList.add(String.valueOf(Constants.DesignerOrderStatus("待报价")));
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
        return view;
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void onRefreshList(DesignerOrderListBean orders) {
        // Replaces all rows with the first page.
        mAdapter.setData(orders.rows);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(DesignerOrderListBean orders) {
        // Ends the load-more footer before the new page is added after the existing rows.
        finishLoadMore(false);
        mAdapter.appendData(orders.rows);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noData) {
        // True shows the no-more-data footer so no further load-more is offered; false just ends
        // the current load-more animation.
        if (noData) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one each time the fragment becomes visible, including its first display.
        mPresenter.refreshList(mStatusList);
    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the header animation and fires onRefresh, which calls refreshList.
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
