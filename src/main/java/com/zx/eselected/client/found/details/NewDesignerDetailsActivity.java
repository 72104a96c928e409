/*
 * Shows one designer's profile page with the designer's works listed below it. onCreate reads the
 * long "ID" extra (0 when absent) and creates six presenters, each given this activity as its
 * view. It then starts three loads: the current member's details, the first page of works, and the
 * designer profile. The result methods fill the header views, the works list and the follow
 * button, and load-more appends further pages. The consultation button needs both the member
 * details (which set its listener) and the profile (which sets imId), so the two responses may
 * arrive in either order; onDestroy releases every presenter.
 */
package com.zx.eselected.client.found.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.chat.ChatActivity;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.designerwork.collection.ConcernBen;
import com.zx.eselected.client.designerwork.collection.ConcernPresenter;
import com.zx.eselected.client.designerwork.collection.ConcernView;
import com.zx.eselected.client.designerwork.mycollection.CollectionPresenter;
import com.zx.eselected.client.designerwork.mycollection.CollectionView;
import com.zx.eselected.client.desinger.work.detail.DesignerWorkDetailActivity;
import com.zx.eselected.client.found.details.works.DesignerDetailsListPresenter;
import com.zx.eselected.client.found.details.works.DesignerDetailsListResult;
import com.zx.eselected.client.found.details.works.DesignerDetailsListView;
import com.zx.eselected.client.found.details.works.DesignerWorksListAdapter;
import com.zx.eselected.client.mine.MinePresenter;
import com.zx.eselected.client.mine.MineView;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;
import com.zx.eselected.client.mine.regard.presenter.RegardPresenter;
import com.zx.eselected.client.mine.regard.view.RegardView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.SpaceItemDecoration;
import com.zx.eselected.client.toools.StatusBarUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitConversion;

import java.util.Collections;
import java.util.Objects;

/**
 * One activity serves as the view for six presenters, so each presenter's results reach the screen
 * through one of the interface methods implemented below.
 */
public class NewDesignerDetailsActivity extends BaseActivity implements DesignerDetailsView, DesignerDetailsListView, RegardView, MineView, CollectionView, ConcernView {

    /**
     * Designer id taken from the intent; it is sent with every works-list, profile and follow
     * request.
     */
    private  long id;
    private RoundedImageView iv_works_pic;

    private DesignerDetailsPresenter designerDetailsPresenter = null;

    private ConcernPresenter concernPresenter=null;

    private  MinePresenter minePresenter = null;

    private LinearLayout desgner_bg = null;
    private TextView tv_name = null;


    private ImageView certification_status_img = null; //认证状态


    private TextView details = null;                    //个人简介

    private TextView btn_concern = null;                //关注
    private TextView tv_life = null;

    private TextView tv_fansCount = null;            //粉丝数

    private ImageView btn_return = null;

    private RegardPresenter regardPresenter = null;

    private TextView tv_likedCount = null;           //被收藏次
    private TextView tv_score = null;                //分数
    private TextView tv_customerCount = null;        //订单完成量

    private TextView tv_work = null;

    private TextView tv_label = null;

    private DesignerWorksListAdapter designerWorksListAdapter = null;

    private DesignerDetailsListPresenter designerDetailsListPresenter = null;

    private RecyclerView list = null;

    private LinearLayout btn_consultation = null;

    private  SmartRefreshLayout pull_refresh_layout=null;

    private CollectionPresenter collectionPresenter=null;

