/*
 * Home screen fragment showing a vertically paged feed of recommended videos, with favourite
 * toggling and a bottom-sheet comment panel. onCreateView builds three presenters and asks for one
 * page of videos; each presenter answers through the view callbacks in this class. When a page
 * arrives, the feed gets a paging layout manager and a new adapter. Item clicks either toggle a
 * favourite after a login check, or open the comment sheet and request its comments. The sheet's
 * views live in fields that the comment-list callback and the submit button use, so the sheet must
 * exist before its comments arrive.
 */
package com.zx.eselected.client.home.recommend;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.collect.entity.ReturnDesignerCollectionListBen;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.collect.entity.ReturnVideoCollectionsListBen;
import com.zx.eselected.client.collect.presenter.MyCollectionPresenter;
import com.zx.eselected.client.collect.view.MyCollectionView;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.home.recommend.adapte.AllCommentListAdapter;
import com.zx.eselected.client.home.recommend.adapte.RecommendedVideosAdapter;
import com.zx.eselected.client.home.recommend.entity.ReturnAddedVideoCommentsBen;
import com.zx.eselected.client.home.recommend.entity.ReturnCommentRepliesBen;
import com.zx.eselected.client.home.recommend.entity.ReturnDeleteVideoCommentBen;
import com.zx.eselected.client.home.recommend.entity.ReturnQueryVideoPagingListBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoCommentPaginationlistBen;
import com.zx.eselected.client.home.recommend.entity.ReturnVideoDetailsBen;
import com.zx.eselected.client.home.recommend.presenter.RecommendPresenter;
import com.zx.eselected.client.home.recommend.presenter.VideoCommentsPresenter;
import com.zx.eselected.client.home.recommend.view.RecommendView;
import com.zx.eselected.client.home.recommend.view.VideoCommentsView;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.toools.RandomNumberGenerator;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.widget.OnViewPagerListener;
import com.zx.eselected.client.toools.widget.PagerLayoutManager;

import java.util.Objects;

/**
 *  首页
 */
public class HomeRecommendFragment extends BaseFragment implements MyCollectionView, RecommendView, VideoCommentsView {
    /**
     * Bundle key under which newInstance stores its argument.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * The three presenters are created in initPresenters with this fragment as their view, so
     * their results come back through the callback methods below.
     */
    private MyCollectionPresenter myCollectionPresenter = null; //我的-会员查询收藏
    private RecommendPresenter recommendPresenter = null; //首页推荐
    private VideoCommentsPresenter videoCommentsPresenter = null; //视频评论



