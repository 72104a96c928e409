/*
 * Shows the user's works access history in a RecyclerView inside a SmartRefreshLayout, and acts as
 * the RecordWorksView for a RecordWorksPresenter. onCreateView builds the screen: it sets up the
 * presenter, list, decorations and adapter, then requests the first page. Pull-to-refresh and
 * load-more gestures are routed to refreshList and appendList. Presenter callbacks replace or
 * extend the adapter data and stop the matching indicator. onDestroy cancels the presenter's
 * pending requests.
 */
package com.zx.eselected.client.mine.record.fragment.works;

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
import com.zx.eselected.client.mine.record.adapte.RecordsWorksAdapter;
import com.zx.eselected.client.mine.record.entity.ReturnRecordsWorksBen;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.Objects;

public class WorkRecordFragment extends BaseFragment implements RecordWorksView {
  
    private static final String ARG_PARAM1 = "param1";

    private RecordsWorksAdapter recordsWorksAdapter = null;
    private RecyclerView rv_list  = null;
    private SmartRefreshLayout pull_refresh_layout  = null;
    private RecordWorksPresenter recordWorksPresenter = null;

    public WorkRecordFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment WorkRecordFragment.
     */
    public static WorkRecordFragment newInstance(String param1) {
        WorkRecordFragment fragment = new WorkRecordFragment();
        // The argument is kept in the fragment's arguments bundle under ARG_PARAM1, so it survives
        // recreation of the fragment by the framework.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View 
                view = inflater.inflate(R.layout.fragment_workrecord, container, false);
   setInitializeView(view);
        return view;
    }


    /**
     * 初始化页面控件
     * @param view
     */
    private void setInitializeView(View view) {
        // The presenter is created first because the refreshList call further down needs it. It
        // receives this fragment as its view.
        recordWorksPresenter = new RecordWorksPresenter(getContext(), this);

        rv_list = view.findViewById(R.id.rv_list);
        pull_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        //设置分隔线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(dividerItemDecoration);

        //设置样式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(linearLayoutManager);

        //设置适配器
        recordsWorksAdapter = new RecordsWorksAdapter(getContext());
        rv_list.setAdapter(recordsWorksAdapter);

        // A second vertical divider, using the grey drawable, is added after the default one
        // above. requireNonNull throws at once if the drawable cannot be loaded.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(),R.drawable.divider_grey)));
        rv_list.addItemDecoration(divider);

        //设置间距
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(spaceItemDecoration);
        //请求网路数据
        recordWorksPresenter.refreshList();

        // The listener is set after the first refreshList call. Results are delivered later on the
        // main thread, so the adapter and refresh layout are already in place when the callbacks
        // run.
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                recordWorksPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                recordWorksPresenter.refreshList();
            }
        });

    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(),err);
    }

    @Override
    public void onRefreshList(ReturnRecordsWorksBen returnRecordsWorksBen) {
        // Replaces the adapter's whole data set with this page's rows. The presenter calls this
        // after a refresh, and also for an empty non-null page.
        recordsWorksAdapter.setmData(returnRecordsWorksBen.getRows());
        recordsWorksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturnRecordsWorksBen returnRecordsWorksBen) {
        // On a successful append, the presenter has already called finishLoadMore with its own
        // flag. This second call, with false, runs after that one.
        finishLoadMore(false);
        recordsWorksAdapter.appendData(returnRecordsWorksBen.getRows());
        recordsWorksAdapter.notifyDataSetChanged();

    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // true switches the layout to its no-more-data state; false only stops the load-more
        // animation.
        if(noMore) pull_refresh_layout.finishLoadMoreWithNoMoreData();
        else pull_refresh_layout.finishLoadMore();
    }

    @Override
    public void showRefreshing() {
        // autoRefresh starts the layout's own refresh animation, which fires onRefresh and
        // therefore refreshList.
        pull_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending subscriptions so that no response reaches this
        // fragment's views after destruction.
        recordWorksPresenter.onDestroy();
    }
}
