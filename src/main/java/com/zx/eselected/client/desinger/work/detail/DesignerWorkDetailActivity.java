/*
 * Shows one designer work. onCreate reads the work id from the intent and asks
 * DesignerWorkDetailPresenter for the detail, whose onGetDetail fills the title, image banner,
 * designer row and collect label, then requests the designer record that arrives in
 * onGetDesignerInfo. The order and chat buttons depend on that second record, kept in
 * mDesignerInfo, and show an error until it has arrived. The collect button goes through
 * CollectionPresenter, whose reply sets the label. onRestart fetches the detail again, which
 * reruns onGetDetail in full, and onDestroy cancels both presenters' pending requests.
 */
package com.zx.eselected.client.desinger.work.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.chat.ChatActivity;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.collect.entity.ReturnMemberCollectToggleBen;
import com.zx.eselected.client.designerwork.mycollection.CollectionPresenter;
import com.zx.eselected.client.designerwork.mycollection.CollectionView;
import com.zx.eselected.client.found.details.NewDesignerDetailsActivity;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.home.stroll.detail.designer.entity.DesignDesignerPageListDetailsBen;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.NewOrderActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 设计师作品详情
 */
public class DesignerWorkDetailActivity extends BaseActivity implements IDesignerWorkDetailView, CollectionView {
    private XBanner mXBanner = null;
    private CollectionPresenter collectionPresenter = null;//收藏作品

    private DesignerWorkDetailPresenter mPresenter = null;
    private CircleImageView mHeadImg = null;
    private TextView mNameTV = null;
    private TextView mTimeTV = null;
    private TextView mStyleTV = null;
    private TextView mTypeTV = null;
    //收藏
    private TextView mSubsBtn = null;
    //预约
    private TextView mDesignBtn = null;
    //描述
    private TextView mContentTV = null;
    //聊一聊
    private TextView mChatBtn = null;
    //标题
    private TextView mTitleTV = null;
    /**
     * Work id from the intent's "id" extra; it is 0 when the extra is absent, and onRestart reuses
     * it.
     */
    private long mWordID = 0;
    /**
     * Designer id taken from the detail's designerInfo and used by the avatar click; it stays 0
     * until onGetDetail runs.
     */
    private long mDesignerID = 0;

    /**
     * Null until onGetDesignerInfo runs; the order and chat buttons check it before use.
     */
    private DesignDesignerPageListDetailsBen mDesignerInfo = null;//获取的设计师信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_work_detail);
        initTitleBack();
        //收藏作品P
        collectionPresenter = new CollectionPresenter(this, this);
        //标题
        mTitleTV = findViewById(R.id.title);
        //预约
        mDesignBtn = (TextView) findViewById(R.id.design_btn);
        mDesignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The designer record is requested only after the work detail arrives, so a tap
                // before then lands here.
                if (mDesignerInfo == null) {
                    showErrTip("没有设计师信息");
                } else {
                    // Login is checked only once the designer record exists; an anonymous user is
                    // sent to LoginActivity and nothing else happens.
                    if (!User.getInstance(DesignerWorkDetailActivity.this).isLogin()) {
                        //登录
                        LoginActivity.start(DesignerWorkDetailActivity.this);
                        return;
                    }
                    // The order uses the id from the designer record, not the work's designerId.
                    NewOrderActivity.start(DesignerWorkDetailActivity.this, mDesignerInfo.getData().getId());
                }
            }
        });
        //聊一聊
        mChatBtn = (TextView) findViewById(R.id.chat_btn);
        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDesignerInfo == null) {
                    showErrTip("设计师信息获取失败！");
                } else {
                    if (!User.getInstance(DesignerWorkDetailActivity.this).isLogin()) {
                        //登录
                        LoginActivity.start(DesignerWorkDetailActivity.this);
                        return;
                    }
                    // Passes the nickname, the designer id as a String and the member IM id, all
                    // from the designer record.
                    ChatActivity.start(DesignerWorkDetailActivity.this, mDesignerInfo.getData().getNickname(), mDesignerInfo.getData().getId() + "", mDesignerInfo.getData().getMemberInfo().getImId());
                }
            }
        });
        //发布的内容
        mContentTV = (TextView) findViewById(R.id.content);
        //设计师名字
        mNameTV = (TextView) findViewById(R.id.designer_name);
        //时间
        mTimeTV = (TextView) findViewById(R.id.publish_time);
        //设计师头像
        mHeadImg = (CircleImageView) findViewById(R.id.head_img);
        //擅长风格
        mStyleTV = (TextView) findViewById(R.id.style);
        //设计分类
        mTypeTV = (TextView) findViewById(R.id.type);
        //收藏或取消收藏
        mSubsBtn = (TextView) findViewById(R.id.subs_btn);
        //获取作品ID
        mWordID = getIntent().getLongExtra("id", 0);
        //多图轮播
        mXBanner = (XBanner) findViewById(R.id.banner);
        // The view comes first here, unlike CollectionPresenter's constructor; the activity serves
        // as both view and context.
        mPresenter = new DesignerWorkDetailPresenter(this, this);
        // Sent with id 0 when the intent had no extra.
        mPresenter.getDetail(mWordID);
    }

    //获取作品信息详情
    @Override
    public void onGetDetail(final DesignerWorkDetailBean detailBean) {
        //展示设计师详情
        mPresenter.getDesignerInfo(detailBean.designerId);
        //标题
        mTitleTV.setText(detailBean.title);
        //多图
        final List<BannerBean.XBannerItem> xBannerItems = new ArrayList<>();
        // mediaContent is a comma-separated list of picture URLs; for example "a.jpg,b.jpg" gives
        // two banner items, while an empty value leaves the banner with none.
        if (!TextUtils.isEmpty(detailBean.mediaContent)) {
            String[] picUrls = detailBean.mediaContent.split(",");
            for (int i = 0; i < picUrls.length; i++) {
                // Only the URL differs between items; the other constructor arguments are fixed.
                xBannerItems.add(new BannerBean.XBannerItem(0, "", "", picUrls[i], "", "", true, false, 1, false));
            }

        }
        //点击效果
        mXBanner.setVisibility(View.VISIBLE);
        // The listener splits mediaContent again instead of reading xBannerItems, and its
        // positions match the banner items because both lists come from the same split.
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                List<String> list = new ArrayList<>();
                String mediaContent = detailBean.mediaContent;
                if (StringUtils.isEmpty(mediaContent)) {
                    return;
                }
                String[] detail = mediaContent.split(",");
                list = Arrays.asList(detail);
                BigImgUtil.showBigImg(DesignerWorkDetailActivity.this, list, position);
            }
        });
        // 获取头布局的banner,并给他设置数据
        mXBanner.setBannerData(xBannerItems);
        // The adapter reads from the xBannerItems list captured here, indexed by banner position.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // 此处适用Glide加载图片
                Glide.with(getApplicationContext()).load(xBannerItems.get(position).picUrl).into(((ImageView) view));
            }
        });

