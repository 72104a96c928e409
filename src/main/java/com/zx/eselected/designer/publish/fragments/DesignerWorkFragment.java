/*
 * Shows the designer's works in a vertical pull-to-refresh list. Loading is left to
 * DesignerWorksPresenter, which calls back through the IDesignerWorksView methods to replace,
 * append or clear the adapter's data and to stop the spinners. Nothing is requested in
 * initializeView; the list is reloaded on every onResume and after each status toggle. Row actions
 * open the detail or edit screen with the row id, or flip the row's status between 1 and 2 through
 * the presenter. The load-more listener has no body.
 */
package com.zx.eselected.designer.publish.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.CommonResultBean;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.designer.publish.adapte.DesignWorksListAdapter;
import com.zx.eselected.designer.publish.entity.ReturnDesignMineArtworkPageBen;
import com.zx.eselected.designer.publish.presenter.DesignerWorksPresenter;
import com.zx.eselected.designer.publish.view.IDesignerWorksView;
import com.zx.eselected.designer.work.edit.DesignerWorkEditActivity;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;

public class DesignerWorkFragment extends BaseFragment implements IDesignerWorksView {

    /**
     * Key under which newInstance stores its argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    private DesignWorksListAdapter designWorksListAdapter = null;
    private ImageView mIvEmpty = null;
    private SmartRefreshLayout mPullRefreshLayout = null;
    private RecyclerView rv_list = null;
    private DesignerWorksPresenter mPresenter = null;

    public DesignerWorkFragment() {

    }

    public static DesignerWorkFragment newInstance(String param1) {
        DesignerWorkFragment fragment = new DesignerWorkFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_designer_works,container,false);
        initializeView(view);
        return view;
    }

    private void initializeView(View view) {
        // The presenter receives both this view, for callbacks, and the hosting activity.
        mPresenter = new DesignerWorksPresenter(this, getActivity());
        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        designWorksListAdapter = new DesignWorksListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        // Spacing is given in dp and converted to pixels, so the gaps scale with screen density:
        // 16dp goes in the first two decoration arguments and 6dp in the last two.
        int col_space = UnitUtils.dp2px(getActivity(), 16);
        int row_space = UnitUtils.dp2px(getActivity(), 6);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), col_space, col_space, row_space, row_space);
        rv_list.addItemDecoration(spaceItemDecoration);
        rv_list.setAdapter(designWorksListAdapter);
        setUpListeners();
        // Clicks on a row's controls reach the fragment through this listener, carrying the
        // clicked row.
        designWorksListAdapter.setOnRecyclerViewItemClickListener(new DesignWorksListAdapter.OnItemClickListener() {
            @Override
            public void onWorkClick(ReturnDesignMineArtworkPageBen.RowsBean rowsBean) {
                // Only the row id is passed; the detail screen receives nothing else from this
                // row.
                DesignerWorkDetailActivity.start(getActivity(), rowsBean.getId());
            }

            // Required by the listener interface; video taps have no action here.
            @Override
            public void onVideoClick(ReturnDesignMineArtworkPageBen.RowsBean rowsBean) {

            }

            @Override
            public void onEdit(ReturnDesignMineArtworkPageBen.RowsBean rowsBean) {
                // Edits are picked up when this fragment resumes, because onResume reloads the
                // list.
                DesignerWorkEditActivity.start(getActivity(), rowsBean.getId());
            }

            @Override
            public void onOnOff(ReturnDesignMineArtworkPageBen.RowsBean rowsBean) {
                // Example: a row with status 1 is sent as 2, and a row with status 2 is sent as 1.
                // Any other status sends no request.
                if (rowsBean.getStatus() == 1) {
                    mPresenter.onOff(rowsBean.getId(), 2);
                } else if (rowsBean.getStatus() == 2) {
                    mPresenter.onOff(rowsBean.getId(), 1);
                }
            }
        });
    }

    @Override
    public void onOffResult(CommonResultBean result) {
        // Shows a fixed success message without reading result, then reloads so the row shows its
        // new status.
        showErrTip("操作成功");
        mPresenter.refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and on every return from another screen. This is where the
        // initial load comes from, since initializeView requests nothing.
        mPresenter.refreshList();
    }

    private void setUpListeners() {
        mPullRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from the presenter's first page through refreshList.
                mPresenter.refreshList();
            }
        });
        mPullRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public void onRefreshList(ReturnDesignMineArtworkPageBen listBean) {
        finishRefreshing();
        // The adapter does not redraw on its own after setData, so notifyDataSetChanged is called
        // explicitly.
        designWorksListAdapter.setData(listBean.getRows());
        designWorksListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturnDesignMineArtworkPageBen listBean) {
        // Always passes false here, so an append never puts the layout into its no-more-data
        // state.
        finishLoadMore(false);
        designWorksListAdapter.appendData(listBean.getRows());
        designWorksListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean isNoMore) {
        // True shows the layout's no-more-data footer and stops further load-more gestures. False
        // only ends the current load.
        if (isNoMore) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // SmartRefreshLayout's autoRefresh plays the pull-down animation and fires the onRefresh
        // listener, which calls refreshList.
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void onClearList() {
        // Gives the adapter an empty list instead of null, then redraws.
        designWorksListAdapter.setData(new ArrayList<>());
        designWorksListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment's destruction on to the presenter after the framework's own
        // teardown.
        mPresenter.onDestroy();
    }
}
