/*
 * Shows the collected-works list in a single-column RecyclerView inside a pull-to-refresh layout.
 * onCreateView builds the view, creates the presenter and triggers the first refresh. Pull
 * gestures then call refreshList or appendList, and the presenter answers through the
 * CollectionWorksView methods below, which update the adapter and the refresh layout's state.
 * onDestroy hands cleanup to the presenter.
 */
package com.zx.eselected.client.mine.collect.fragment.works;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.mine.collect.adapte.CollectionWorksListCollectAdapter;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

/**
 * 作品收藏
 */
public class WorkCollectFragment extends BaseFragment implements CollectionWorksView {
    private static final String ARG_PARAM1 = "param1";

    private CollectionWorksPresenter collectionWorksPresenter = null;
    private CollectionWorksListCollectAdapter collectionWorksListCollectAdapter = null;


    private RecyclerView rv_list = null;
    private SmartRefreshLayout pull_refresh_layout = null;

    public WorkCollectFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the given value in the arguments bundle under ARG_PARAM1, so it is kept with the
     * fragment when the system recreates it.
     */
    public static WorkCollectFragment newInstance(String param1) {
        WorkCollectFragment fragment = new WorkCollectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_work_collect, container, false);
        setInitializeView(view);


        return view;
    }

    private void setInitializeView(View rootView) {
        collectionWorksPresenter=new CollectionWorksPresenter(getContext(), this);

        rv_list=rootView.findViewById(R.id.rv_list);
        pull_refresh_layout=rootView.findViewById(R.id.pull_to_refresh_layout);

        // The first refresh starts before the adapter is attached, but its result is delivered
        // through the main thread's queue, so onRefreshList runs only after this method has
        // returned and the adapter exists.
        collectionWorksPresenter.refreshList();

        collectionWorksListCollectAdapter=new CollectionWorksListCollectAdapter(getContext());
        rv_list.setAdapter(collectionWorksListCollectAdapter);

        // Span count 1 gives a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);
        // Uses the px16 dimension as the spacing passed to the item decoration.
        int itemDecoration = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getContext(), itemDecoration);
        rv_list.addItemDecoration(spaceDecoration);

        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                collectionWorksPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                collectionWorksPresenter.refreshList();
            }
        });

    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(),err);
    }

    @Override
    public void onRefreshList(ReturnDesignerCollectionListBen returnDesignerCollectionListBen) {
        // Replaces all rows; an empty page clears them.
        collectionWorksListCollectAdapter.setmData(returnDesignerCollectionListBen.getRows());
        collectionWorksListCollectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(ReturnDesignerCollectionListBen returnDesignerCollectionListBen) {
        // This runs after any finishLoadMore call the presenter made for the same response, so the
        // layout ends up in the plain finished state.
        finishLoadMore(false);
        collectionWorksListCollectAdapter.appendData(returnDesignerCollectionListBen.getRows());
        collectionWorksListCollectAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();

    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // noMore true switches the footer to its no-more-data state; false only ends the current
        // load.
        if(noMore){
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        }else{
            pull_refresh_layout.finishLoadMore();
        }

    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the pull animation and, through the listener set above, also calls
        // refreshList.
        pull_refresh_layout.autoRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests so none reports back to this destroyed
        // fragment.
        collectionWorksPresenter.onDestroy();
    }
}
