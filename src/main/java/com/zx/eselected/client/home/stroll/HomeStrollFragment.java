package com.zx.eselected.client.home.stroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.home.stroll.adapte.ShopClassificationListAdapter;
import com.zx.eselected.client.home.stroll.adapte.StrollingThroughCategoriesAdapter;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.home.stroll.presenter.HomeFactoryPresenter;
import com.zx.eselected.client.home.stroll.view.CustomTextSwitcherView;
import com.zx.eselected.client.home.stroll.view.HomeFactoryView;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

/**
 * 首页--逛逛界面
 */
public class HomeStrollFragment extends BaseFragment implements HomeFactoryView {
    private RecyclerView rv_list = null; // 列表
    private SmartRefreshLayout pull_to_refresh_layout = null; // 刷新
    private StrollingThroughCategoriesAdapter strollingThroughCategoriesAdapter = null; // 逛逛分类
    private ShopClassificationListAdapter shopClassificationListAdapter = null; // 商家列表
    private GridLayoutManager gridLayoutManager = null; // 分类布局管理器
    private CustomTextSwitcherView search_hint_title = null; // 搜索框的提示内容进行上下滚动
    private RelativeLayout btn_search = null; //  搜索
    private TextView tv_prompt = null; // 无数据时提示语句
    private Integer pageNum  = 1; // 页码
    private Integer pageSize = 20; // 单页条数
    private HomeFactoryPresenter homeFactoryPresenter = null; // 首页工厂逻辑
    private final ArrayList loadedRows = new ArrayList(); // 已加载的商家列表
    /**
     * Set from each list response and compared in loadMoreData; it stays 0 until the first
     * response arrives, so a pull-up before that ends with no more data.
     */
    private int totals; // 分类商家列表的个数

    private static final String ARG_PARAM1 = "param1";

    public HomeStrollFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment HomeStrollFragment.
     */
    public static HomeStrollFragment newInstance(String param1) {
        HomeStrollFragment fragment = new HomeStrollFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新方法
     */
    private void refreshData() {
        // Go back to the first page so that later load-more requests count on from page 1.
        pageNum = 1;
        // 无搜索
        homeFactoryPresenter.FactoryPagingList("", pageNum,pageSize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_stroll, container, false);

        InitializeView(inflate);

        return inflate;
    }

    private void InitializeView(View view) {
        // The presenter is created here, before onResume runs, so the null check in onResume
        // passes once the view exists; onResume sends the first list request.
        homeFactoryPresenter = new HomeFactoryPresenter(this);

        // 列表
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        // 刷新
        pull_to_refresh_layout = (SmartRefreshLayout) view.findViewById(R.id.pull_to_refresh_layout);
        // 无数据时提示语句
        tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
        // 搜索
        btn_search = (RelativeLayout) view.findViewById(R.id.btn_search);
        // 搜索框的提示内容进行上下滚动
        search_hint_title = (CustomTextSwitcherView) view.findViewById(R.id.search_hint_title);

        // 搜索框内容上下滚动方法
        SearchHintText(view);

        // 搜索
        Search(view);

        // 下拉刷新功能
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            refreshData();
            // The spinner closes after the 1000 ms delay whether or not the request has returned.
            refreshLayout.finishRefresh(1000);
        });
        // 上拉加载功能
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
            refreshLayout.finishLoadMore(1000);
        });
    }


    /**
     * 搜索
     * @param view
     */
    private void Search(View view) {

    }

    /**
     * 搜索框内容上下滚动方法
     * @param view
     */
    private void SearchHintText(View view) {
        String[] strings = new String[]{"我是贵阳工厂1","我是贵阳工厂2","我是贵阳工厂3","我是贵阳工厂4","我是贵阳工厂5","我是贵阳工厂6",};
        // Hints longer than 8 characters are cut to their first 8.
        for (int i = 0; i < strings.length; i++) {
            if (strings[i].length() > 8){
                strings[i] = strings[i].substring(0, 8);
            }
        }

        search_hint_title.setInAnimation(R.anim.animation_down_up_in_animation)
                .setOutAnimation(R.anim.animation_down_up_out_animation)
                .bindData(strings)
                .startSwitch(6 * 1000L); // 设置播放时间
    }

    /**
     * 首页商家集合列表数据
     * @param returnFactoryPagingList
     */
    @Override
    public void onReturnFactoryPagingListSuccess(ReturnFactoryPagingListBen returnFactoryPagingList) {
        // This is the total row count over all pages, not the size of this page.
        totals = returnFactoryPagingList.getTotal(); // 获取总条数

        // Page 1 starts the list again; later pages are appended to the rows already loaded.
        if (pageNum == 1) {
            loadedRows.clear();
        }
        loadedRows.addAll(returnFactoryPagingList.getRows());

        // Each response builds a new adapter and layout manager holding all rows loaded so far.
        shopClassificationListAdapter = new ShopClassificationListAdapter(getActivity());
        rv_list.setAdapter(shopClassificationListAdapter);
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_list.setLayoutManager(gridLayoutManager);
        for (int i = 0; i < rv_list.getItemDecorationCount(); i++) {
            rv_list.removeItemDecorationAt(i);
        }
        // getRows() must not be null here. An empty list shows the prompt.
        if (loadedRows.size() < 1){
            tv_prompt.setVisibility(View.VISIBLE);
        }else {
            tv_prompt.setVisibility(View.GONE);
        }
        // The 8 dp spacing is converted to pixels for the current screen density.
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(UnitUtils.dp2px(getActivity(), 8));
        rv_list.addItemDecoration(spacesItemDecoration);
        shopClassificationListAdapter.setData(loadedRows);
    }

    /**
     * 首页--逛逛的工厂详情
     * @param returnFactoryDetailsBen
     */
    @Override
    public void onFactoryDetailsSuccess(ReturnFactoryDetailsBen returnFactoryDetailsBen) {

    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // Example with pageSize 20 and totals 45: 1*20 < 45 requests page 2, 2*20 < 45 requests
        // page 3, and 3*20 >= 45 reports no more data.
        if (pageNum * pageSize  < totals) {
            pageNum++;
            // 更多数据
            homeFactoryPresenter.FactoryPagingList("", pageNum,pageSize);
        } else {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only assigned in onCreateView, so this relies on the view having been
        // created.
        homeFactoryPresenter.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // 更新列表数据
        if (homeFactoryPresenter !=null){
            // This reloads from page 1 with pageSize. Its response replaces the list and totals
            // like any other.
            refreshData();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // errorMessage is not shown. The user always sees the same generic string.
        ToastUtils.ShowToast(getContext(), getString(R.string.error_message));
    }
}
