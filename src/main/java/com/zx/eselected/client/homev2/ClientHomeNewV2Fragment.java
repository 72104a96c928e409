/*
 * Builds the home screen: a category grid, a two-column staggered list of factories with
 * pull-to-refresh and load-more, two price-sort toggles, a city picker and a search entry.
 * onCreateView wires the views, then creates a ClientHomeNewV2Presenter and asks it for categories
 * and the first factory page. The presenter answers through the IClientHomeNewV2View callbacks
 * below, which fill the adapters and stop the refresh and load-more indicators. mCurPriceSort is
 * shared state: every refresh and append passes it, so later pages keep the chosen sort. The
 * presenter's requests are released in onDestroy.
 */
package com.zx.eselected.client.homev2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.cityselect.CitySelectActivity;
import com.zx.eselected.client.product.list.ProductListActivity;
import com.zx.eselected.client.search.SearchActivity;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;

public class ClientHomeNewV2Fragment extends BaseFragment implements IClientHomeNewV2View {
    private SmartRefreshLayout mPullRefreshLayout = null;
    private ClientHomeNewV2Presenter mPresenter = null;
    private RelativeLayout mPositionSelector = null;
    private LinearLayout mSearchLayout = null;
    private AllShowGridView mCateGrid = null;
    private HomeCateGridAdapter mCateAdapter = null;
    private RecyclerView mHomeFactoryList = null;
    private HomeFactoryListAdapter mHomeFactoryListAdapter = null;
    public ClientHomeNewV2Fragment() {
    }

