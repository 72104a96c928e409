/*
 * Shows one factory's detail page. The factory id and user id come from the intent that start()
 * builds. FactoryDetailPresenter loads the factory's details, and onFactoryDetailsSuccess fills in
 * the name, score, cover, picture banner and follow label. A ScrollableLayout hosts a ViewPager of
 * fragments, and its scroll position fades the title bar in and out. Click handlers cover
 * searching, following through AttentionPresenter, ordering the cart's items, a consent dialog for
 * the customer-service page, and opening the cart; each action needs login. The handlers read
 * mFactoryDetailBean and mShoppingCartBean, which the presenter callbacks fill, and they return
 * early until that data has arrived.
 */
package com.zx.eselected.client.factory.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ichaos.dm.networklib.utils.Logger;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.designerselect.DesignerSelectActivity;
import com.zx.eselected.client.factory.detail.adapter.MFragmentPagerAdapter;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.factory.detail.myAttention.AttentionPresenter;
import com.zx.eselected.client.factory.detail.myAttention.AttentionView;
import com.zx.eselected.client.factory.detail.myAttention.CollectionBen;
import com.zx.eselected.client.factory.detail.presenter.FactoryDetailPresenter;
import com.zx.eselected.client.factory.detail.product.FactoryDetailProductFragment;
import com.zx.eselected.client.factory.detail.view.IFactoryDetailView;
import com.zx.eselected.client.factory.detail.widget.ShadowLayout;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableLayout;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.mine.regard.entity.ReturnDesignersPayAttentionBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFactoryConcernBen;
import com.zx.eselected.client.mine.regard.entity.ReturnFocusOnStatusBen;
import com.zx.eselected.client.mine.regard.presenter.RegardPresenter;
import com.zx.eselected.client.mine.regard.view.RegardView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.order.NewOrderActivity;
import com.zx.eselected.client.search.SearchActivity;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartBottomActivity;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.web.plugins.RouterMediator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 【厂家详情-型设计师】页面包含了该页面下所有Fragment
 */
public class FactoryDetailActivity extends BaseActivity implements View.OnClickListener, IFactoryDetailView, RegardView, AttentionView {
    private ScrollableLayout scrollableLayout;
    private ViewPager viewPager;
    private TextView subs_btn;
    private MagicIndicator magicIndicator;
    private ArrayList<Fragment> fragments;
    private ImageView imageViewBack;
    private LinearLayout titlellContainer;
    private View vTitleStatusbar;
    /**
     * Created at the start of onCreate because the follow button's handler and onDestroy both use
     * it; it reports back through onCollection.
     */
    private AttentionPresenter attentionPresenter=null;

    private TextView textViewCounpons;
    private ShadowLayout sdlShopinfo;
    private View vExtmask;
    private View vTitilebg;
    private ImageView imageViewSearch;
    private LinearLayout llSearch;
    private View vFlag;

    /**
     * Touch-down coordinates on sdlShopinfo, kept so each ACTION_MOVE can measure how far the
     * finger has travelled since the press.
     */
    private float shopInfoRectStartX, shopInfoRectStartY;
    /**
     * True while the shop-info block is expanded; only extShopInfoBlock flips it, and it does so
     * as soon as an animation starts.
     */
    private boolean isShopInfoExt = false;
    /**
     * Collapsed height of sdlShopinfo in pixels; 0 means it has not been measured yet, and the
     * first extShopInfoBlock call records it.
     */
    private int shopInfoRectDefaultHeight = 0;
    private FactoryDetailPresenter mPresenter = null;

    private TextView mNameTV = null;
    private TextView mPointTV = null;
    private ImageView mCoverImg = null;
    /**
     * Read from the "ID" extra, defaulting to 0 when absent; used for the detail request, the
     * product fragment and the cart screen.
     */
    private long mFactoryID = 0;
    /**
     * Read from the "uid" extra; passed as a string to search, and used for the cart request and
     * the product fragment.
     */
    private long mUID=0;

