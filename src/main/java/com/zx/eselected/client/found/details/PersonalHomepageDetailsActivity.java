/*
 * Shows one user's profile page for an id passed in the launching intent: header stats, a media
 * banner, a paged list of works and a follow button. onCreate builds four presenters and starts
 * three requests with that id. The presenters answer through the view callbacks below
 * (onDesignerDetails, onGetDetail, onRefreshList, onAppendList, onFocusOnStatus, onError), which
 * write into views looked up in onCreate. The pull-to-refresh layout drives list paging through
 * refreshList and appendList, and the works tab label carries the total count from the latest list
 * result. mCurType records which tab is styled as selected, and onDestroy releases every
 * presenter.
 */
package com.zx.eselected.client.found.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailBean;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailPresenter;
import com.zx.eselected.client.desinger.work.detail.IDesignerWorkDetailView;
import com.zx.eselected.client.found.details.works.DesignerDetailsListPresenter;
import com.zx.eselected.client.found.details.works.DesignerDetailsListResult;
import com.zx.eselected.client.found.details.works.DesignerDetailsListView;
import com.zx.eselected.client.found.details.works.DesignerWorksListAdapter;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;
import com.zx.eselected.client.mine.regard.presenter.RegardPresenter;
import com.zx.eselected.client.mine.regard.view.RegardView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitConversion;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description: 个人主页详情
 */
public class PersonalHomepageDetailsActivity extends BaseActivity implements DesignerDetailsView, View.OnClickListener, DesignerDetailsListView, IDesignerWorkDetailView,RegardView {

    private DesignerDetailsPresenter designerDetailsPresenter = null;

    private DesignerDetailsListPresenter designerDetailsListPresenter = null;

    private DesignerWorkDetailPresenter designerWorkDetailPresenter = null;

    private ImageView btn_return = null;

    /**
     * Profile id read from the "ID" extra, or 0 when the extra is absent; every request on this
     * screen is keyed by it.
     */
    private long id;

    private TextView designer_name = null;

    private TextView tv_fansCount = null;

    private TextView tv_likedCount = null;

    private TextView tv_score = null;

    private TextView tv_customerCount = null;

    private TextView tv_number_works = null;

    private TextView tv_positioning = null;

    private TextView tv_life = null;

    private TextView btn_concern = null;

    private TextView details = null;

    private RoundedImageView iv_works_pic = null;

    private RegardPresenter regardPresenter = null;

    private RelativeLayout btn_video, btn_workss;

    private ImageView certification_status_img = null;

    private TextView tv_video, tv_workss;

    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_WORKSS = 2;

    /**
     * Starts as TYPE_VIDEO, so the first tabWorks call (from onDesignerDetails) gets past its
     * early return and restyles both tabs.
     */
    private int mCurType = TYPE_VIDEO;

    private RecyclerView rv_list = null;

    private SmartRefreshLayout pull_refresh_layout = null;

    private DesignerWorksListAdapter designerWorksListAdapter = null;

