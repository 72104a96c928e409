/*
 * Shows platform notices page by page, with pull-to-refresh and load-more. The activity serves as
 * the NoticeListView for a NoticeListPresenter. It asks the presenter to refreshList or
 * appendList, and its callbacks pass page rows to the PublicityAdapter. The finish and show
 * callbacks drive the SmartRefreshLayout indicators. The presenter is created at the start of
 * setInitializeView and is told to tear down in onDestroy.
 */
package com.zx.eselected.client.mine.publicity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.publicity.list.NoticeListPresenter;
import com.zx.eselected.client.mine.publicity.list.NoticeListView;
import com.zx.eselected.client.mine.publicity.list.PublicityAdapter;
import com.zx.eselected.client.mine.publicity.list.ReturnClientPlatformNoticePageBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtils;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.Objects;

public class AnnouncementPublicityActivity extends BaseActivity implements NoticeListView {


    /**
     * 返回
     */
    private ImageView btn_return = null;


    /**
     * 列表
     */
    private RecyclerView rv_list = null;
    private PublicityAdapter publicityAdapter = null;

    /**
     * 空数据
     */
    private ImageView mIvEmpty = null;


    private SmartRefreshLayout pull_to_refresh_layout = null;

    /**
     * 状态栏
     */
    private LinearLayout bg = null;
    private NoticeListPresenter noticeListPresenter = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_publicity);
        setInitializeView();
    }


    private void setInitializeView() {
        // Created before anything else, because the first refreshList call and the refresh
        // listener below both use it. The activity is passed as both the context and the view.
        noticeListPresenter = new NoticeListPresenter(this, this);
        bg = findViewById(R.id.bg);
        StatusBarUtils.initStatusBar(getWindow(), bg, Color.BLACK, true);


        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });

        // The list id here is rv_lists, not rv_list.
        rv_list = findViewById(R.id.rv_lists);
        pull_to_refresh_layout = findViewById(R.id.pull_to_refresh_layout);
        rv_list.setFocusable(false);
        rv_list.setNestedScrollingEnabled(false);
        DividerItemDecoration mDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(mDivider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        publicityAdapter = new PublicityAdapter(this);
        rv_list.setAdapter(publicityAdapter);
        rv_list.setDrawingCacheEnabled(true);
        // Adds a second divider decoration drawn with divider_white on top of the default one.
        // requireNonNull throws at startup if that drawable cannot be loaded.
        DividerItemDecoration mDividers = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividers.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_white)));
        rv_list.addItemDecoration(mDividers);

        // Asks for the first page as soon as the screen opens, without waiting for a pull gesture.
        noticeListPresenter.refreshList();


        // A pull down calls refreshList and a pull up calls appendList. The spinners keep running
        // until finishRefreshing or finishLoadMore below are called.
        pull_to_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                noticeListPresenter.appendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                noticeListPresenter.refreshList();
            }
        });


    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnnouncementPublicityActivity.class));
    }

    @Override
    public void onError(String errorMessage) {
        // Presenter errors are shown as a toast.
        ToastUtils.ShowToast(this, errorMessage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and assumes setInitializeView has already created the
        // presenter.
        noticeListPresenter.onDestroy();
    }


    @Override
    public void onRefreshList(ReturnClientPlatformNoticePageBen returnClientPlatformNoticePageBen) {
        // Gives this page's rows to setmData, and notifyDataSetChanged then redraws the whole
        // list. Stopping the refresh spinner is left to finishRefreshing.
        publicityAdapter.setmData(returnClientPlatformNoticePageBen.getRows());
        publicityAdapter.notifyDataSetChanged();
    }


    @Override
    public void onAppendList(ReturnClientPlatformNoticePageBen returnClientPlatformNoticePageBen) {
        // Stops the load-more spinner with hasNoMore set to false, so later pull-ups can still
        // load before the new rows are appended.
        finishLoadMore(false);
        publicityAdapter.appendData(returnClientPlatformNoticePageBen.getRows());
        publicityAdapter.notifyDataSetChanged();
    }


    @Override
    public void finishRefreshing() {
        pull_to_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean hasNoMore) {
        // true calls finishLoadMoreWithNoMoreData, which shows the no-more-data footer and stops
        // further load-more. false only stops the spinner.
        if (hasNoMore) {
            pull_to_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_to_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshing() {
        // autoRefresh opens the header and fires onRefresh, so this also leads to refreshList
        // through the listener above.
        pull_to_refresh_layout.autoRefresh();
    }
}
