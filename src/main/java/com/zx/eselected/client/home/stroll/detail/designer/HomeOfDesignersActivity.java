/*
 * Shows designers in a two-column grid and loads them page by page from DesignerPresenter, with
 * pull-to-refresh and load-more. Each request asks for page pageNum of pageSize rows. The
 * presenter answers through onDesignDesignerPageListSuccess or onError. The first success builds
 * the adapter, grid layout, spacing and scroll listener. Later successes either replace the list
 * (when pageNum is 1) or append to it. loadMoreData compares the rows loaded so far with the total
 * from the latest response to decide whether to ask for another page.
 */
package com.zx.eselected.client.home.stroll.detail.designer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.home.stroll.detail.designer.adapte.HomeOfDesignersAdapter;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListBen;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.home.stroll.detail.designer.presenter.DesignerPresenter;
import com.zx.eselected.client.home.stroll.detail.designer.view.DesignerView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;

import java.util.List;

public class HomeOfDesignersActivity extends BaseActivity implements DesignerView{

    private DesignerPresenter designerPresenter = null;
    private RecyclerView rv_list = null;
    private HomeOfDesignersAdapter homeOfDesignersAdapter = null;
    private List<String> dataList = null;
    private SmartRefreshLayout pull_to_refresh_layout = null;
    private GridLayoutManager gridLayoutManager = null;
    private ImageView btn_return = null;
    /**
     * Page number counting from 1. refreshData resets it, loadMoreData increments it before
     * requesting, and the success callback reads it to choose between replacing and appending.
     */
    private Integer pageNum = 1;
    private Integer pageSize = 10;
    private TextView tv_prompt = null;
    /**
     * Total row count from the latest response. It stays 0 until the first response arrives, so a
     * load-more before then sees 1*10 < 0 as false and reports that there is no more data.
     */
    private int totals;
    /**
     * Keeps the response whose rows list is the one the adapter is showing. Later pages are added
     * into that same list.
     */
    private DesignDesignerPageListBen pageListBen = null;

    private void refreshData() {
        // The reset has to come before the request, so that the callback finds pageNum == 1 and
        // replaces the list instead of appending.
        pageNum = 1;
        designerPresenter.DesignDesignerPageList(pageNum, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_of_designers);
        // The presenter must exist before the first request below. It gets this activity both as
        // the context and as the view that receives the callbacks.
        designerPresenter = new DesignerPresenter(this, this);
        //返回
        GoBack();
        rv_list = findViewById(R.id.rv_list);
        tv_prompt = findViewById(R.id.tv_prompt);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);

        designerPresenter.DesignDesignerPageList(pageNum, pageSize);

        // 下拉刷新设计师
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            refreshData();
            // Closes the refresh header after 1000 ms, whether or not the response has arrived.
            refreshLayout.finishRefresh(1000);
        });

        //加载更多
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            loadMoreData();
            refreshLayout.finishLoadMore(1000);
        });


    }

    /**
     * 返回
     */
    private void GoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeOfDesignersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDesignDesignerPageListSuccess(DesignDesignerPageListBen ben) {
        totals = ben.getTotal();
        rv_list = findViewById(R.id.rv_list);

        // The adapter is null only before the first success. The one-time setup therefore runs
        // once, and no second scroll listener or item decoration is added.
        if (homeOfDesignersAdapter == null) {
            homeOfDesignersAdapter = new HomeOfDesignersAdapter(this);
            rv_list.setAdapter(homeOfDesignersAdapter);
            gridLayoutManager = new GridLayoutManager(this, 2);
            rv_list.setLayoutManager(gridLayoutManager);
            // Turns 8 dp of spacing into pixels for this screen's density.
            final SpacesItemDecoration itemDecoration = new SpacesItemDecoration(UnitUtils.dp2px(this, 8));
            rv_list.addItemDecoration(itemDecoration);

            // An empty first page shows the tv_prompt view in place of the grid rows.
            if (ben.getRows().size() < 1){
                tv_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_prompt.setVisibility(View.GONE);
            }

            pageListBen = ben;
            homeOfDesignersAdapter.setmData(ben.getRows());

            // Pauses Glide image requests while the list is moving and resumes them once scrolling
            // goes idle.
            rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    //根据滚动的状态暂停和重启Glide加载图片
                    if (newState == RecyclerView.SCROLL_STATE_IDLE){
                        Glide.with(HomeOfDesignersActivity.this).resumeRequests();
                    }else{
                        Glide.with(HomeOfDesignersActivity.this).pauseRequests();
                    }
                }
            });
        } else if (pageNum == 1) {
            // A refresh replaces the list with the new first page.
            if (ben.getRows().size() < 1){
                tv_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_prompt.setVisibility(View.GONE);
            }
            pageListBen = ben;
            homeOfDesignersAdapter.setmData(ben.getRows());
        } else {
            // Later pages are appended to the rows already shown.
            pageListBen.getRows().addAll(ben.getRows());
            homeOfDesignersAdapter.setmData(pageListBen.getRows());
        }
    }


    @Override
    public void ondesignDesignerPageListDetailsSuccess(DesignDesignerPageListDetailsBen ben) {
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Example with totals 25 and pageSize 10: at pageNum 1, 10 < 25 requests page 2; at
        // pageNum 2, 20 < 25 requests page 3; at pageNum 3, 30 < 25 is false, so the footer shows
        // that there is no more data.
        if (pageNum * pageSize < totals) {
            pageNum++;
            designerPresenter.DesignDesignerPageList(pageNum, pageSize);
        } else {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Shows the fixed error_message string resource, not the text passed in errorMsg.
        ToastUtils.ShowToast(this,getString(R.string.error_message));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter that this view is being destroyed.
        designerPresenter.onDestroy();
    }
}
