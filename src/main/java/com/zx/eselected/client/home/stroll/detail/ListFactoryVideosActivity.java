/*
 * Shows one factory's videos as a vertically paged list, lets the user toggle a video's collected
 * state, and can open a sheet for posting a comment. onCreate builds three presenters, requests
 * the video list with the numeric "ID" extra, and then sets up the views. The list arrives in
 * onFactoryVideoListSuccess, which builds the adapter and a PagerLayoutManager and sends collect
 * taps to the collection presenter. The other presenter callbacks report results as toasts or fill
 * the comment sheet's list, which exists only after Comments has inflated the sheet. onError shows
 * one fixed message for any failure, and onDestroy releases all three presenters.
 */
package com.zx.eselected.client.home.stroll.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.collect.presenter.MyCollectionPresenter;
import com.zx.eselected.client.collect.view.MyCollectionView;
import com.zx.eselected.client.home.recommend.adapte.AllCommentListAdapter;
import com.zx.eselected.client.home.recommend.entity.ReturnAddedVideoCommentsBen;
import com.zx.eselected.client.home.recommend.entity.ReturnCommentRepliesBen;
import com.zx.eselected.client.home.recommend.entity.ReturnDeleteVideoCommentBen;
import com.zx.eselected.client.home.recommend.entity.ReturnFactoryVideoListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoCommentPaginationlistBen;
import com.zx.eselected.client.home.recommend.presenter.FactoryVideoListPresenter;
import com.zx.eselected.client.home.recommend.presenter.VideoCommentsPresenter;
import com.zx.eselected.client.home.recommend.view.FactoryVideoListView;
import com.zx.eselected.client.home.recommend.view.VideoCommentsView;
import com.zx.eselected.client.home.stroll.detail.adapte.FactoryVideoAdapter;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtil;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.widget.OnViewPagerListener;
import com.zx.eselected.client.toools.widget.PagerLayoutManager;

import java.util.Objects;

