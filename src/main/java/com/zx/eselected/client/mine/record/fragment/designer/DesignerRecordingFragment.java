/*
 * Shows the designer record list with pull-to-refresh and load-more, passing every network load to
 * a presenter and serving as the view that the presenter calls back. onCreateView inflates the
 * layout and hands it to setInitializeView, which creates the presenter, sets up the RecyclerView
 * with its adapter and decorations, starts the first page load and connects the refresh and
 * load-more gestures to refreshList and appendList. Results come back through onRefreshList and
 * onAppendList, which feed the adapter, and through the finish methods, which stop the layout's
 * indicators. onDestroy cancels the presenter's pending requests.
 */
package com.zx.eselected.client.mine.record.fragment.designer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.mine.record.adapte.DesignerRecordAdapter;
import com.zx.eselected.client.mine.record.entity.ReturmDesignerRecordBen;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.Objects;

/**
 * 设计师记录列表
 */
public class DesignerRecordingFragment extends BaseFragment implements DesignerRecordsView {
    private static final String ARG_PARAM1 = "param1";
    private DesignerRecordAdapter designerRecordAdapter = null;
    private DesignerRecordsPresenter designerRecordsPresenter = null;
    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_refresh_layout = null;


    /**
     * @param param1 Parameter 1.
     * @return A new instance of fragment DesignerRecordingFragment.
     */
    public static DesignerRecordingFragment newInstance(String param1) {
        // Storing param1 in the arguments bundle instead of a field lets it survive when the
        // system recreates the fragment.
        DesignerRecordingFragment fragment = new DesignerRecordingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=  inflater.inflate(R.layout.fragment_designer_recording, container, false);
        setInitializeView(view);
        return  view;
    }

    private void setInitializeView(View view) {
        // onCreateView can run again for the same fragment instance, so the previous presenter's
        // requests are cancelled before a new presenter replaces it.
        if (designerRecordsPresenter != null) {
            designerRecordsPresenter.onDestroy();
        }
        designerRecordsPresenter=new DesignerRecordsPresenter(getContext(), this);
        rv_list=view.findViewById(R.id.rv_list);
        pull_refresh_layout=view.findViewById(R.id.pull_to_refresh_layout);
        // Two divider decorations are added, this one with the default drawable and the second
        // with the grey drawable, followed by a spacing decoration; RecyclerView adds up the item
        // offsets of all three.
        DividerItemDecoration s = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(s);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(linearLayoutManager);
        designerRecordAdapter = new DesignerRecordAdapter(getContext());
        rv_list.setAdapter(designerRecordAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull fails here with a NullPointerException if the grey divider drawable
        // cannot be resolved.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider_grey)));
        rv_list.addItemDecoration(decoration);
        RecyclerView.ItemDecoration space = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(space);
        // The first page is requested as soon as the view is built, before the gesture listener is
        // attached; when it completes it still calls finishRefreshing.
        designerRecordsPresenter.refreshList();
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                designerRecordsPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                designerRecordsPresenter.refreshList();
            }
        });

    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(),err);
    }

    @Override
    public void onRefreshList(ReturmDesignerRecordBen returmDesignerRecordBen) {
        designerRecordAdapter.setmData(returmDesignerRecordBen.getRows());
        designerRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturmDesignerRecordBen returmDesignerRecordBen) {
        finishLoadMore(false);
        designerRecordAdapter.appendData(returmDesignerRecordBen.getRows());
        designerRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    /**
     * true puts the footer into its no-more-data state so further load-more gestures stop
     * requesting; false just ends the current load.
     */
    @Override
    public void finishLoadMore(boolean AllLoadMore) {
        if(AllLoadMore){
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        }else {
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // Starts the header's refresh animation from code instead of from a user pull.
        pull_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests so their callbacks no longer reach this
        // fragment.
        designerRecordsPresenter.onDestroy();
    }
}