    /**
     * Chat id of the designer, copied from the profile's memberInfo; it stays null until
     * onDesignerDetails runs.
     */
    private  String imId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_designer_details);
        // The same view gets a second listener further down, which replaces this one; both only
        // finish the activity.
        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The key "ID" must match the one written by start(), otherwise id falls back to 0.
        id =getIntent().getLongExtra("ID",0L);
        concernPresenter = new ConcernPresenter(this,this);
        designerDetailsPresenter =new DesignerDetailsPresenter(this,this);
        designerDetailsListPresenter =new DesignerDetailsListPresenter(this,this);
        regardPresenter =new RegardPresenter(this,this);
        collectionPresenter  = new  CollectionPresenter(this,this);
        minePresenter =new  MinePresenter( this);
        // These requests start before the view fields below are looked up; a presenter that
        // answered synchronously would find those fields still null.
        minePresenter.MineDetails();
        designerDetailsListPresenter.refreshList(id);
        designerDetailsPresenter.getDesignerDetailsDta(id);
        desgner_bg = findViewById(R.id.desgner_bg);
        iv_works_pic = findViewById(R.id.iv_works_pic);
        tv_name = findViewById(R.id.tv_name);

        btn_return = findViewById(R.id.btn_return);

        details = findViewById(R.id.details);
        btn_concern = findViewById(R.id.btn_concern);
        tv_life = findViewById(R.id.tv_life);
        tv_fansCount = findViewById(R.id.tv_fansCount);
        // Must run after desgner_bg is found, since the status bar setup is given that view.
        StatusBarUtils.initStatusBar(getWindow(),desgner_bg,Color.BLACK,true);

        tv_likedCount = findViewById(R.id.tv_likedCount);
        tv_score = findViewById(R.id.tv_score);
        tv_customerCount = findViewById(R.id.tv_customerCount);

        btn_consultation = findViewById(R.id.btn_consultation);

        list = findViewById(R.id.list);
        tv_label = findViewById(R.id.tv_label);

        tv_work = findViewById(R.id.tv_work);


        pull_refresh_layout = findViewById(R.id.pull_refresh_layout);

        // Three decorations end up on the list: this default divider, a divider drawn with
        // divider_white, and a spacing of 16; they apply in the order they are added.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);

        list.addItemDecoration(decoration);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        //将设定好的LayoutManger交给RecyclerView
        list.setLayoutManager(manager);

        designerWorksListAdapter = new DesignerWorksListAdapter(this);
        list.setAdapter(designerWorksListAdapter);


        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull throws at startup if the drawable cannot be resolved, rather than adding
        // a divider with no drawable.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_white)));
        list.addItemDecoration(itemDecoration);
        SpaceItemDecoration decoratio = new SpaceItemDecoration(16);
        list.addItemDecoration(decoratio);

        // Pull-to-refresh is off, so the first page only ever comes from the refreshList call
        // above; only load-more is offered.
        pull_refresh_layout.setEnableRefresh(false);
        pull_refresh_layout.setEnableLoadMore(true);
        pull_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // The spinner stops at once, before appendList is called; onAppendList later calls
            // finishLoadMore(false) again, which keeps load-more enabled.
            refreshLayout.finishLoadMore();
            designerDetailsListPresenter.appendList(id);
        });


        //关注按钮
        btn_concern.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Toggles following for this designer; the new state comes back in onConcern.
                concernPresenter.setConcernDta(id);


            }
        });

        //返回按钮
        btn_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });




        // Tapping a work opens its detail page by the row's id; the second callback, onClick(time,
        // id), does nothing here.
        designerWorksListAdapter.setOnRecyclerViewItemClickListener(new DesignerWorksListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DesignerDetailsListResult.RowsBean rows) {
                DesignerWorkDetailActivity.start(NewDesignerDetailsActivity.this,
                        rows.getId());
            }

            @Override
            public void onClick(int time, Long id) {

            }
        });

    }

    /**
     * Entry point for other screens; it writes the designer id under the same "ID" key that
     * onCreate reads.
     */
    public static void start( Context context,long ID){
        Intent intent = new Intent(context, NewDesignerDetailsActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);
    }


    @Override
    public void onDesignerDetails(DesignerDetailsResult entity) {
        // Expects data, location and memberInfo to be non-null; any of them being null makes the
        // calls below throw NullPointerException.
        DesignerDetailsResult.DataBean dataBean = entity.getData();

        dataBean.getId();
        Long likedCount= dataBean.getLikedCount();
        dataBean.getNickname();
        dataBean.getScore();

        // subscribe is a Long, so the comparisons below unbox it: a null value throws, and any
        // value other than 1 or 2 leaves the button text as it was.
        Long subscribe = dataBean.getSubscribe();  //是否关注  1.是 2.不是
        dataBean.getVideoCount();
        dataBean.getWorkMode();  //合作模式
        String workYears =dataBean.getWorkYears();    //从业时长
        dataBean.getWorkExperience();        //个人简介
        String avatar = dataBean.getAvatar();
        Long customerCount = dataBean.getCustomerCount();        //订单量
        dataBean.getDistance();
        dataBean.getAddress();
        Long artworkCount = dataBean.getArtworkCount();        //作品

        Long fansCount = dataBean.getFansCount();        //粉丝数
        dataBean.getAuthStatus();  //设计师认证状态
        DesignerDetailsResult.DataBean.LocationBean location = dataBean.getLocation();

        location.getCountry();
        String province = location.getProvince();
        location.getCity();
        location.getArea();
        location.getAddress();

        DesignerDetailsResult.DataBean.MemberInfoBean memberInfo = dataBean.getMemberInfo();

        // Stored for the consultation button, whose click handler reads this field at tap time.
        imId = memberInfo.getImId();

        desgner_bg.setBackgroundResource(R.mipmap.zybj);
        iv_works_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // avatar is captured by the listener, so a tap opens that single image as a
                // one-item gallery starting at index 0.
                BigImgUtil.showBigImg(NewDesignerDetailsActivity.this, Collections.singletonList(avatar),0);
            }
        });
        Glide.with(this).load(avatar).into(iv_works_pic);
        tv_name.setText(dataBean.getNickname());

        Log.d("关注主页状态======>",""+subscribe);

        if (subscribe==1){
            btn_concern.setText("已关注");
        }else if (subscribe==2){
            btn_concern.setText("关注");
        }


        details.setText(dataBean.getWorkExperience());
        // For example, province "浙江" and workYears "3年" give "浙江  设计师  3年".
        tv_life.setText(province+"  设计师  "+workYears);

        tv_fansCount.setText(UnitConversion.convertNumber(fansCount));
        tv_likedCount.setText(UnitConversion.convertNumber(likedCount));
        // The score view shows "暂无" no matter what getScore returns.
        tv_score.setText("暂无");

        // The count is formatted by convertNumber and then suffixed with "人"; the works count
        // below gets "件" the same way.
        tv_customerCount.setText(UnitConversion.convertNumber((customerCount))+"人");
        Log.d("设计师数据",""+artworkCount);
        tv_work.setText(UnitConversion.convertNumber(artworkCount)+"件");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter created in onCreate is released here; all six are non-null by then,
        // because onCreate assigns them before anything can fail.
        designerDetailsListPresenter.onDestroy();
        designerDetailsPresenter.onDestroy();
        regardPresenter.onDestroy();
        minePresenter.onDestroy();
        collectionPresenter.onDestroy();
        concernPresenter.onDestroy();
    }

    @Override
    public void onRefreshList(DesignerDetailsListResult entity) {
        int total = entity.getTotal();
        // The label shows the server's total, not the number of loaded rows: a total of 37 with 10
        // rows loaded still reads "作品(37)".
        tv_label.setText("作品("+total+")");
        // Replaces the adapter's rows with the first page and redraws the whole list.
        designerWorksListAdapter.setmData(entity.getRows());
        designerWorksListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAppendList(DesignerDetailsListResult entity) {
        int total = entity.getTotal();
        tv_label.setText("作品("+total+")");

        // Finishes load-more with more data still allowed, then adds the new page after the rows
        // already shown.
        finishLoadMore(false);
        designerWorksListAdapter.appendData(entity.getRows());
        designerWorksListAdapter.notifyDataSetChanged();

    }

    @Override
    public void finishRefreshing() {
        pull_refresh_layout.finishRefresh();

    }

    @Override
    public void finishLoadMore(boolean noMore) {
        // true shows the no-more-data state and stops further load-more; false only ends the
        // current load.
        if (noMore)
            pull_refresh_layout.finishLoadMoreWithNoMoreData();
        else
            pull_refresh_layout.finishLoadMore();
    }

    @Override
    public void showRefreshing() {
        pull_refresh_layout.autoRefresh();
    }



    @Override
    public void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen returnMemberCollectToggleBen) {
        ReturnMemberCollectToggleBen.DataBean data = returnMemberCollectToggleBen.getData();

        // After a collect toggle the first page is reloaded, so the list reflects the new state;
        // statuses other than 1 or 2 show no toast.
        designerDetailsListPresenter.refreshList(id);

        int status = data.getStatus();
        if (status==1){
            ToastUtils.ShowToast(this,"收藏成功");

        }else  if (status ==2){
            ToastUtils.ShowToast(this,"未收藏");

        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.ShowToast(this,error);
    }

    @Override
    public void onMemberDetailsSuccess(UserInfoBean returnMemberDetailsBen) {
        // The member's id and nickname are captured here and passed to the chat screen when the
        // button is tapped.
        int userId = returnMemberDetailsBen.id;
        String nickName = returnMemberDetailsBen.nickname;
        // The lambda reads the imId field when the button is tapped, not when the listener is set.
        // If designer details have not arrived yet, the tap does nothing.
        btn_consultation.setOnClickListener((view)->{
            if (imId == null) {
                return;
            }
            // userId is turned into a String by concatenation; imId is known to be non-null at
            // this point.
            ChatActivity.start(this, nickName, userId + "", imId + "");
        });
    }

    @Override
    public void onFocusOnStatus(ReturnFocusOnStatusBen returnFocusOnStatusBen) {

    }

    @Override
    public void onFactoryConcern(ReturnFactoryConcernBen factoryConcernBen) {

    }


    @Override
    public void onConcern(ConcernBen concernBen) {
        // The profile is requested again, so onDesignerDetails will set the button text a second
        // time from fresh data.
        designerDetailsPresenter.getDesignerDetailsDta(id);
        // status is a Long: a null value throws when compared, and a value other than 1 or 2
        // leaves the button text unchanged until the profile reload arrives.
        Long status = concernBen.getData().getStatus();

        if (status==1){
            btn_concern.setText("已关注");
        }else if (status==2){
            btn_concern.setText("关注");
        }

    }

    @Override
    public void onDesignersPayAttention(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {

    }
}