//轮播效果切换
        mXBanner.setPageTransformer(Transformer.Default);

        //获取设计师头像
        Glide.with(this).load(detailBean.designerInfo.avatar).into(mHeadImg);
        //设计师名字
        mNameTV.setText(detailBean.designerInfo.nickname);
        //时间
        mTimeTV.setText("发布于" + detailBean.publishTime);
        //擅长风格
        mStyleTV.setText(detailBean.style);
        //设计分类
        mTypeTV.setText(detailBean.type);
        //描述
        if (!TextUtils.isEmpty(detailBean.descr)) {
            // Set only when non-empty, so an empty description keeps the text already in the view,
            // including text from an earlier load after onRestart.
            mContentTV.setText(detailBean.descr);
        }

        //是否收藏
        int collectStatus = detailBean.collectStatus;
        Log.d("关注作品状态======>", collectStatus + "");
        // 1 shows collected and 2 not collected; any other value leaves the label as it was.
        if (collectStatus == 1) {
            mSubsBtn.setText("已收藏");
        } else if (collectStatus == 2) {
            mSubsBtn.setText("收藏");
        }

        //收藏或取消收藏
        final int id = detailBean.id;
        // Widened from the designer's int id for the avatar listener.
        mDesignerID = detailBean.designerInfo.id;

        // Each reload installs a new listener over the old one; the work id reaches it through the
        // final local id.
        mSubsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!User.getInstance(DesignerWorkDetailActivity.this).isLogin()) {
                    //登录
                    LoginActivity.start(DesignerWorkDetailActivity.this);
                    return;
                }
                // The reply arrives in onMemberCollectToggSuccess, which sets the label from the
                // returned status instead of flipping it locally.
                collectionPresenter.setMemberCollectToggle((long) id);
            }
        });

        //头像
        mHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewDesignerDetailsActivity.start(DesignerWorkDetailActivity.this, mDesignerID);
            }
        });
    }

    //获取设计师信息
    @Override
    public void onGetDesignerInfo(DesignDesignerPageListDetailsBen designerDetailsBen) {
        //设计师信息
        mDesignerInfo = designerDetailsBen;
    }

    /**
     * 添加作品收藏或取消收藏后的回调
     *
     * @param collectToggleBen
     */
    @Override
    public void onMemberCollectToggSuccess(ReturnMemberCollectToggleBen collectToggleBen) {
        //添加或取消收藏
        int status = collectToggleBen.getData().getStatus();
        // The label follows the status the server returned, using the same 1 and 2 codes as the
        // initial collectStatus; any other value leaves it unchanged.
        if (status == 1) {
            //已收藏
            mSubsBtn.setText("已收藏");
        } else if (status == 2) {
            //未收藏
            mSubsBtn.setText("收藏");
        }
    }

    /**
     * Puts the id as a long, matching the getLongExtra read in onCreate.
     */
    public static void start(Activity activity, long id) {
        Intent intent = new Intent(activity, DesignerWorkDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.i("作品id", mWordID + "");
        // Reloading reruns onGetDetail, which rebinds the banner, listeners and labels and
        // requests the designer record again.
        mPresenter.getDetail(mWordID);
    }

    @Override
    protected void onDestroy() {
        // Both presenters unsubscribe, so no pending reply reaches the destroyed activity.
        super.onDestroy();
        //详情
        mPresenter.onDestroy();
        //收藏/取消收藏
        collectionPresenter.onDestroy();

    }

}