    /**
     * Main feed list; it starts with a plain LinearLayoutManager, which setupListView replaces
     * once data arrives.
     */
    private RecyclerView recyclerView = null; //列表
    /**
     * Replaced by a new instance on every successful list query.
     */
    private RecommendedVideosAdapter mAdapter = null;
    /**
     * Rebuilt on each comments click; the submit button cancels the dialog built in that same
     * call.
     */
    private BottomSheetDialog bottomSheetDialog = null; //评论对话框
    /**
     * pageNum and pageSize are sent with each list query and never change in this class, so every
     * query asks for page 1 with 20 rows.
     */
    private Integer pageNum = 1;    //当前页
    private Integer pageSize = 20;   //每页显示记录数
    private LinearLayoutManager layoutManager = null;
    private View bottomView = null; //评论视频输入框
    /**
     * Created fresh for every comment-list response.
     */
    private AllCommentListAdapter allCommentListAdapter = null;
    /**
     * list_video_reviews, input_messasge and btn_submit are found inside bottomView by Comments
     * and stay null until the first sheet is built.
     */
    private RecyclerView list_video_reviews = null; //视频评论list
    private EditText input_messasge = null; //输入评论
    private TextView btn_submit = null; //发布评论
    /**
     * Builds the fragment with its single string argument stored under ARG_PARAM1.
     */
    public static HomeRecommendFragment newInstance(String param1) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: presenters must exist before loadInitialData uses recommendPresenter,
        // and recyclerView must be found before addScrollListener attaches to it.
        View root = inflater.inflate(R.layout.fragment_recommend, container, false);
        initPresenters();
        initViews(root);
        loadInitialData();
        applyCurrentTheme(root);
        addScrollListener();
        return root;
    }

    private void initPresenters() {
        myCollectionPresenter = new MyCollectionPresenter(this); //我的-会员收藏
        recommendPresenter = new RecommendPresenter(this); //查询视频列表
        videoCommentsPresenter = new VideoCommentsPresenter(this); //视频评论
    }

    private void initViews(View root) {
        recyclerView = root.findViewById(R.id.recycler_view);
        // Temporary manager so the list can lay out before the first response arrives.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadInitialData() {
        //获取推荐视频列表
        int RandomNumber =  RandomNumberGenerator.generateRandomInt(1,100);
        recommendPresenter.QueryVideoPagingList(RandomNumber,pageNum,pageSize);
    }


    /**
     * Looks up the avatar and favourite image views inside one feed item and passes them to
     * setViewListeners; a null item is skipped.
     */
    private void ViewDetails(View root) {
        if (root != null) {
            RoundedImageView iv_pic = root.findViewById(R.id.iv_pic); //用户样例
            //设置按钮
            RoundedImageView btn_collect = root.findViewById(R.id.btn_collect); //收藏
            setViewListeners( iv_pic, btn_collect);
        }
    }
    //滚动监听
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only logs the scroll direction; when dy is 0, nothing is logged.
                if (dy > 0) {
                    // 向下滚动
                    Log.d("滚动监听", "向下滚动");
                } else if (dy < 0) {
                    // 向上滚动
                    Log.d("滚动监听", "向上滚动");
                }
            }
        });
    }

    /**
     * Called for the first page and on each page change; it forwards the current item view to
     * ViewDetails.
     */
    private void playVideo(int position, View itemView) {
        if (itemView != null) {
            ViewDetails(itemView);
        }
    }

    /**
     * Called for the page being left, with the same lookup as playVideo.
     */
    private void releaseVideo(View itemView) {
        if (itemView != null) {
            ViewDetails(itemView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the video and comment presenters are released here; myCollectionPresenter is left
        // as is.
        recommendPresenter.onDestroy(); //视频列表切换页面清空释放资源
        videoCommentsPresenter.onDestroy(); //视频评论切换页面
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getView() may be null when no view exists, and applyCurrentTheme then does nothing.
        applyCurrentTheme(getView());
    }

    private void applyCurrentTheme(View root) {
        if (root != null) {
            // Masks the night bits out of uiMode: UI_MODE_NIGHT_YES gives a black background, and
            // any other value, including undefined, gives white.
            int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                root.setBackgroundColor(Color.BLACK);
            } else {
                root.setBackgroundColor(Color.WHITE);
            }
        }
    }
    //我的-收藏和取消收藏成功
    @Override
    public void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen returnMemberCollectToggleBen) {
        // Status 1 shows the bookmarked toast and 2 the unbookmarked toast; any other status shows
        // nothing.
        if(returnMemberCollectToggleBen.getData().getStatus() == 1){
            ToastUtils.ShowToast(getContext(), getString(R.string.bookmarked)); //收藏成功
        }else if(returnMemberCollectToggleBen.getData().getStatus() == 2){
            ToastUtils.ShowToast(getContext(), getString(R.string.favorite_unbooked)); //取消收藏
        }
    }


    @Override
    public void onError(String message) {
        // The server message is ignored; a fixed error string is always shown.
        ToastUtils.ShowToast(getContext(),getString(R.string.error_message));
    }
    //首页视频列表查询成功
    @Override
    public void onQueryVideoPagingListSuccess(ReturnQueryVideoPagingListBen returnQueryVideoPagingListBen) {
        setupListView(returnQueryVideoPagingListBen);
    }

    private void setupListView(ReturnQueryVideoPagingListBen returnQueryVideoPagingListBen) {
        // 初始化PagerLayoutManager
        PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        // Both branches build a new adapter from the response rows, and the two calls after this
        // block set the manager and adapter again either way, so each response replaces the feed
        // contents rather than appending to them.
        if(mAdapter == null){
            // 初始化适配器并设置给recyclerView
            mAdapter = new RecommendedVideosAdapter(getContext(), returnQueryVideoPagingListBen.getRows());
            recyclerView.setLayoutManager(pagerLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }else{
            mAdapter = new RecommendedVideosAdapter(getContext(), returnQueryVideoPagingListBen.getRows());
        }

        recyclerView.setLayoutManager(pagerLayoutManager);
        recyclerView.setAdapter(mAdapter); // 这里同样更新adapter

        // onInitComplete reports the first visible item as position 0; page changes and releases
        // only forward the item view.
        pagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View itemView) {
                playVideo(0, itemView);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, View itemView) {
                playVideo(position, itemView);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View itemView) {
                releaseVideo(itemView);
            }
        });

        //监听按钮事件
        mAdapter.setOnRecyclerViewItemClickListener(new RecommendedVideosAdapter.OnItemClickListener() {
            // A guest tapping the favourite button is sent to login; a logged-in user triggers a
            // toggle request carrying the item's BusinessId and the constant 20.
            @Override
            public void onClick(int position, Long BusinessId) {
                //收藏判断是否登录
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.start(getActivity());
                }else{
                    myCollectionPresenter.MemberCollectToggle(BusinessId,20); //收藏/取消收藏
                }
            }

            @Override
            public void onClickComments(int position, Long Id) {
                // 先创建评论对话框，评论列表需要其中的视图
                Comments(position, Id);
                // The result arrives in onVideoCommentPaginationlistSuccess, which fills the list
                // of the sheet just built.
                videoCommentsPresenter.VideoCommentPaginationlist(Id); //视频评论
            }
        });
    }

    /**
     * Multiplies by the screen density and rounds, e.g. 10 dp at density 2.75 gives 27.5, which
     * rounds to 28 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a new bottom sheet for each call. Submitting the comment posts it for the BusinessId
     * captured here, then closes the sheet.
     */
    private void Comments(int position, Long BusinessId) {
        bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomView = getLayoutInflater().inflate(R.layout.item_comments, null);
        bottomSheetDialog.setContentView(bottomView);
        //检索ID
        list_video_reviews = bottomView.findViewById(R.id.list);
        input_messasge = bottomView.findViewById(R.id.input_messasge); //输入评论
        btn_submit = bottomView.findViewById(R.id.btn_submit); //发布评论

        //设置分隔线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // If this drawable cannot be loaded, requireNonNull throws before the sheet is shown.
        Drawable horizontalDivider = ContextCompat.getDrawable(getContext(), R.drawable.divider_white);
        // 设置自定义的 Drawable
        divider.setDrawable(Objects.requireNonNull(horizontalDivider));

        // 设定所需的高度（单位：DP）
        int desiredHeightDp = 600;
        // 将 DP 转换为 PX
        int desiredHeightPx = (int) (desiredHeightDp * getContext().getResources().getDisplayMetrics().density);
        // 获得底部弹窗视图
        View bottomSheetView = bottomSheetDialog.findViewById(droidninja.filepicker.R.id.design_bottom_sheet);
        // If the dialog has no design_bottom_sheet container, the sheet keeps its default height.
        if (bottomSheetView != null) {
            // 获得布局参数
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheetView.getLayoutParams();
            // For example, 600 dp at density 2 gives 1200 px; the int cast truncates, unlike
            // dpToPx, which rounds.
            layoutParams.height = desiredHeightPx; // 设置新的高度

            bottomSheetView.setLayoutParams(layoutParams); // 应用新的布局参数

            // 获取 Behaviour 并设置新的高度
            BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
            if (behavior != null) {
                // -1 equals BottomSheetBehavior.PEEK_HEIGHT_AUTO, and setting STATE_EXPANDED opens
                // the sheet to the height set above.
                behavior.setPeekHeight(-1); //设置弹出时的高度
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED); //使其展开到当前设定的高度
            }
        }
        bottomSheetDialog.show();
        //发布评论
        btn_submit.setOnClickListener((View v) -> {
            // The text is read at click time, so it holds whatever is in the field when submit is
            // pressed.
            String message = input_messasge.getText().toString();
            // TextUtils.isEmpty is true only for null or zero length, so a message of spaces alone
            // is still sent.
            if (!TextUtils.isEmpty(message)) {
                // 发送逻辑
                videoCommentsPresenter.AddedVideoComments(BusinessId,message); //发布评论视频评论
                // The sheet closes right after the request is made, without waiting for its
                // result; the outcome toast comes from onAddedVideoCommentsSuccess.
                bottomSheetDialog.cancel();
            } else {
                ToastUtils.ShowToast(getContext(),"评论不为空！");
            }
        });
    }

    @Override
    public void onAddedVideoCommentsSuccess(ReturnAddedVideoCommentsBen returnAddedVideoCommentsBen) {
        // Shows the message returned with the result; a null message would throw on toString.
        ToastUtils.ShowToast(getContext(),returnAddedVideoCommentsBen.getMsg().toString());
    }

    @Override
    public void onDeleteVideoCommentSuccess(ReturnDeleteVideoCommentBen returnDeleteVideoCommentBen) {
        ToastUtils.ShowToast(getContext(),returnDeleteVideoCommentBen.getMsg().toString());
    }

    @Override
    public void onVideoCommentPaginationlistSuccess(ReturnVideoCommentPaginationlistBen returnVideoCommentPaginationlistBen) {
        // Each call adds one more divider decoration and installs a new manager and adapter on the
        // list of the most recently built sheet.
        list_video_reviews.setFocusable(false); //不获取焦点
        list_video_reviews.setNestedScrollingEnabled(false);  //禁用嵌套滚动
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        list_video_reviews.addItemDecoration(divider);
        // 设置一个垂直 LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list_video_reviews.setLayoutManager(layoutManager);
        allCommentListAdapter = new AllCommentListAdapter(getContext());
        list_video_reviews.setAdapter(allCommentListAdapter);
        // 最大限度地缓存所有视图
        list_video_reviews.setDrawingCacheEnabled(true);
        // 刷新数据
        allCommentListAdapter.setmData(returnVideoCommentPaginationlistBen.getRows());
    }

    @Override
    public void onCommentRepliesSuccess(ReturnCommentRepliesBen returnCommentRepliesBen) {
        // Reply results are only logged as JSON text through fastjson.
        Log.d("  评论回复-查询视频评论分页列表" , JSON.toJSONString(returnCommentRepliesBen));

    }

    /**
     * Required by one of the implemented view interfaces; the empty body leaves video-detail
     * results unused on this screen.
     */
    @Override
    public void onVideoDetailsSuccess(ReturnVideoDetailsBen returnVideoDetailsBen) {

    }

    //用户设置按钮点击事件
    private void setViewListeners(RoundedImageView iv_pic, RoundedImageView btn_collect) {
    }

    @Override
    public void onDesignerCollectionListSuccess(ReturnDesignerCollectionListBen returnDesignerCollectionListBen) {

    }

    @Override
    public void onVideoCollectionsListSuccess(ReturnVideoCollectionsListBen returnVideoCollectionsListBen) {

    }

}
