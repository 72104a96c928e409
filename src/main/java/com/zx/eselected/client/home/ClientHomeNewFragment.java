/*
 * Builds the client home screen: a city selector, shortcuts to the case list, the factory list and
 * free design, a banner carousel and a two-column recommendation feed. It serves as the
 * IHomeNewView that HomeNewPresenter calls back. onCreateView wires every widget, creates the
 * presenter and at once requests the first recommendation page and the banners. Pull-to-refresh
 * repeats both requests, and load-more appends the next page. The view callbacks close the refresh
 * and load-more indicators, and onDestroy passes destruction on to the presenter.
 */
package com.zx.eselected.client.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.cases.list.CasesListActivity;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.designerwork.NewDesignerWorkDetailActivity;
import com.zx.eselected.client.factory.list.FactoryListActivity;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.home.freedesign.FreeDesignActivity;
import com.zx.eselected.client.home.newhome.GridSpacingItemDecoration;
import com.zx.eselected.client.home.newhome.HomeNewPresenter;
import com.zx.eselected.client.home.newhome.HomeRecommendListBean;
import com.zx.eselected.client.home.newhome.IHomeNewView;
import com.zx.eselected.client.home.newhome.RecommendListAdapter;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.cityselect.CitySelectActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class ClientHomeNewFragment extends BaseFragment implements IHomeNewView {
    private static final int REQEUST_CODE_SELECT_ADDRESS = 0x42;
    private static final String ARG_PARAM1 = "param1";
    private SmartRefreshLayout mPullRefreshLayout = null;
    /**
     * Created in onCreateView; the refresh listener and onDestroy both depend on it having been
     * assigned there.
     */
    private HomeNewPresenter mPresenter = null;
    private RecyclerView mRecyclerView = null;
    private RecommendListAdapter mAdapter;
    private LinearLayout mRecommendCateContainer = null;
    private String mParam1;
    private RelativeLayout mPositionSelector = null;
    private TextView top_location = null;
    private XBanner mXBanner = null;
    private LinearLayout mFactoryListBtn = null;
    private LinearLayout mCasesListBtn = null;
    private LinearLayout mSearchLayout = null;
    private ImageView mMsgBtn = null;
    private LinearLayout btn_free_design = null;

    public ClientHomeNewFragment() {
    }

    // Shows the city picked in CitySelectActivity
    private final ActivityResultLauncher<Intent> selectCityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // The launcher is a field, so it is registered before the fragment is created, as
                // registerForActivityResult requires. Only RESULT_OK updates the label, so backing
                // out of the picker keeps the old city.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String cityName = result.getData().getStringExtra("cityName");
                    top_location.setText(cityName);
                }
            });

    public static ClientHomeNewFragment newInstance(String param1) {
        ClientHomeNewFragment fragment = new ClientHomeNewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor instead of
        // newInstance, and mParam1 then stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_client_home_new, container, false);
        mPositionSelector = view.findViewById(R.id.top_bar);
        mPositionSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launching through selectCityResultLauncher sends the picker's result to the
                // callback registered above.
                Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                selectCityResultLauncher.launch(intent);
            }
        });
        top_location = view.findViewById(R.id.top_location);
        mSearchLayout = view.findViewById(R.id.search_layout);
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mCasesListBtn = view.findViewById(R.id.cases_btn);
        mCasesListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CasesListActivity.start(getActivity());
            }
        });
        mFactoryListBtn = view.findViewById(R.id.factory_list_btn);
        mFactoryListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FactoryListActivity.start(getActivity());
            }
        });
        // Two columns laid out vertically, with items of differing heights packed into whichever
        // column is shorter.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView = view.findViewById(R.id.list);
        mAdapter = new RecommendListAdapter(getActivity());
        mAdapter.setOnItemOptListener(new RecommendListAdapter.OnItemOpt() {
            @Override
            public void toDetail(HomeRecommendListBean.RecommendItem item) {
                // Routes by item type: a designer opens its profile by designer id, an artwork
                // opens its detail by artwork id, and any other type does nothing.
                if (item.type == RecommendListAdapter.TYPE_DESIGNER) {
                    NewDesignerDetailsActivity.start(getActivity(), item.designer.id);
                } else if(item.type == RecommendListAdapter.TYPE_DESIGNER_WORK) {
                    NewDesignerWorkDetailActivity.start(getActivity(), item.artwork.id);
                }
            }
        });
        mRecommendCateContainer = view.findViewById(R.id.recommend_cate_container);
        // Needs mRecommendCateContainer, found just above, because it adds its tab into that
        // container.
        showRecommendCates();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // The spacing is 12 dp converted to pixels for this screen's density.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UnitUtils.dp2px(getActivity(), 12), false));
        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        // Each listener reads mPresenter only when the user pulls, and by then onCreateView has
        // assigned it further down.
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendRecommend();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.refreshRecommend();
                mPresenter.getHomeBanners();
            }
        });
        mXBanner = view.findViewById(R.id.xbanner);
        mPresenter = new HomeNewPresenter(this, getActivity());
        mPresenter.refreshRecommend();
        mPresenter.getHomeBanners();
        btn_free_design = view.findViewById(R.id.btn_free_design);
        btn_free_design.setOnClickListener(v -> {
            FreeDesignActivity.start(getContext());
        });
        return view;
    }


    public void showRecommendCates() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Inflated without a parent, so the layout params set below fix its size and its 16 dp
        // right gap before it joins the container.
        LinearLayout mContainer = (LinearLayout) layoutInflater.inflate(R.layout.recommend_cate_item, null);
        TextView title = mContainer.findViewById(R.id.title);
        // Only one category is built: the highlighted recommendation tab, with bold dark text and
        // its underline shown; clicking it does nothing.
        title.setText("推荐");
        title.setTextColor(Color.parseColor("#222222"));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        View bottom_line = mContainer.findViewById(R.id.bottom_line);
        bottom_line.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLp.setMargins(0, 0, UnitUtils.dp2px(getActivity(), 16), 0);
        mContainer.setLayoutParams(mLp);
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecommendCateContainer.addView(mContainer);
    }

    @Override
    public void onGetBannersErr(String err) {

    }

    @Override
    public void onGetBannersSuccess(BannerBean bean) {
        // A null bean, a null list or an empty list stops auto play and removes the carousel from
        // the layout with GONE.
        if (bean == null || bean.banners == null || bean.banners.size() == 0) {
            mXBanner.stopAutoPlay();
            mXBanner.setVisibility(View.GONE);
            return;
        }
        // Made visible again because an earlier empty response may have hidden it.
        mXBanner.setVisibility(View.VISIBLE);
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerBean.BannerItem item = bean.banners.get(position);

            }
        });
        List<BannerBean.XBannerItem> xbanners = new ArrayList<>();
        // Banners are copied in order, so carousel position i is bean.banners item i, and the
        // image loader below depends on that.
        for (int i = 0; i < bean.banners.size(); i++) {
            BannerBean.BannerItem item = bean.banners.get(i);
            BannerBean.XBannerItem xitem = new BannerBean.XBannerItem(item.id, item.name, item.picInfo, item.picUrl, item.targetUrl, item.linkId, item.status, item.needLogin, item.linkType, item.linkStatus);
            xbanners.add(xitem);
        }
        mXBanner.setBannerData(xbanners);
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Glide's RoundedCorners radius is in pixels, so 16 is not scaled by density.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16));
                // The application context ties the image request to the application's lifecycle
                // rather than the activity's.
                Glide.with(getActivity().getApplicationContext())
                        .load(bean.banners.get(position).picUrl)
                        .apply(options)
                        .into((ImageView) view);
            }
        });
        mXBanner.setPageTransformer(Transformer.Default);
    }

    @Override
    public void onRefreshList(HomeRecommendListBean ben) {
        // finishRefreshing is reached only after the null and code checks; a null bean or a code
        // other than 200 shows a toast and returns first.
        if (ben == null) {
            showErrTip(getString(R.string.fail));
            return;
        }
        if (ben.code != 200) {
            showErrTip(ben.msg);
            return;
        }
        finishRefreshing();
        // An empty result still replaces the adapter data with an empty list, which clears the old
        // items before the no-data toast.
        if (ben.list == null || ben.list.size() == 0) {
            mAdapter.setData(new ArrayList<>());
            showErrTip("无数据");
        } else {
            mAdapter.setData(ben.list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(HomeRecommendListBean ben) {
        // Always closes the footer in the has-more state before appending ben.list.
        finishLoadMore(false);
        mAdapter.appendData(ben.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMoreData) {
        // true closes the footer in the no-more-data state; false only ends the loading animation.
        if (noMoreData) {
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mPullRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void showRefreshing() {
        // autoRefresh plays the header animation and fires the onRefresh listener, so the feed and
        // banners reload just as they would on a manual pull.
        mPullRefreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrTip(String err) {
        ToastUtils.ShowToast(getContext(), err);
    }

    @Override
    public void hideBanners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destruction is passed on to the presenter created in onCreateView, after the fragment's
        // own teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void onClearList() {
        mAdapter.setData(new ArrayList<>());
        mAdapter.notifyDataSetChanged();
        // Scrolling to position 0 after emptying resets the scroll offset, so the next list that
        // fills in starts from its top.
        mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
