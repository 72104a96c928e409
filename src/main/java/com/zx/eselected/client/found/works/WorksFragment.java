/*
 * Shows a pull-to-refresh, load-more list of design artworks, leaving paging and network work to
 * WorksPresenter and getting results back through the IWorksView callbacks. onCreateView wires the
 * refresh gestures to the presenter's refreshList and appendList, sets up the RecyclerView with
 * WorksAdapter and item spacing, then creates the presenter and asks for the first page.
 * onRefreshList replaces the adapter's rows and scrolls to the top, while onAppendList adds rows
 * to the end, and each one closes its matching indicator. The presenter is released in onDestroy.
 */
package com.zx.eselected.client.found.works;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.found.works.adapte.WorksAdapter;
import com.zx.eselected.client.found.works.entity.ReturnDesignArtworkListBen;
import com.zx.eselected.client.found.works.presenter.WorksPresenter;
import com.zx.eselected.client.found.works.view.IWorksView;
import com.zx.eselected.client.toools.CustomSpaceItemDecoration;

import java.util.ArrayList;

/**
 * 作品列表
 */

public class WorksFragment extends BaseFragment implements IWorksView {
    /**
     * Key under which newInstance stores its argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private RecyclerView rv_list;
    private TextView tv_prompt;
    private SmartRefreshLayout pull_to_refresh_layout;
    private WorksPresenter mPresenter;
    private WorksAdapter worksAdapter;
    /**
     * Passes param1 through the arguments Bundle, which Android restores when it recreates the
     * fragment, unlike values given to a constructor.
     */
    public static WorksFragment newInstance(String param1) {;
        WorksFragment fragment = new WorksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_works, container, false);
        rv_list = view.findViewById(R.id.rv_list);
        tv_prompt = view.findViewById(R.id.tv_prompt);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);
        // mPresenter is only read when a gesture fires, by which time onCreateView has assigned it
        // below.
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> mPresenter.refreshList());
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> mPresenter.appendList());
        //设置item间间距
        int spaceInPixels = getResources().getDimensionPixelSize(R.dimen.px40);
        CustomSpaceItemDecoration customSpaceItemDecoration=new CustomSpaceItemDecoration(spaceInPixels);
        rv_list.addItemDecoration(customSpaceItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);
        worksAdapter = new WorksAdapter(getActivity());
        rv_list.setAdapter(worksAdapter);
        // The presenter is created after the adapter is attached, so any callback it triggers
        // finds the adapter and views ready.
        mPresenter = new WorksPresenter(this, getActivity());
        mPresenter.refreshList();
        return view;
    }

    @Override
    public void onClearList() {
        // A fresh mutable list, so a later appendData can add to it.
        worksAdapter.setData(new ArrayList<>());
        worksAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshList(ReturnDesignArtworkListBen listBean) {
        finishRefreshing();
        worksAdapter.setData(listBean.getRows());
        worksAdapter.notifyDataSetChanged();
        // After the rows are replaced, the list scrolls back to the first item.
        rv_list.smoothScrollToPosition(0);
    }

    @Override
    public void onAppendList(ReturnDesignArtworkListBen listBean) {
        // Passing false keeps load-more enabled, so another page can still be requested.
        finishLoadMore(false);
        worksAdapter.appendData(listBean.getRows());
        worksAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean isAll) {
        // true means every page has been loaded, so the footer shows that no more data is
        // available.
        if (isAll) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // Starts the refresh animation from code, which in SmartRefreshLayout also fires the
        // refresh listener set in onCreateView.
        pull_to_refresh_layout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own work once the fragment is destroyed.
        mPresenter.onDestroy();
    }

}