public class ListFactoryVideosActivity extends BaseActivity implements
        FactoryVideoListView, MyCollectionView, VideoCommentsView {

    private FactoryVideoAdapter factoryVideoAdapter = null;
    private FactoryVideoListPresenter factoryVideoListPresenter = null;
    /**
     * Holds the plain LinearLayoutManager set in initViews; setupListView later installs its own
     * local PagerLayoutManager on the same RecyclerView, so after data arrives this field no
     * longer refers to the active manager.
     */
    private LinearLayoutManager layoutManager = null;

    private RelativeLayout ry_top_bar = null;
    private ImageView btn_return = null;
    private RecyclerView recyclerView = null;
    /**
     * Views of the comment bottom sheet. They stay null until Comments runs, and each call to
     * Comments replaces them with a new sheet's views.
     */
    private BottomSheetDialog bottomSheetDialog = null;
    private VideoCommentsPresenter videoCommentsPresenter = null;
    private RecyclerView list_video_reviews = null;
    private AllCommentListAdapter allCommentListAdapter = null;
    private EditText input_messasge = null;
    private TextView btn_submit = null;
    private View bottomView = null;
    private MyCollectionPresenter myCollectionPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_factory_videos);
        factoryVideoListPresenter = new FactoryVideoListPresenter(this);
        videoCommentsPresenter = new VideoCommentsPresenter(this);
        // The ID travels as a String extra and is parsed here; a missing extra or non-numeric text
        // makes Long.valueOf throw NumberFormatException, e.g. "42" becomes 42L but "abc" fails.
        factoryVideoListPresenter.FactoryVideoList(Long.valueOf(getIntent().getStringExtra("ID")));
        myCollectionPresenter = new MyCollectionPresenter(this);
        initViews();
        addScrollListener();
    }

    /**
     * Each call builds a new adapter over the response rows and a new PagerLayoutManager and
     * attaches both, so a later response replaces the whole list rather than appending to it. The
     * pager reports the first page as ready (index 0), each newly selected page, and each released
     * page; these go to playVideo and releaseVideo.
     */
    private void setupListView(ReturnFactoryVideoListBen factoryVideoListBen) {
        PagerLayoutManager layoutManager = new PagerLayoutManager(
                this, OrientationHelper.VERTICAL);
        if (factoryVideoAdapter == null) {
            factoryVideoAdapter = new FactoryVideoAdapter(this,factoryVideoListBen.getRows());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(factoryVideoAdapter);
        } else {
            factoryVideoAdapter = new FactoryVideoAdapter(this,factoryVideoListBen.getRows());
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(factoryVideoAdapter);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete(View itemView) {
                playVideo(0);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                playVideo(position);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                releaseVideo();
            }
        });

        factoryVideoAdapter.setOnRecyclerViewItemClickListener(new FactoryVideoAdapter.OnItemClickListener() {

            @Override
            public void onClick(int position, Long id) {
                // Every video toggle sends the row's id with the fixed second argument 20; the
                // server's answer comes back in onMemberCollectToggSuccess, while the adapter
                // flips its icon without waiting.
                myCollectionPresenter.MemberCollectToggle(id , 20);
            }

            @Override
            public void onCommentsClick(int position, Long id) {
            }
        });

    }

    private void playVideo(int position) {

    }

    private void releaseVideo() {

    }

    /**
     * Gives the RecyclerView a layout manager before any data exists; setupListView swaps it for a
     * pager once the list arrives. StatusBarUtil is given the window and the top bar so that bar
     * can be fitted to the status bar.
     */
    private void initViews() {

        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ry_top_bar = (RelativeLayout) findViewById(R.id.ry_top_bar);
        StatusBarUtil.initStatusBar(getWindow(), ry_top_bar);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Callers must pass the ID as decimal digits, because onCreate converts it with Long.valueOf.
     */
    public static void start(Context context, String ID) {
        Intent starter = new Intent(context, ListFactoryVideosActivity.class);
        starter.putExtra("ID", ID);
        context.startActivity(starter);
    }


    @Override
    public void onFactoryVideoListSuccess(ReturnFactoryVideoListBen returnFactoryVideoListBen) {
        setupListView(returnFactoryVideoListBen);
    }

    @Override
    public void onDesignerCollectionListSuccess(ReturnDesignerCollectionListBen designerCollectionListBen) {

    }

    @Override
    public void onVideoCollectionsListSuccess(ReturnVideoCollectionsListBen videoCollectionsListBen) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registered once from onCreate; it stays attached to the same RecyclerView when setupListView
     * later replaces the adapter and layout manager, and only logs the scroll direction.
     */
    private void addScrollListener() {
        // 使用 addOnScrollListener 监听滚动事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy>0表示向下滚动，dy<0表示向上滚动
                if (dy > 0) {
                    Log.d("滚动监听", "向下滚动");
                } else if (dy < 0) {
                    Log.d("滚动监听", "向上滚动");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The presenters are released after super; all three are non-null here because onCreate
     * creates each of them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        factoryVideoListPresenter.onDestroy();
        videoCommentsPresenter.onDestroy();
        myCollectionPresenter.onDestroy();
    }

    /**
     * The error text passed in is ignored; every failure shows the same string resource.
     */
    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this , getString(R.string.error_message));
    }

    /**
     * Each call creates a fresh BottomSheetDialog and overwrites the sheet fields, so
     * onVideoCommentPaginationlistSuccess always fills the most recently opened sheet's list.
     */
    private void Comments(int position, Long id) {
        bottomSheetDialog = new BottomSheetDialog(this);
        // 使用您定义的布局
        bottomView = getLayoutInflater().inflate(R.layout.item_comments, null);
        bottomSheetDialog.setContentView(bottomView);

        list_video_reviews = (RecyclerView) bottomView.findViewById(R.id.list);
        input_messasge = (EditText) bottomView.findViewById(R.id.input_messasge);
        btn_submit = (TextView) bottomView.findViewById(R.id.btn_submit);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this,
                R.drawable.divider_white)));
        // 获取 BottomSheetBehavior 并设置高度
        int minHeightDp = 600; // 您想要的最小高度，以dp为单位
        float density = getResources().getDisplayMetrics().density;
        // Converts the height from dp to pixels; for example, at density 3.0, 600 dp becomes 1800
        // px.
        int minHeightPx = (int) (minHeightDp * density);
        // Looks up the dialog's sheet container by its design_bottom_sheet id; if it is not found,
        // the height and expanded-state steps are skipped and the sheet opens at its default size.
        View bottomSheet = bottomSheetDialog.findViewById(droidninja.filepicker.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams =
                    (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            layoutParams.height = minHeightPx;
            bottomSheet.setLayoutParams(layoutParams);

            BottomSheetBehavior<View> behavior = (BottomSheetBehavior<View>) layoutParams.getBehavior();
            if (behavior != null) {
                behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                // Opens fully expanded at once instead of stopping at the peek height first.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        // 显示 BottomSheetDialog
        bottomSheetDialog.show();
        // Empty input shows a toast and leaves the sheet open. Otherwise the comment is sent for
        // this id and the sheet is cancelled straight away, without waiting for the reply in
        // onAddedVideoCommentsSuccess.
        btn_submit.setOnClickListener(view -> {
            String string = input_messasge.getText().toString();
            if (TextUtils.isEmpty(string)) {
                ToastUtils.ShowToast(this, "评论不为空！");
            } else {
                videoCommentsPresenter.AddedVideoComments(id, string);
                bottomSheetDialog.cancel();
            }
        });
    }


    @Override
    public void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen returnMemberCollectToggleBen) {
        // Status 1 means the item is now collected and 2 means it was removed; any other status
        // shows nothing.
        if (returnMemberCollectToggleBen.getData().getStatus()== 1) {
            ToastUtils.ShowToast(this,getString(R.string.bookmarked));
        } else if (returnMemberCollectToggleBen.getData().getStatus() == 2) {
            ToastUtils.ShowToast(this,getString(R.string.favorite_unbooked));
        }
    }

    @Override
    public void onAddedVideoCommentsSuccess(ReturnAddedVideoCommentsBen returnAddedVideoCommentsBen) {
        // Shows the server's message whether or not the comment was accepted, because this
        // callback receives the whole response.
        ToastUtils.ShowToast(this,returnAddedVideoCommentsBen.getMsg().toString());
    }

    @Override
    public void onDeleteVideoCommentSuccess(ReturnDeleteVideoCommentBen returnDeleteVideoCommentBen) {
        ToastUtils.ShowToast(this,returnDeleteVideoCommentBen.getMsg().toString());
    }

    /**
     * Requires Comments to have run first, since list_video_reviews is assigned only there. Each
     * response gets a new adapter and layout manager, so each page replaces the rows shown instead
     * of being added to them.
     */
    @Override
    public void onVideoCommentPaginationlistSuccess(ReturnVideoCommentPaginationlistBen videoCommentPaginationlistBen) {
        Log.d("   查询视频评论分页列表", JSON.toJSONString(videoCommentPaginationlistBen));
        list_video_reviews.setFocusable(false);
        list_video_reviews.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        list_video_reviews.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list_video_reviews.setLayoutManager(layoutManager);
        allCommentListAdapter = new AllCommentListAdapter(this);
        list_video_reviews.setAdapter(allCommentListAdapter);
        list_video_reviews.setDrawingCacheEnabled(true);
        allCommentListAdapter.setmData(videoCommentPaginationlistBen.getRows());
        videoCommentPaginationlistBen.getRows();
    }

    /**
     * Only logs the reply data; nothing on screen changes.
     */
    @Override
    public void onCommentRepliesSuccess(ReturnCommentRepliesBen returnCommentRepliesBen) {
        Log.d("  评论回复-查询视频评论分页列表", JSON.toJSONString(returnCommentRepliesBen));
    }
}
