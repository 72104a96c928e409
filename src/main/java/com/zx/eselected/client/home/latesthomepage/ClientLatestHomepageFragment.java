/*
 * Builds the latest home page from two feeds: a sideways two-row grid of product categories and a
 * two-column staggered recommendation list with pull-to-refresh and load-more. Categories come
 * from ProductCategoryPresenter, once when the view is built and again on every onResume, and
 * arrive through onProductCategory. Tapping a category stores its id and marks its position.
 * Recommendations come from HomeNewPresenter, and its results arrive through onAppendList and
 * onRefreshList, which also close the matching spinner. Both presenters are released in onDestroy,
 * and the banner and loading callbacks do nothing.
 */
package com.zx.eselected.client.home.latesthomepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.designerwork.NewDesignerWorkDetailActivity;
import com.zx.eselected.client.found.details.PersonalHomepageDetailsActivity;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.home.newhome.HomeNewPresenter;
import com.zx.eselected.client.home.newhome.HomeRecommendListBean;
import com.zx.eselected.client.home.newhome.IHomeNewView;
import com.zx.eselected.client.home.newhome.RecommendListAdapter;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新首页面
 */
public class ClientLatestHomepageFragment extends BaseFragment implements ProductCategoryView, IHomeNewView {
    private static final String ARG_PARAM1 = "param1";


    private String mParam1;

    private ProductCategoryPresenter productCategoryPresenter = null;
    private RecyclerView rv_classification = null;
    /**
     * Both values are fixed, so every category request, whether from setInitializeview or
     * onResume, asks for page 1 with 20 rows.
     */
    private Integer pageNum = 1;    //当前页
    private Integer pageSize = 20;    //每页20条
    private ClientLatestHomeFactoryClassificationAdapter clientLatestHomeFactoryClassificationAdapter = null;
    /**
     * Only a category tap assigns this, so it stays null until the first tap.
     */
    private Long classificationID; //选中的

    private SmartRefreshLayout mPullRefreshLayout = null;
    private RecyclerView mRecyclerView = null;

    private HomeNewPresenter mPresenter = null;     //总接口
    private RecommendListAdapter mAdapter;
    private LinearLayout mRecommendCateContainer = null;

    public ClientLatestHomepageFragment() {
        // Required empty public constructor
    }


    /**
     * The argument goes through a Bundle rather than a constructor so it survives when the system
     * recreates the fragment through the empty constructor.
     */
    public static ClientLatestHomepageFragment newInstance(String param1) {
        ClientLatestHomepageFragment fragment = new ClientLatestHomepageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_client_latest_homepage, container, false);
        setInitializeview(rootview);
        return rootview;
    }

    private void setInitializeview(View view) {
        //产品分类
        productCategoryPresenter = new ProductCategoryPresenter(this);
        // The request starts before the adapter is created. Its result is observed on the main
        // thread, so it can only arrive after this method returns, and by then the adapter field
        // is set.
        productCategoryPresenter.RoductCategory(pageNum,pageSize);
        rv_classification = view.findViewById(R.id.rv_classification);
        clientLatestHomeFactoryClassificationAdapter = new ClientLatestHomeFactoryClassificationAdapter(getContext());
        // With two rows laid out horizontally, items fill column by column and the list scrolls
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),2,RecyclerView.HORIZONTAL,false);
        rv_classification.setLayoutManager(layoutManager);
        rv_classification.setAdapter(clientLatestHomeFactoryClassificationAdapter);
        HomePageClassificationSpacing spacing= new HomePageClassificationSpacing(18);
        rv_classification.addItemDecoration(spacing);
        // Records the tapped id in classificationID and makes i the adapter's selected position,
        // which redraws the grid.
        clientLatestHomeFactoryClassificationAdapter.setOnRecyclerViewItemClickListener((i, categoryId) -> {
            classificationID = categoryId;
            clientLatestHomeFactoryClassificationAdapter.setThisPosition(i);
            clientLatestHomeFactoryClassificationAdapter.notifyDataSetChanged();
        });


        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        mRecyclerView = view.findViewById(R.id.list);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new RecommendListAdapter(getActivity());
        // Only designer and designer-work items open a page; a tap on any other type does nothing.
        mAdapter.setOnItemOptListener(item -> {
            if (item.type == RecommendListAdapter.TYPE_DESIGNER) {
                PersonalHomepageDetailsActivity.start(getActivity(), item.designer.id);
            } else if (item.type == RecommendListAdapter.TYPE_DESIGNER_WORK) {
                NewDesignerWorkDetailActivity.start(getActivity(), item.artwork.id);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(manager);
        // 12 dp is converted to pixels for the current screen and passed as the spacing for the
        // two columns.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2,
                UnitUtils.dp2px(getActivity(), 12.0F),false));

        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        // The listener reads mPresenter when a gesture fires, not when it is registered, so the
        // presenter created a few lines below is ready before any pull.
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendRecommend();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshRecommend();
            }
        });
        mPresenter=new HomeNewPresenter(this, getActivity());
        // Starts the first recommendation load at once, without waiting for the user to pull.
        mPresenter.refreshRecommend();

        mRecommendCateContainer = view.findViewById(R.id.recommend_cate_container);

    }

    @Override     //总 接口
    public void onProductCategory(ReturnpRoductCategoryBen returnpRoductCategoryBen) {
        // Each response replaces the whole category list, so the reload from onResume adds no
        // duplicates. A null rows list simply shows as empty.
        List<ReturnpRoductCategoryBen.RowsBean> rows = returnpRoductCategoryBen.getRows();  //取出总的集合
        clientLatestHomeFactoryClassificationAdapter.setmData(rows);
    }

    @Override
    public void onError(String e) {
        ToastUtils.ShowToast(getContext(), e);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one just after onCreateView has already sent
        // the same request, so categories are fetched again each time the page comes back into
        // view.
        productCategoryPresenter.RoductCategory(pageNum, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before onCreateView ran, when neither
        // presenter exists yet.
        if (productCategoryPresenter != null) {
            productCategoryPresenter.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onRefreshList(HomeRecommendListBean bean) {
        // Passing false keeps the load-more footer open for further pages. The new items are added
        // after the existing ones.
        finishLoadMore(false);
        mAdapter.appendData(bean.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(HomeRecommendListBean bean) {
        // Null gives the generic failure text, a non-200 code the server message; finishRefreshing
        // runs in every case.
        finishRefreshing();
        if (null == bean) {
            showErrTip(getString(R.string.fail));
        } else if (bean.code != 200) {
            showErrTip(bean.msg);
        } else {
            // A null list and an empty list both clear the adapter and show a no-data toast. The
            // list jumps back to the top in both cases.
            if (null == bean.list || bean.list.size() == 0) {
                mAdapter.setData(new ArrayList<>());
                showErrTip("无数据");
            } else {
                mAdapter.setData(bean.list);
            }
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Shows the tip as a toast.
     */
    @Override
    public void showErrTip(String tips) {
        ToastUtils.ShowToast(getContext(), tips);
    }

    @Override
    public void showRefreshing() {
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String tips) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean isNoMore) {
        // true tells the layout there is nothing more to load, so it stops offering load-more.
        // false only ends the current load.
        if (isNoMore) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClearList() {
        // Empties the list and scrolls back to the top with an animation, whereas onAppendList
        // jumps there directly.
        mAdapter.setData(new ArrayList<>());
        mAdapter.notifyDataSetChanged();
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onGetBannersSuccess(BannerBean bean) {
    }

    @Override
    public void onGetBannersErr(String err) {
    }

    @Override
    public void hideBanners() {

    }
}