    private XBanner mXBanner = null;
    private RegardPresenter regardPresenter = null;

    private TextView mChatBtn = null;
    private LinearLayout mShoppingCartLayout = null;
    private LinearLayout mService_layout = null;
    private TextView mPlaceOrderBtn = null;
    /**
     * Null until onFactoryDetailsSuccess runs; the follow button and banner clicks return early
     * while it is null.
     */
    private FactoryDetailBean mFactoryDetailBean = null;
    /**
     * Null until onGetShoppingCart stores the latest cart; the place-order handler does nothing
     * while it is null or empty.
     */
    private ShoppingCartBean mShoppingCartBean=null;
    private LinearLayout mSearchLayout=null;
    private  ImageView mSearchBtn=null;
    private LinearLayout btn_concern=null;
    private TextView tv_copy_title=null;
    private TextView tv_copy=null;
    /**
     * Reads the extras, binds the views and their click handlers, sets up scrolling, tabs and
     * fragments, then requests the factory details.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_detail);
        // The extra keys must match those written by start(); a missing key yields 0.
        mFactoryID=getIntent().getLongExtra("ID",0);
        mUID=getIntent().getLongExtra("uid",0);
        attentionPresenter=new AttentionPresenter(this,this);

        mSearchLayout=(LinearLayout)findViewById(R.id.ll_search);
        mSearchBtn=(ImageView)findViewById(R.id.img_search);
        // Both the search bar and the search icon open SearchActivity with the user id turned into
        // a string, e.g. 42 becomes "42".
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(FactoryDetailActivity.this,mUID+"");
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(FactoryDetailActivity.this,mUID+"");
            }
        });
        mPlaceOrderBtn = (TextView) findViewById(R.id.placeorder_btn);

        /**
         * 关注、取消关注
         */
        btn_concern=(LinearLayout)findViewById(R.id.btn_concern);
        /**
         * 关注、取消关注 文字
         */
        tv_copy_title=(TextView)findViewById(R.id.tv_copy_title);

        /**
         * 关注、取消关注 +、√
         */
        tv_copy=(TextView)findViewById(R.id.tv_copy);
        mPlaceOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to LoginActivity and nothing else happens for this
                // tap.
                if (!User.getInstance(FactoryDetailActivity.this).isLogin()){
                    LoginActivity.start(FactoryDetailActivity.this);
                    return;
                }
                //判断是否可以下单，如果不能下单，给出提示，如果有个别商品不能下单，请提示
                if (mShoppingCartBean!=null&&mShoppingCartBean.shopItems!=null&&mShoppingCartBean.shopItems.size()!=0){
                    ShoppingCartBean.ShopItem item = mShoppingCartBean.shopItems.get(0);
                    if (item == null){
                        return;
                    }
                    List<ShoppingCartBean.ShopItem.ProductItem> productList = item.productList;
                    if (productList == null||productList.size() == 0){
                        return;
                    }
                    // Checks items in order and stops at the first one whose status is not 0,
                    // naming that item in a tip dialog; the order then stops, and the dialog's
                    // buttons take no action.
                    for (int i = 0;i<productList.size();i++){
                        ShoppingCartBean.ShopItem.ProductItem productItem = productList.get(i);
                        if (productItem.status != 0){
                            new TipDialog(FactoryDetailActivity.this).show("提示", productItem.productName+" 商品已下架，请删除此商品后再试", new TipDialog.OnActionListener() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onConfirm() {

                                }
                            });
                            return;
                        }
                    }