    private XBanner mXBanner = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_details);
        designerDetailsPresenter = new DesignerDetailsPresenter(this,this);
        designerDetailsListPresenter = new DesignerDetailsListPresenter(this, this);
        designerWorkDetailPresenter = new DesignerWorkDetailPresenter(this, this);
        regardPresenter = new RegardPresenter(this,this);

        // These requests start before the views are looked up, and their callbacks write to those
        // views, so the results must be delivered after onCreate returns.
        id = getIntent().getLongExtra("ID", 0);
        designerDetailsPresenter.getDesignerDetailsDta(id);
        designerWorkDetailPresenter.getDetail(id);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        designer_name = (TextView) findViewById(R.id.designer_name);
        tv_fansCount = (TextView) findViewById(R.id.tv_fansCount);
        tv_likedCount = (TextView) findViewById(R.id.tv_likedCount);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_customerCount = (TextView) findViewById(R.id.tv_customerCount);
        tv_number_works = (TextView) findViewById(R.id.tv_number_works);
        tv_positioning = (TextView) findViewById(R.id.tv_positioning);
        tv_life = (TextView) findViewById(R.id.tv_life);
        btn_concern = (TextView) findViewById(R.id.btn_concern);
        details = (TextView) findViewById(R.id.details);
        iv_works_pic = (RoundedImageView) findViewById(R.id.iv_works_pic);
        btn_video = (RelativeLayout) findViewById(R.id.btn_video);
        btn_workss = (RelativeLayout) findViewById(R.id.btn_workss);
        certification_status_img = (ImageView) findViewById(R.id.certification_status_img);
        tv_video = (TextView) findViewById(R.id.tv_video);
        tv_workss = (TextView) findViewById(R.id.tv_workss);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        pull_refresh_layout = (SmartRefreshLayout) findViewById(R.id.pull_refresh_layout);
        mXBanner = findViewById(R.id.banner);
        btn_return.setOnClickListener(this);
        btn_video.setOnClickListener(this);
        btn_workss.setOnClickListener(this);
        // Three decorations are stacked in the order added: a default vertical divider, a second
        // divider drawn with divider_white (requireNonNull throws if that drawable cannot be
        // resolved), and a 16-unit spacing from SpaceItemDecoration.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rv_list.addItemDecoration(divider);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(manager);
        designerWorksListAdapter = new DesignerWorksListAdapter(this);
        rv_list.setAdapter(designerWorksListAdapter);
        DividerItemDecoration divider2 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider2.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_white)));
        rv_list.addItemDecoration(divider2);
        SpaceItemDecoration decoration = new SpaceItemDecoration(16);
        rv_list.addItemDecoration(decoration);
        // Loads the first page of works; the rows arrive in onRefreshList.
        designerDetailsListPresenter.refreshList(id);
        // The list does not take part in nested scrolling with its parent.
        rv_list.setNestedScrollingEnabled(false);
        // Pull-up asks for the next page through appendList and pull-down reloads from the first
        // page through refreshList, both with the same id.
        pull_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                designerDetailsListPresenter.appendList(id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                designerDetailsListPresenter.refreshList(id);

            }
        });
        btn_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the follow request for this id with the fixed first argument 22L; the
                // button text changes only when onFocusOnStatus reports a status.
                regardPresenter.DeleteUserRecord(22L,id);
            }

        });

    }

    /**
     * Launch helper that stores the id under the same "ID" key that onCreate reads.
     */
    public static void start(Context context, long ID) {
        Intent starter = new Intent(context, PersonalHomepageDetailsActivity.class);
        starter.putExtra("ID", ID);
        context.startActivity(starter);
    }

    @Override
    public void onDesignerDetails(DesignerDetailsResult designerDetails) {


        DesignerDetailsResult.DataBean detailInfo = designerDetails.getData();

        Long likedCount = detailInfo.getLikedCount();
        String name = detailInfo.getNickname();
        detailInfo.getScore();
        Long subscribe = detailInfo.getSubscribe();
        detailInfo.getVideoCount();
        detailInfo.getWorkMode();

        String workYears = detailInfo.getWorkYears();
        String workExperience = detailInfo.getWorkExperience();
        String avatar = detailInfo.getAvatar();
        Long customerCount = detailInfo.getCustomerCount();
        detailInfo.getDistance();
        detailInfo.getAddress();
        Long artworkCount = detailInfo.getArtworkCount();
        Long fansCount = detailInfo.getFansCount();
        Long authStatus = detailInfo.getAuthStatus();


        // The location object must be present; province, city and area are joined with no
        // separator, so "A", "B" and "C" show as "ABC".
        DesignerDetailsResult.DataBean.LocationBean location = detailInfo.getLocation();

        location.getCountry();
        String province = location.getProvince();
        String city = location.getCity();
        String area = location.getArea();
        location.getAddress();

        designer_name.setText(name);//设计师
        // convertNumber formats each count for display; the customer and works counts also get 人
        // and 件 suffixes.
        tv_fansCount.setText(UnitConversion.convertNumber(fansCount));//粉丝
        tv_likedCount.setText(UnitConversion.convertNumber(likedCount));//点赞
        // The score is always shown as 暂无, whatever the response holds.
        tv_score.setText("暂无");//评分
        tv_customerCount.setText(UnitConversion.convertNumber(customerCount) + "人");//客户数
        tv_number_works.setText(UnitConversion.convertNumber(artworkCount) + "件");//作品
        tv_positioning.setText(province + city + area);//定位
        tv_life.setText(workYears);
        // subscribe and authStatus are unboxed Longs here, so the response must supply both.
        // subscribe 1 shows 已关注, 2 shows 关注, and any other value leaves the button text as it was.
        if (subscribe == 1) {
            btn_concern.setText("已关注");
        } else if (subscribe == 2) {
            btn_concern.setText("关注");
        }
        // The certification badge is hidden for authStatus 0 and shown for 1; other values keep
        // its current visibility.
        if (authStatus == 0) {
            certification_status_img.setVisibility(View.GONE);
        } else if (authStatus == 1) {
            certification_status_img.setVisibility(View.VISIBLE);
        }
        details.setText(workExperience);
        Glide.with(this).load(avatar).into(iv_works_pic);
        // Switches the tab styling to works once the details arrive; any 作品(n) count set by
        // onRefreshList survives because tabWorks restores it.
        tabWorks();
    }

    @Override
    public void onClick(View v) {
        // Only the return button acts here, and it closes the screen.
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }

    //视频列表
    private void tabVideo() {
        // Restores the plain labels, which drops any 作品(n) count; tabWorks keeps that count, this
        // method does not.
        resetTabTexts();
        mCurType = TYPE_VIDEO;

        //视频
        tv_video.setTextColor(Color.parseColor("#333333"));
        // Both labels stay non-bold, so the selected tab differs only by the darker #333333 color
        // against #ff646464.
        tv_video.getPaint().setFakeBoldText(false);

        //作品
        tv_workss.setTextColor(Color.parseColor("#ff646464"));
        tv_workss.getPaint().setFakeBoldText(false);

    }

    //作品列表
    private void tabWorks() {

        // Labels are reset before the early return, but the works label keeps any "作品(n)" count
        // already shown, even when the works tab is already selected.
        CharSequence worksLabel = tv_workss.getText();
        resetTabTexts();
        tv_workss.setText(worksLabel);

        // Repeated calls while works is already selected stop here after the label reset and leave
        // the colors untouched.
        if (mCurType == TYPE_WORKSS) {
            return;
        }

        mCurType = TYPE_WORKSS;

        //视频
        tv_video.setTextColor(Color.parseColor("#ff646464"));
        tv_video.getPaint().setFakeBoldText(false);

        //作品
        tv_workss.setTextColor(Color.parseColor("#333333"));
        tv_workss.getPaint().setFakeBoldText(false);

    }

    /**
     * Sets both tab labels back to their bare text with no count.
     */
    private void resetTabTexts() {
        tv_video.setText("视频");
        tv_workss.setText("作品");
    }

    @Override
    public void onRefreshList(DesignerDetailsListResult designerDetailsListResult) {
        // The label shows the result's total rather than the number of rows on this page; a total
        // of 12 sets it to 作品(12).
        int total = designerDetailsListResult.getTotal();
        tv_workss.setText("作品" + "(" + total + ")");
        // Replaces the adapter's rows with this page and redraws the whole list.
        designerWorksListAdapter.setmData(designerDetailsListResult.getRows());
        designerWorksListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(DesignerDetailsListResult designerDetailsListResult) {
        int total = designerDetailsListResult.getTotal();
        tv_workss.setText("作品" + "(" + total + ")");
        // Always ends load-more with further pages still allowed; the no-more state is only set
        // through finishLoadMore(true).
        finishLoadMore(false);
        // Adds this page's rows after the existing ones.
        designerWorksListAdapter.appendData(designerDetailsListResult.getRows());
        designerWorksListAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();
    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // true marks that no more data exists and stops further pull-up loading; false only ends
        // the loading indicator.
        if (noMore) {
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        } else {
            pull_refresh_layout.finishLoadMore();
        }
    }

    @Override
    public void onGetDetail(DesignerWorkDetailBean designerWorkDetailBean) {
        // Builds one banner item per comma-separated URL in mediaContent, so "a.jpg,b.jpg" gives
        // two items at positions 0 and 1. A null or empty value gives an empty list, and the
        // banner is still made visible.
        List<BannerBean.XBannerItem> list = new ArrayList<>();
        if (!TextUtils.isEmpty(designerWorkDetailBean.mediaContent)) {
            String[] urls = designerWorkDetailBean.mediaContent.split(",");
            for (int i = 0; i < urls.length; i++) {
                // Each item carries the URL in one argument and fixed values in all the others.
                list.add(new BannerBean.XBannerItem(0, "", "", urls[i], "", "", true, false, 1, false));
            }
        }
        mXBanner.setVisibility(View.VISIBLE);
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }

        });
        mXBanner.setBannerData(list);
        // The loader looks up the list captured above by position, so the banner data and this
        // list must stay in step. Images get 16-pixel rounded corners and load through the
        // application context, so the request is not bound to this activity's lifecycle.
        mXBanner.loadImage((banner, model, view, position) -> {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(16));
            Glide.with(getApplicationContext())
                    .load(list.get(position).picUrl)
                    .apply(requestOptions).into((ImageView) view);
        }); //加载图片

        mXBanner.setPageTransformer(Transformer.Default);
    }

    @Override
    public void showRefreshing() {
        // Starts the layout's refresh, which calls the onRefresh listener set in onCreate and
        // reloads the first page.
        pull_refresh_layout.autoRefresh();

    }

    @Override
    public void onFocusOnStatus(ReturnFocusOnStatusBen returnFocusOnStatusBen) {
        // Status 1 means followed and 2 not followed; each updates the button text and shows a
        // toast, and other values do nothing.
        if (returnFocusOnStatusBen.getData().getStatus() == 1){
            btn_concern .setText("已关注");
            ToastUtils.ShowToast(this,"已关注");
        }else if (returnFocusOnStatusBen.getData().getStatus() == 2){
            ToastUtils.ShowToast(this,"未关注");
            btn_concern .setText("关注");
        }
    }

    @Override
    public void onError(String message) {
        // Messages that reach this callback are only shown as a toast; no view or list state
        // changes.
        ToastUtils.ShowToast(this, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each of the four presenters created in onCreate.
        designerDetailsPresenter.onDestroy();
        designerDetailsListPresenter.onDestroy();
        designerWorkDetailPresenter.onDestroy();
        regardPresenter.onDestroy();
    }



    /**
     * These callbacks are left empty, so their results are dropped.
     */
    @Override
    public void onGetDesignerInfo(DesignDesignerPageListDetailsBen listBen) {

    }

    @Override
    public void onDesignersPayAttention(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {

    }

    @Override
    public void onFactoryConcern(ReturnFactoryConcernBen factoryConcernBen) {

    }
}