    private TextView mPriceDownBtn=null;
    private TextView mPriceUpBtn=null;
    /**
     * Current price sort: 0 means none, 1 sends orderByColumn minPrice ascending, 2 sends maxPrice
     * descending. Each button toggles its own value on or off and resets the other button's
     * background.
     */
    private int mCurPriceSort=0;
    private TextView top_location=null;
    public static ClientHomeNewV2Fragment newInstance() {
        return new ClientHomeNewV2Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_client_home_new_v2, container, false);
        mPriceDownBtn=mRoot.findViewById(R.id.price_down);
        mPriceUpBtn=mRoot.findViewById(R.id.price_up);
        // Tapping while sort 1 is active clears sorting; otherwise it selects 1. Either way the
        // list reloads from page 1 with the new value.
        mPriceDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCurPriceSort==1){//已选中该排序，取消排序
                    mCurPriceSort=0;
                    mPriceDownBtn.setBackgroundResource(R.drawable.common_white_solid_bg);
                    mPriceUpBtn.setBackgroundResource(R.drawable.common_white_solid_bg);
                }else{
                    //切换到按最低价升序
                    mCurPriceSort=1;
                    mPriceDownBtn.setBackgroundResource(R.drawable.common_yellow_solid_bg);
                    mPriceUpBtn.setBackgroundResource(R.drawable.common_white_solid_bg);

                }
                mPresenter.refreshFactoryList(mCurPriceSort);
            }
        });
        // Works like the other button for sort 2: tap once to select it, again to clear it, then
        // reload page 1.
        mPriceUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCurPriceSort==2){//已选中该排序，取消排序
                    mCurPriceSort=0;
                    mPriceDownBtn.setBackgroundResource(R.drawable.common_white_solid_bg);
                    mPriceUpBtn.setBackgroundResource(R.drawable.common_white_solid_bg);
                }else{
                    //切换到按最高价降序
                    mCurPriceSort=2;
                    mPriceDownBtn.setBackgroundResource(R.drawable.common_white_solid_bg);
                    mPriceUpBtn.setBackgroundResource(R.drawable.common_yellow_solid_bg);
                }
                mPresenter.refreshFactoryList(mCurPriceSort);
            }
        });
        mHomeFactoryList = mRoot.findViewById(R.id.list);
        // Two columns laid out top to bottom; onResume attaches an equivalent manager if the list
        // has none.
        StaggeredGridLayoutManager mLayout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mHomeFactoryListAdapter = new HomeFactoryListAdapter(getActivity());
        mHomeFactoryList.setAdapter(mHomeFactoryListAdapter);
        mHomeFactoryList.setLayoutManager(mLayout);
        // 6dp converted to pixels for the current screen density, passed as the spacing values to
        // SpaceItemDecoration.
        int dp6= UnitUtils.dp2px(getActivity(),6);
        int dp6w= UnitUtils.dp2px(getActivity(),6);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getContext(), dp6, dp6, dp6w,dp6w);
        mHomeFactoryList.addItemDecoration(spaceItemDecoration);
        // Opening a factory's detail page needs both the id and the uid from the tapped row.
        mHomeFactoryListAdapter.setListener(new HomeFactoryListAdapter.OnItemOpt() {
            @Override
            public void onToDetail(ClientHomeFactoryListBen.RowsBean factory) {
                FactoryDetailActivity.start(getActivity(),factory.getId(),factory.getUid());
            }
        });
        top_location = mRoot.findViewById(R.id.top_location);
        mPositionSelector = mRoot.findViewById(R.id.top_bar);
        // Opens the city picker through the launcher so the chosen city comes back in its result
        // callback.
        mPositionSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent positionSelectIntent =new Intent(getActivity(), CitySelectActivity.class);
                selectCityResultLauncher.launch(positionSelectIntent);
            }
        });
        mSearchLayout = mRoot.findViewById(R.id.search_layout);
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.start(getContext());
            }
        });
        mPullRefreshLayout = mRoot.findViewById(R.id.pull_to_refresh_layout);
        // A pull-down reloads both categories and page 1 of factories; a pull-up asks for the next
        // page. Both pass the current sort so pages stay in one order.
        mPullRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.appendFactoryList(mCurPriceSort);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getCateList();
                mPresenter.refreshFactoryList(mCurPriceSort);
            }
        });
        mCateGrid = mRoot.findViewById(R.id.cate_grid);
        // pos indexes the adapter's data, so the item is cast back to ProductCate and its id opens
        // the product list for that category.
        mCateGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                ClientHomeCateBean.ProductCate cate = (ClientHomeCateBean.ProductCate) mCateAdapter.getItem(pos);
                ProductListActivity.start(getActivity(),cate.id);
            }
        });
        mCateAdapter = new HomeCateGridAdapter(getActivity());
        mCateGrid.setAdapter(mCateAdapter);
        // The presenter is created after all listeners are set; the listeners read mPresenter only
        // when an event fires, and the first two requests start before the view is returned.
        mPresenter = new ClientHomeNewV2Presenter(this, getActivity());
        mPresenter.getCateList();
        mPresenter.refreshFactoryList(mCurPriceSort);
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume attaches the adapter with a two-column layout manager only if the list has none yet.
        if (mHomeFactoryList.getLayoutManager() == null) {
            StaggeredGridLayoutManager mLayout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mHomeFactoryList.setAdapter(mHomeFactoryListAdapter);
            mHomeFactoryList.setLayoutManager(mLayout);
        }
    }

    /**
     * Replaces the whole list. A null response or a code other than 200 only shows an error tip
     * and leaves the data and the spinner alone here; a 200 with no rows clears the list and shows
     * an empty-list tip.
     */
    @Override
    public void onRefreshList(ClientHomeFactoryListBen factoryListBen) {
        if (factoryListBen == null) {
            showErrTip("获取列表失败");
        } else if (factoryListBen.getCode() != 200) {
            showErrTip(factoryListBen.getMsg());
        } else {
            finishRefreshing();
            if(factoryListBen.getRows()==null||factoryListBen.getRows().size()==0){
                mHomeFactoryListAdapter.setData(new ArrayList<>());
                showErrTip("暂无商品哦~");
            }else{
                mHomeFactoryListAdapter.setData(factoryListBen.getRows());
            }
            mHomeFactoryListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the next page's rows after the existing ones; the presenter calls this only with a
     * non-empty rows list.
     */
    @Override
    public void onAppendList(ClientHomeFactoryListBen factoryListBen) {
        finishLoadMore(false);
        mHomeFactoryListAdapter.appendData(factoryListBen.getRows());
        mHomeFactoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        mPullRefreshLayout.finishRefresh();
    }

    /**
     * true marks the end of the data so the layout stops offering load-more; false just ends the
     * current load.
     */
    @Override
    public void finishLoadMore(boolean noMoreData) {
        if(noMoreData){
            mPullRefreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            mPullRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Starts the layout's automatic refresh.
     */
    @Override
    public void showRefreshing() {
        mPullRefreshLayout.autoRefresh();
    }

    /**
     * The presenter calls this only with a non-empty list. Ending the refresh here stops the
     * spinner when categories arrive, even if the factory list is still loading.
     */
    @Override
    public void onGetCates(ClientHomeCateBean catesBean) {
        mCateAdapter.setData(catesBean.list);
        mCateAdapter.notifyDataSetChanged();
        mPullRefreshLayout.finishRefresh();
    }
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. On RESULT_OK the picker's cityName extra becomes the location
     * label's text; any other result leaves the label unchanged.
     */
    private final ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        String cityName = data.getStringExtra("cityName");
                        top_location.setText(cityName);
                    }
                }
            });

    /**
     * Releases the presenter's pending requests so their callbacks no longer reach this destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