                    // Joins the item ids with commas and no trailing comma; ids 5, 8 and 9 become
                    // "5,8,9".
                    String goodsSkuIds = "";
                    for (int i = 0;i < productList.size();i++){
                        ShoppingCartBean.ShopItem.ProductItem productItem = productList.get(i);
                        if (i == 0){
                            goodsSkuIds+=productItem.id;
                        }else {
                            goodsSkuIds+=","+productItem.id;
                        }
                    }
                     DesignerSelectActivity.start(FactoryDetailActivity.this,goodsSkuIds);
                }
            }
        });

        btn_concern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance(FactoryDetailActivity.this).isLogin()){
                    LoginActivity.start(FactoryDetailActivity.this);
                    return;
                }
                // Taps before the details arrive are ignored, because the id sent to the server
                // comes from the loaded bean.
                if (mFactoryDetailBean == null) {
                    return;
                }

                // The request's result comes back in onCollection, which updates the follow label.
                attentionPresenter.setCollectionDta(mFactoryDetailBean.getData().getId());
            }

        });
        mService_layout = (LinearLayout) findViewById(R.id.service_layout);
        //跳转至H5聊天界面
        mService_layout.setOnClickListener(v -> {

            final Dialog dialog = new Dialog(this,R.style.CustomDialogTheme);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_intelligent_customer_service,null);
            dialog.setContentView(view);

            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            Button btn_agree = (Button) view.findViewById(R.id.btn_agree);
            TextView text3 = (TextView) view.findViewById(R.id.text3);

            // For a logged-out user the consent flag is reset to 0 both in preferences and on
            // User, so the dialog is shown again.
            if (!User.getInstance(this).isLogin()){
                String preferenceName = "user_preferences";
                SharedPreferences.Editor editor = this.getSharedPreferences(preferenceName,Context.MODE_PRIVATE).edit();
                editor.putInt("checked",0);
                editor.apply();
                User.getInstance(this).setChecked(0);
            }
            // The third text line opens a policy H5 page, selected by a fixed id query parameter.
            text3.setOnClickListener(v1 -> {
                String url = String.format(Constants.H5_POLICY+"?id=129");
                RouterMediator.routerToH5PageIfNeedLogin(url,this);
            });
            btn_cancel.setOnClickListener(v1 -> {
                dialog.dismiss();
            });
            // Agreeing while logged out shows a toast and opens login without storing consent;
            // agreeing while logged in stores 1 in both places and opens the chat page with the
            // user token.
            btn_agree.setOnClickListener(v1 -> {
                String url = String.format(Constants.H5_QNA+"?token="+User.getInstance(this).getToken());
                if (!User.getInstance(this).isLogin()){
                    Toast.makeText(this,"请登录!",Toast.LENGTH_SHORT).show();
                    LoginActivity.start(this);
                    dialog.dismiss();
                }else {
                    String preferenceName = "user_preferences";
                    SharedPreferences.Editor editor = this.getSharedPreferences(preferenceName,Context.MODE_PRIVATE).edit();
                    editor.putInt("checked",1);
                    editor.apply();
                    RouterMediator.routerToH5PageIfNeedLogin(url,this);
                    User.getInstance(this).setChecked(1);
                    dialog.dismiss();
                }
            });
            // The dialog shows for any user without consent; stored consent goes
            // straight to the chat page.
            if (User.getInstance(this).getChecked()==0){
                dialog.show();
            }else if (User.getInstance(this).getChecked()==1){
                RouterMediator.routerToH5PageIfNeedLogin(String.format(Constants.getH5Host()+"/qna?token=%s", User.getInstance(this).getToken()),this);
            }
        });

        mShoppingCartLayout = (LinearLayout) findViewById(R.id.shopping_cart_layout);
        mXBanner = (XBanner) findViewById(R.id.xbanner);
        // Splits picUrls on commas and opens the picture at the tapped position. When picUrls is
        // empty the banner shows the cover instead, and a tap on it does nothing here.
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (mFactoryDetailBean == null) {
                    return;
                }
                ArrayList<String> arrayList=new ArrayList<>();
                String pic = mFactoryDetailBean.getData().getPicUrls();
                if (StringUtils.isEmpty(pic)) {
                    return;
                }
                List<String> picList = Arrays.asList(pic.split(","));
                BigImgUtil.showBigImg(FactoryDetailActivity.this,picList.get(position));
            }
        });
        mChatBtn = (TextView) findViewById(R.id.chat_btn);
        // Opens NewOrderActivity with a fixed value of 101, whatever factory is shown.
        mChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewOrderActivity.start(FactoryDetailActivity.this,new Long(101));
            }
        });
        mNameTV = (TextView) findViewById(R.id.name);
        mPointTV = (TextView) findViewById(R.id.point);
        mCoverImg = (ImageView) findViewById(R.id.cover);
        // Makes the system status bar transparent so the header draws behind it; vTitleStatusbar,
        // sized in initView, fades in as a backdrop while scrolling.
        BarUtils.transparentStatusBar(this);
        // initView must run before initListener, which uses the views it assigns. The page-change
        // listener reads fragments only when the page changes, and initFragments fills that list.
        initView();
        initListener();
        initFragments();
        initIndefator();

        // Created after all views are bound, because its callbacks write directly into mNameTV,
        // mPointTV, mCoverImg and the banner.
        mPresenter = new FactoryDetailPresenter(this, this);
        mPresenter.getFactoryDetails(mFactoryID);
        regardPresenter = new RegardPresenter(this, this);

        // subs_btn is assigned in initView, so its listener can only be attached after that call.
        subs_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.getInstance(FactoryDetailActivity.this).isLogin()){
                    LoginActivity.start(FactoryDetailActivity.this);
                    return;
                }
                // Sends the fixed value 20 together with the factory id to the regard presenter.
                regardPresenter.DeleteUserRecord(20L,mFactoryID);
            }
        });
    }

    /**
     * Fetches the cart again each time the page returns to the front while logged in, so changes
     * made in the cart or login screens appear here; the result arrives in onGetShoppingCart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (User.getInstance(this).isLogin()){
            mPresenter.getShoppingCart(mUID );
        }
    }

    /**
     * Releases all three presenters, each created in onCreate, so their pending work no longer
     * calls back into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        attentionPresenter.onDestroy();
        mPresenter.onDestroy();
        regardPresenter.onDestroy();
    }

    /**
     * Stores the cart even when it is empty, so the order button always checks the latest
     * response. The cart-bar listener is attached only when the first shop has products, and it
     * keeps that response's product list.
     */
    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {
        mShoppingCartBean=shoppingCartBean;
        if (shoppingCartBean.shopItems == null||shoppingCartBean.shopItems.size() == 0){
            return;
        }
        ShoppingCartBean.ShopItem bean = shoppingCartBean.shopItems.get(0);
        List<ShoppingCartBean.ShopItem.ProductItem> productItems = bean.productList;
        if (productItems == null||productItems.size() == 0){
            return;
        }
        mShoppingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("点击了商品加购","我被点击了"+productItems.size());
                if (productItems.size() == 0){
                    return;
                }
                ShoppingCartBottomActivity.start(FactoryDetailActivity.this,mFactoryID,mUID);
            }
        });
    }

    /**
     * Binds the header and title views, hides the fading overlays, and sets the scroll limit once
     * layout is done.
     */
    private void initView() {
        findViewById(R.id.title_img_back_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        viewPager = (ViewPager) findViewById(R.id.vp);
        magicIndicator = (MagicIndicator) findViewById(R.id.indicator);
        subs_btn = (TextView) findViewById(R.id.subs_btn);
        imageViewBack = (ImageView) findViewById(R.id.title_img_back_white);
        titlellContainer = (LinearLayout) findViewById(R.id.title_ll_container);
        vTitleStatusbar = findViewById(R.id.title_statusbar);
        sdlShopinfo = (ShadowLayout) findViewById(R.id.sdl_shopinfo);
        vExtmask = findViewById(R.id.v_extmask);
        vTitilebg = findViewById(R.id.v_titilebg);
        imageViewSearch = (ImageView) findViewById(R.id.title_img_search_white);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        vFlag = findViewById(R.id.v_flag);

        // All four overlays start fully transparent; the scroll listener in initListener then sets
        // their alpha from the scroll ratio.
        vExtmask.setAlpha(0);
        vTitleStatusbar.setAlpha(0);
        vTitilebg.setAlpha(0);
        llSearch.setAlpha(0);


        // Posted so the code runs after layout, when titlellContainer has a real height. With a 48
        // px title and a 24 px status bar the layout scrolls at most 72 px, the point where the
        // title bar is fully shown.
        scrollableLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = vTitleStatusbar.getLayoutParams();
                layoutParams.height = BarUtils.getStatusBarHeight();
                vTitleStatusbar.setLayoutParams(layoutParams);
                int offset = titlellContainer.getHeight() + BarUtils.getStatusBarHeight();
                scrollableLayout.setMaxYOffset(offset);
            }
        });

        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(FactoryDetailActivity.this,mUID+"");
            }
        });
    }

    /**
     * Builds the tab strip: grey titles that turn black when selected, a black underline as wide
     * as its title, and a tap on a title moves the pager to that index. ViewPagerHelper.bind keeps
     * the indicator in step with pager swipes.
     */
    private void initIndefator() {
        final ArrayList<String> data = new ArrayList<>();
        data.add("产品");
        data.add("评价");
        data.add("厂家");
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(data.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.BLACK);
                indicator.setLineHeight(5);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Registers three listeners: header scroll, which drives the title-bar fade; page changes,
     * which switch the inner scroll container; and touches on sdlShopinfo, which collapse the
     * expanded block.
     */
    private void initListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Scroll offset as a fraction of the maximum, clamped to 0..1. For currentY 90 and
                // maxY 120 the ratio is 0.75, so the status bar switches to light mode (dark
                // icons) above 0.5.
                float tempRatio = Math.min(1f, Math.max(0, currentY / (float) maxY));
                BarUtils.setStatusBarLightMode(FactoryDetailActivity.this, tempRatio > 0.5f);

                // At the midpoint the back icon swaps from white to black, and its alpha goes from
                // 1 down to 0 and back up to 1, giving a cross-fade. At ratio 0.75 the black icon
                // has alpha 0.5.
                if (tempRatio >= 0.5) {
                    imageViewBack.setImageResource(R.mipmap.ic_back_black);
                    imageViewBack.setAlpha((tempRatio - 0.5f) * 2);
                } else {
                    imageViewBack.setImageResource(R.mipmap.ic_back_white);
                    imageViewBack.setAlpha((0.5f - tempRatio) * 2);
                }


                // The search bar grows in width with scrolling, as a share of vFlag's width; a 600
                // px flag at ratio 0.5 gives 300 px, while the separate search icon fades out.
                ViewGroup.LayoutParams params = llSearch.getLayoutParams();
                params.width = (int)(vFlag.getWidth() * tempRatio);
                llSearch.setLayoutParams(params);

                llSearch.setAlpha(tempRatio);
                imageViewSearch.setAlpha(1 - tempRatio);

                vTitilebg.setAlpha(tempRatio);
                vTitleStatusbar.setAlpha(tempRatio);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tells ScrollableLayout which fragment supplies the inner scrolling view; the
                // cast requires every fragment in the list to implement ScrollableContainer.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Returns true, so all touches on the block are consumed here. A move collapses the block
        // only when it is expanded and the drag is mostly vertical and more than 30 px upward.
        // Because the flag flips at once, later move events in the same gesture cannot trigger it
        // again.
        sdlShopinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        shopInfoRectStartX = event.getX();
                        shopInfoRectStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetX = event.getX() - shopInfoRectStartX;
                        float offsetY = event.getY() - shopInfoRectStartY;

                        if (isShopInfoExt && Math.abs(offsetY) > Math.abs(offsetX)) {
                            if (offsetY < -30) {
                                extShopInfoBlock();
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Toggles the shop-info block. Expanding grows it from its current height to the space below
     * its top edge and locks outer scrolling; collapsing shrinks it back to the recorded default
     * height.
     */
    private void extShopInfoBlock() {
        // Measured before the first expansion changes the height, so the collapsed size is
        // remembered from then on.
        if (shopInfoRectDefaultHeight == 0) {
            shopInfoRectDefaultHeight = sdlShopinfo.getHeight();
        }

        if (isShopInfoExt) {
            startAnim(false, sdlShopinfo.getHeight(), shopInfoRectDefaultHeight);
        } else {
            int titleBarHeight = (int) sdlShopinfo.getY();
            // Space from the block's top to the bottom of the screen; with a 2000 px screen and
            // the block at y 400, it expands to 1600 px.
            int extUpHeight = ScreenUtils.getScreenHeight() - titleBarHeight;
            // Outer scrolling stays off while expanded; only a collapse animation's end turns it
            // back on.
            scrollableLayout.setCanScroll(false);
            startAnim(true, sdlShopinfo.getHeight(), extUpHeight);
        }
        isShopInfoExt = !isShopInfoExt;
    }

    /**
     * Animates sdlShopinfo's height over 200 ms and moves the mask alpha along with the progress:
     * it fades in when expanding and fades out when collapsing.
     */
    private void startAnim(final boolean isExt, final int startHeight, final int endHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = sdlShopinfo.getLayoutParams();
                params.height = value;
                sdlShopinfo.setLayoutParams(params);

                // Progress of the height change from 0 to 1; going from 300 to 1500 px with a
                // current value of 900 gives 0.5.
                float ratio = Math.abs(value - startHeight) / (float) Math.abs(endHeight - startHeight);
                if (isExt) {
                    vExtmask.setAlpha(ratio);
                } else {
                    vExtmask.setAlpha(1 - ratio);
                }
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only a collapse gives back outer scrolling, and only once the block has reached
                // its default height.
                if (!isExt) {
                    scrollableLayout.setCanScroll(true);
                }
            }
        });

        valueAnimator.start();
    }

    /**
     * Creates the product fragment for this factory and user. The offscreen limit equals the list
     * size, so every page stays alive.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        FactoryDetailProductFragment f1 = FactoryDetailProductFragment.newInstance(mFactoryID,mUID);
        fragments.add(f1);
        MFragmentPagerAdapter adapter = new MFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        // The first page's container is set here because onPageSelected does not fire for the page
        // shown at start.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
    }

    /**
     * Reacts only to the ll_coupons view, toggling the shop-info block; taps from any other view
     * are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_coupons) {
            extShopInfoBlock();
        }
    }

    private void initCounpons() {

    }

    /**
     * Stores the bean for later click handlers and fills the page. A null score shows a
     * placeholder text, and any other score is rounded half-up to two decimals, so 4.567 shows as
     * "评分 4.57".
     */
    @Override
    public void onFactoryDetailsSuccess(final FactoryDetailBean bean) {
        mFactoryDetailBean = bean;
        mNameTV.setText(bean.getData().getName());
        if (bean.getData().getScore() == null || StringUtils.isEmpty(""+bean.getData().getScore())){
            mPointTV.setText("暂无评分");
        }else {
            mPointTV.setText("评分 "+bean.getData().getScore().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        // Center-crops the cover first and then rounds all four corners with radius 20,
        // cross-fading it in over 400 ms.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), roundedCornersTransformation);
        Glide.with(this).load(bean.getData().getCover())
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .placeholder(R.mipmap.zweitu)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .into(mCoverImg);
        // Opens the whole cover string as one big image; an empty cover makes the tap do nothing.
        mCoverImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pic = bean.getData().getCover();

                if (StringUtils.isEmpty(pic)) {
                    return;
                }
                List<String> picList = Arrays.asList(pic.split(","));
                BigImgUtil.showBigImg(FactoryDetailActivity.this,bean.getData().getCover());
            }
        });
        mXBanner.setVisibility(View.VISIBLE);
        List<BannerBean.XBannerItem> xBannerItems = new ArrayList<>();
        String pic = bean.getData().getPicUrls();
        // An empty picUrls gives a single banner item showing the cover; otherwise each
        // comma-separated URL becomes one item, in order.
        if (StringUtils.isEmpty(pic)) {
            xBannerItems.add(new BannerBean.XBannerItem(1, "1", "picinfo", bean.getData().getCover(), "content", "linkid", true, false, 1, true));

        }else {
            String[] picArr = pic.split(",");
            for (int i = 0; i < picArr.length; i++) {
                xBannerItems.add(new BannerBean.XBannerItem(1, "1", "picinfo", picArr[i], "content", "linkid", true, false, 1, true));
            }
        }
        mXBanner.setBannerData(xBannerItems);
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Loads each banner picture with 16 px rounded corners, using the application
                // context for the Glide request.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16));
                Glide.with(FactoryDetailActivity.this.getApplicationContext())
                        .load(xBannerItems.get(position).picUrl)
                        .placeholder(R.mipmap.zweitu)
                        .apply(options)
                        .into((ImageView) view);
            }
        });
        mXBanner.setPageTransformer(Transformer.Default);

         /*判断登录与否*/
        if (User.getInstance(this).isLogin()) {
            Integer isScription = bean.getData().getSubscribe();
            if (isScription == 1) {
                tv_copy_title.setText("已关注");
                tv_copy.setText("√");
            } else if (isScription == 2) {
                tv_copy_title.setText("未关注");
                tv_copy.setText("+");
            }
        } else {
            tv_copy_title.setText("未关注");
            tv_copy.setText("+");
        }

    }

    /**
     * Builds the launch intent with the same keys that onCreate reads; a caller without an
     * activity context must be able to start an activity from that context.
     */
    public static void start(Context context,long factoryID,long UID){
        Intent intent=new Intent(context,FactoryDetailActivity.class);
        intent.putExtra("ID",factoryID);
        intent.putExtra("uid",UID);
        context.startActivity(intent);
    }

    @Override
    public void onFactoryConcern(ReturnFactoryConcernBen factoryConcernBen) {

    }

    /**
     * A status of 1 counts as followed; any other value counts as not followed. Each result
     * updates subs_btn and shows a matching toast.
     */
    @Override
    public void onFocusOnStatus(ReturnFocusOnStatusBen returnFocusOnStatusBen) {
        if (returnFocusOnStatusBen.getData().getStatus()==1){
            setPrompt("已关注");
            subs_btn.setText("已关注");
        }else {
            setPrompt("未关注");
            subs_btn.setText("未关注");
        }
    }
    private void setPrompt(String messages) {
        ToastUtils.ShowToast(this, messages);
    }

    /**
     * Shows any presenter's error message to the user as a toast.
     */
    @Override
    public void onError(String msg) {

        ToastUtils.ShowToast(this, msg);

    }

    /**
     * Updates the same label views that onFactoryDetailsSuccess sets: 1 shows followed, 2 shows
     * not followed, and any other status only gets logged.
     */
    @Override
    public void onCollection(CollectionBen collectionBen) {
        int status = collectionBen.getData().getStatus();
        Logger.i("关注请求",status+"");
        if (status==1){
            tv_copy_title.setText("已关注");
            tv_copy.setText("√");
        }else if (status==2){
            tv_copy_title.setText("未关注");
            tv_copy.setText("+");
        }

    }

    @Override
    public void onDesignersPayAttention(ReturnDesignersPayAttentionBen returnDesignersPayAttentionBen) {

    }
}
