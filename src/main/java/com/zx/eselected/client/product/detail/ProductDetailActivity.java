/*
 * Shows one product's detail screen. onCreate reads product, factory and seller ids from the
 * launching Intent, finds the views and asks ProductDetailPresenter for the product and factory.
 * onResume asks for the cart while the user is logged in, and the onGet callbacks fill the views.
 * onGetProductDetail passes the product to the three ViewPager pages. Whichever page is selected
 * becomes the ScrollableLayout's inner scroll container, and scrolling the outer layout fades a
 * title bar in. The init calls in onCreate depend on order: initView finds the views that
 * initListener, initFragments and initIndefator use.
 */
package com.zx.eselected.client.product.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.TipDialog;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.designerselect.DesignerSelectActivity;
import com.zx.eselected.client.factory.detail.adapter.MFragmentPagerAdapter;
import com.zx.eselected.client.factory.detail.bean.FactoryDetailBean;
import com.zx.eselected.client.factory.detail.detailsku.ProductDetailSkuActivity;
import com.zx.eselected.client.factory.detail.widget.ShadowLayout;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableHelper;
import com.zx.eselected.client.factory.detail.widget.scrollablelayout.ScrollableLayout;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.search.SearchActivity;
import com.zx.eselected.client.shoppingcart.ShoppingCartBean;
import com.zx.eselected.client.shoppingcart.ShoppingCartBottomActivity;
import com.zx.eselected.client.toools.ToastUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ProductDetailActivity extends BaseActivity implements IProductDetailView,View.OnClickListener{

    /**
     * Block whose height extShopInfoBlock animates between its measured height and the screen
     * bottom; its touch listener collapses it on an upward swipe.
     */
    private ShadowLayout sdlShopinfo;
    /**
     * Finger position at ACTION_DOWN; ACTION_MOVE measures its offsets from here to detect a swipe
     * on the block.
     */
    private float shopInfoRectStartX;
    private float shopInfoRectStartY;
    /**
     * True while the block is open or opening; extShopInfoBlock flips it as soon as it starts an
     * animation, not when the animation ends.
     */
    private boolean isShopInfoExt=false;
    //滚动布局
    private ScrollableLayout scrollableLayout;
    private ViewPager viewPager;
    //页面集合
    private ArrayList<Fragment> fragments;
    //切换标签
    private MagicIndicator magicIndicator;
    private ImageView imageViewBack;
    private ImageView imageViewSearch;
    private LinearLayout llSearch;
    private LinearLayout titlellContainer;
    private View vTitleStatusbar;
    private View vExtmask;
    private View vTitilebg;
    private View vFlag;
    /**
     * Zero means not yet measured; the first extShopInfoBlock call stores the block's height here
     * so that closing returns to it.
     */
    private int shopInfoRectDefaultHeight=0;
    /**
     * Filled from the "id", "factoryID" and "sellerID" extras that start() writes; a missing extra
     * leaves 0, which is still sent to the presenter.
     */
    private long mProductID = 0;
    private long mFactoryID = 0;
    private long mSellerID = 0;
    private ProductDetailPresenter mPresenter = null;
    private TextView mPriceTV = null;
    private TextView mMonthSaleTV = null;
    private TextView mNameTV = null;
    private XBanner mXBanner = null;
    private TextView btn_payment = null;
    private ImageView subs_btn = null;
    private TextView mAddCartBtn = null;
    private TextView mShoppingProductCountTV = null;
    private LinearLayout mShoppingCartLayout = null;
    private TextView mPlaceOrderBtn = null;
    /**
     * Latest cart from onGetShoppingCart, null until the first response; the place-order button
     * reads only its first shop item.
     */
    private ShoppingCartBean mShoppingCartBean = null;
    private ImageView mSearchBtn = null;
    private LinearLayout mSearchLayout = null;
    private TextView mPriceUnitTV = null;

    private TextView mPricePart1;
    private TextView mPricePart2;
    private TextView mPricePart3;

    private LinearLayout mPriceTotalLayout;
    private LinearLayout mPriceDescLayout;

    /**
     * Null until onGetProductDetail runs, so banner clicks before then do nothing.
     */
    private ProductDetailBean mDetailBean;


    /**
     * The same three objects are in the fragments list; direct fields let product data and
     * activity results be passed to each page.
     */
    private ProductDetailCenterFragment mCenterFragment;
    private ProductDetailSpecification mSpecFragment;
    private ProductDetailNoticeFragment mNoticeFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        mXBanner = (XBanner)findViewById(R.id.xbanner);

        final long id = getIntent().getLongExtra("id",0);
        mProductID = id;
        mFactoryID = getIntent().getLongExtra("factoryID",0);
        mSellerID = getIntent().getLongExtra("sellerID",0);

        mPriceTotalLayout = (LinearLayout)findViewById(R.id.price_total_layout);
        mPriceTV = (TextView)findViewById(R.id.price);
        mPriceUnitTV = (TextView)findViewById(R.id.price_unit);

        mPriceDescLayout = (LinearLayout)findViewById(R.id.price_descr_layout);
        mPricePart1 = (TextView)findViewById(R.id.price_part1);
        mPricePart2 = (TextView)findViewById(R.id.price_part2);
        mPricePart3 = (TextView)findViewById(R.id.price_part3);



        mSearchBtn = (ImageView)findViewById(R.id.img_search);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(ProductDetailActivity.this);
            }
        });

        mSearchLayout = (LinearLayout)findViewById(R.id.ll_search);
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.start(ProductDetailActivity.this);
            }
        });


        mXBanner = (XBanner)findViewById(R.id.xbanner);
        // The tapped position indexes a list rebuilt by splitting picUrls on commas. That is the
        // same split onGetProductDetail uses to build the banner items, so position i opens the
        // i-th image.
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (mDetailBean == null) {
                    return;
                }

                String picUrls = mDetailBean.getData().getPicUrls();
                if (StringUtils.isEmpty(picUrls))
                    return;
                List<String> bigimgurls = Arrays.asList(picUrls.split(","));
                BigImgUtil.showBigImg(ProductDetailActivity.this,bigimgurls.get(position));
            }
        });


        mAddCartBtn = (TextView)findViewById(R.id.add_cart_btn);
        mShoppingProductCountTV = (TextView)findViewById(R.id.cart_product_count);

        mShoppingCartLayout = (LinearLayout)findViewById(R.id.shopping_cart_layout_product);
        mPlaceOrderBtn = (TextView)findViewById(R.id.placeorder_btn);
        mPlaceOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ordering needs a logged-in user; otherwise the login screen opens and the click
                // ends here.
                boolean isLogin = User.getInstance(ProductDetailActivity.this).isLogin();
                if (!isLogin) {
                    LoginActivity.start(ProductDetailActivity.this);
                    return;
                }

                // Only the first shop item is used, since the cart was fetched for the single
                // mSellerID.
                if (mShoppingCartBean == null || mShoppingCartBean.shopItems == null || mShoppingCartBean.shopItems.size() == 0) {
                    return;
                }
                ShoppingCartBean.ShopItem shopItem = mShoppingCartBean.shopItems.get(0);
                if (shopItem == null) {
                    return;
                }
                List<ShoppingCartBean.ShopItem.ProductItem> productItems = shopItem.productList;
                if (productItems != null && productItems.size() != 0) {
                    for(int i=0;i < productItems.size();i++) {
                        ShoppingCartBean.ShopItem.ProductItem item = productItems.get(i);
                        // Any product whose status is not 0 stops the order and shows a dialog
                        // naming it; both dialog actions are empty, so the user must remove the
                        // item first.
                        if (item.status != 0) {
                            TipDialog tipDialog = new TipDialog(ProductDetailActivity.this);
                            tipDialog.show("提示",item.productName + " 商品已下架，请删除此商品后再试",new TipDialog.OnActionListener(){
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onCancle() {

                                }
                            });
                            return;
                        }
                    }

                    // Joins the product ids with commas, e.g. ids 5, 9 and 12 give "5,9,12", which
                    // is handed to DesignerSelectActivity before this screen closes. An empty
                    // product list skips all of this.
                    String jsonIDs = "";
                    for(int i=0;i < productItems.size();i++) {
                        ShoppingCartBean.ShopItem.ProductItem item = productItems.get(i);
                        if (i == 0)
                            jsonIDs += item.id;
                        else
                            jsonIDs += ("," + item.id);
                    }

                    DesignerSelectActivity.start(ProductDetailActivity.this,jsonIDs);
                    finish();
                }
            }
        });


        mPriceTV = (TextView)findViewById(R.id.price);
        mMonthSaleTV = (TextView)findViewById(R.id.month_sale);
        mNameTV = (TextView)findViewById(R.id.name);
        subs_btn = (ImageView)findViewById(R.id.subs_btn);


        //状态栏透明
        BarUtils.transparentStatusBar(this);

        // initView must run first, because the other three calls read the views it finds.
        initView();
        initListener();
        initFragments();
        initIndefator();

        //请求商品下面的数据

        mPresenter = new ProductDetailPresenter(this,this);

        // The presenter must exist before either request or the favourite listener; results come
        // back through onGetProductDetail and onGetFactoryDetail.
        mPresenter.getProductSpuDetails(mProductID);
        mPresenter.getFactoryDetails(mFactoryID);
        //添加收藏或者取消收藏
        subs_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLogin = User.getInstance(ProductDetailActivity.this).isLogin();
                if (!isLogin) {
                    LoginActivity.start(ProductDetailActivity.this);
                    return;
                }
                // The new favourite state arrives later in onCollectRessult, which swaps the icon.
                mPresenter.toggleCollect(mProductID);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cart is re-read every time the screen returns to the front, so the badge count is
        // current. When logged out it is not requested and the badge keeps its earlier text.
        if (User.getInstance(this).isLogin()) {
            mPresenter.getShoppingCart(mSellerID);
        }
    }

    /**
     * Pushes the product to each page, then fills price, favourite, name, sales count and banner
     * views.
     */
    @Override
    public void onGetProductDetail(final ProductDetailBean detailBean) {
        mDetailBean = detailBean;
        if (mCenterFragment != null) {
            mCenterFragment.setProductData(detailBean);
        }

        if (mSpecFragment != null) {
            mSpecFragment.setProductData(detailBean);
        }

        if (mNoticeFragment != null) {
            mNoticeFragment.setNoticeData(detailBean);
        }

        // Both price layouts are hidden first so exactly one is shown below: per-SKU prices when
        // SKUs exist, otherwise the single minimum price.
        mPriceDescLayout.setVisibility(View.GONE);
        mPriceTotalLayout.setVisibility(View.GONE);
        List<ProductDetailBean.DataBean.SkuListBean> skuList = detailBean.getData().getSkuList();
        if (skuList != null && !skuList.isEmpty()) {
            mPriceDescLayout.setVisibility(View.VISIBLE);
            mPricePart1.setText("");
            mPricePart2.setText("");
            mPricePart3.setText("");
            // At most the first three SKUs are shown, one per part view; extra SKUs are ignored.
            // With fewer SKUs the remaining parts stay blank because of the reset above.
            for (int i = 0; i < skuList.size() && i < 3; i++) {
                ProductDetailBean.DataBean.SkuListBean bean = skuList.get(i);
                // Rounded to whole units, e.g. 129.5 becomes 130; a missing unit falls back to the
                // fixed square-metre unit.
                BigDecimal price = bean.getPrice().setScale(0, BigDecimal.ROUND_HALF_UP);
                String unit = bean.getUnit();
                if (TextUtils.isEmpty(unit)) {
                    unit = "元/㎡";
                }
                // Two lines of HTML: the coloured price and unit, a line break, then the SKU name.
                String str = "<font color='"+ "#FE4828" + "'>¥" + price +" "  + unit +"</font><br/>" + bean.getName();
                Spanned text;
                // API 24 and later need an explicit mode flag; older versions only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                } else{
                    text = Html.fromHtml(str);
                }

                if (i == 0) {
                    mPricePart1.setText(text);
                } else if (i == 1) {
                    mPricePart2.setText(text);
                } else {
                    mPricePart3.setText(text);
                }
            }
        } else {
            // With no SKUs, the minimum price is rounded to whole units, or a placeholder text is
            // shown when it is null. Category 101 gets a per-metre unit suffix and every other
            // category a per-square-metre one.
            mPriceTotalLayout.setVisibility(View.VISIBLE);
            BigDecimal minPrice = detailBean.getData().getMinPrice();
            mPriceTV.setText( minPrice == null ? "暂未定价":minPrice.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
            mPriceUnitTV.setText(detailBean.getData().getCategoryId() == 101 ? "/m起" : "/㎡起");
        }

        // Status 1 shows the filled icon and 2 the default one; any other value leaves the icon
        // unchanged.
        if (detailBean.getData().collectStatus == 1) {
            subs_btn.setBackgroundResource(R.mipmap.product_detail_fav_faved);
        } else if (detailBean.getData().collectStatus == 2) {
            subs_btn.setBackgroundResource(R.mipmap.product_detail_fav_default);
        }

        // Set here so the click captures this detailBean; until the first result arrives, this
        // class sets no listener on the button.
        mAddCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailSkuActivity.start(ProductDetailActivity.this, detailBean);
            }
        });

        // Runs after the branch above, so mPriceTV ends up showing the minimum price with two
        // decimals (129.456 becomes 129.46) or the placeholder.
        if (detailBean.getData().getMinPrice() == null) {
            mPriceTV.setText("暂未定价");
        }else{
            mPriceTV.setText(detailBean.getData().getMinPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        mMonthSaleTV.setText("已售"+detailBean.getData().getSalesCount());
        mNameTV.setText(detailBean.getData().getName());
        // Builds one banner item per comma-separated URL and loads each by position with 16-pixel
        // rounded corners. No URLs hides the banner.
        String picUrls = detailBean.getData().getPicUrls();
        if (!TextUtils.isEmpty(picUrls)) {
            String[] split = picUrls.split(",");
            mXBanner.setVisibility(View.VISIBLE);
            final List<BannerBean.XBannerItem> xBannerItems = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                BannerBean.XBannerItem xBannerItem = new BannerBean.XBannerItem(i,
                        i + "",
                        "picinfo",
                        split[i],
                        "content",
                        "linkid",
                        true,
                        false,
                        1,
                        true);
                xBannerItems.add(xBannerItem);
            }
            mXBanner.setBannerData(xBannerItems);
            mXBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16));
                    // Uses the application context, so the load is not tied to this activity's
                    // lifecycle.
                    Glide.with(getApplicationContext())
                            .load(xBannerItems.get(position).picUrl)
                            .apply(options)
                            .into(imageView);

                }
            });
            mXBanner.setPageTransformer(Transformer.Default);
        }else {
            mXBanner.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetShoppingCart(ShoppingCartBean shoppingCartBean) {
        // Stored even when empty, so the place-order button always checks the newest cart.
        mShoppingCartBean = shoppingCartBean;

        List<ShoppingCartBean.ShopItem> shopItems = shoppingCartBean.shopItems;
        // No shops shows a zero count and attaches no click listener.
        if (shopItems == null || shopItems.size() == 0) {
            mShoppingProductCountTV.setText("0");
            return;
        }

        ShoppingCartBean.ShopItem shopItem = shopItems.get(0);
        final List<ShoppingCartBean.ShopItem.ProductItem> productItems = shopItem.productList;
        // When the first shop has no products, the count text and any listener from an earlier
        // response are left unchanged.
        if (productItems == null || productItems.size() == 0) {
            return;
        }
        mShoppingProductCountTV.setText(""+productItems.size());
        mShoppingCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the captured list again at click time before opening the cart sheet for
                // this factory and seller.
                if (productItems.size() == 0) {
                    return;
                }

                ShoppingCartBottomActivity.start(ProductDetailActivity.this,mFactoryID,mSellerID);
            }
        });

    }

    @Override
    public void onCollectRessult(ProductCollectResultBean resultBean) {
        // Uses the same status codes as collectStatus in onGetProductDetail: 1 for favourited, 2
        // for not.
        if (resultBean.status == 1) {
            subs_btn.setBackgroundResource(R.mipmap.product_detail_fav_faved);
        } else if (resultBean.status == 2) {
            subs_btn.setBackgroundResource(R.mipmap.product_detail_fav_default);
        }
    }

    @Override
    public void onGetFactoryDetail(FactoryDetailBean detailBean) {
        detailBean.getData().getSubscribe();
    }

    private void initView() {
        //顶部返回按钮
        findViewById(R.id.title_img_back_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.this.finish();
            }
        });

        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrollableLayout);
        viewPager = (ViewPager) findViewById(R.id.vp);
        magicIndicator = (MagicIndicator) findViewById(R.id.indicator);
        imageViewBack = (ImageView) findViewById(R.id.title_img_back_white);
        titlellContainer = (LinearLayout) findViewById(R.id.title_ll_container);
        vTitleStatusbar = findViewById(R.id.title_statusbar);
        sdlShopinfo = findViewById(R.id.sdl_shopinfo);
        vExtmask = findViewById(R.id.v_extmask);
        vTitilebg = findViewById(R.id.v_titilebg);
        imageViewSearch = (ImageView) findViewById(R.id.title_img_search_white);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        vFlag = findViewById(R.id.v_flag);
        // The mask, status-bar spacer, title background and search box start fully transparent;
        // the scroll listener fades them in.
        vExtmask.setAlpha(0);
        vTitleStatusbar.setAlpha(0);
        vTitilebg.setAlpha(0);
        llSearch.setAlpha(0);

        // Posted so it runs after layout, when the title container has a height. The status-bar
        // spacer takes the bar's height, and the outer layout's maximum offset is spacer plus
        // title bar, e.g. 24 + 48 = 72 px.
        scrollableLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = vTitleStatusbar.getLayoutParams();
                layoutParams.height = BarUtils.getStatusBarHeight();
                vTitleStatusbar.setLayoutParams(layoutParams);
                int maxY = BarUtils.getStatusBarHeight()+titlellContainer.getHeight();
                scrollableLayout.setMaxYOffset(maxY);
            }
        });
    }

    private void initIndefator() {
        // Tab order must match the page order in initFragments, because a tap sets the ViewPager
        // item with the same index.
        final List<String> tabs = Arrays.asList("商品介绍", "规格参数", "定制须知");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode shares the width equally among the three titles; the first is aligned to the
        // start, the middle centred and the last to the end.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index));
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FE7E00"));
                simplePagerTitleView.setPadding(0,0,0,0);
                switch (index) {
                    case 0:
                        simplePagerTitleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        simplePagerTitleView.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                        break;
                    case 1:
                        simplePagerTitleView.setGravity(Gravity.CENTER);
                        simplePagerTitleView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                        break;
                    case 2:
                        simplePagerTitleView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        simplePagerTitleView.setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_END);
                        break;
                    default:
                        break;
                }
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means the navigator draws no indicator under the titles; only the
                // title colours mark the current tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets page swipes move the tab selection as well as tab taps moving the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Scroll position as a fraction of maxY, clamped to 0..1; e.g. currentY 36 with
                // maxY 72 gives 0.5.
                float progress = Math.min(1f,Math.max(0f,currentY/(float) maxY));
                BarUtils.setStatusBarLightMode(ProductDetailActivity.this,progress > .5f);
                // The back icon fades out as white up to the halfway point, then fades back in as
                // black; e.g. progress 0.75 shows the black icon at alpha 0.5. The status bar
                // switches to dark icons past the same point.
                if(progress>=0.5){
                    imageViewBack.setImageResource(R.mipmap.ic_back_black);
                    imageViewBack.setAlpha((progress-.5f)*2);
                }else {
                    imageViewBack.setImageResource(R.mipmap.ic_back_white);
                    imageViewBack.setAlpha((.5f-progress)*2);
                }
                ViewGroup.LayoutParams layoutParams = llSearch.getLayoutParams();
                // The search box widens from 0 to vFlag's width as its alpha rises, while the
                // separate search icon fades out by the same amount.
                layoutParams.width=(int) (vFlag.getWidth()*progress);
                llSearch.setLayoutParams(layoutParams);
                llSearch.setAlpha(progress);
                imageViewSearch.setAlpha(1-progress);
                vTitilebg.setAlpha(progress);
                vTitleStatusbar.setAlpha(progress);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Makes the selected page the inner scroll target so the outer layout hands
                // scrolling to it; every page in fragments must implement ScrollableContainer or
                // this cast fails.
                scrollableLayout.getHelper().setCurrentScrollableContainer(((ScrollableHelper.ScrollableContainer) fragments.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        sdlShopinfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        shopInfoRectStartX =event.getX();
                        shopInfoRectStartY =event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetX=event.getX()-shopInfoRectStartX;
                        float offsetY=event.getY()-shopInfoRectStartY;
                        // Only an open block reacts, and only to a mostly vertical upward drag of
                        // more than 30 px. The call flips isShopInfoExt, so later MOVE events in
                        // the same drag do nothing.
                        if(isShopInfoExt&&Math.abs(offsetY)>Math.abs(offsetX)&&offsetY<-30){
                            extShopInfoBlock();
                        }
                        break;
                }

                // Returning true consumes every touch on the block, so its children do not receive
                // them.
                return true;
            }
        });

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // A click on the coupons row toggles the shop info block open or closed.
            case R.id.ll_coupons:
                extShopInfoBlock();
                break;
        }
    }

    private void extShopInfoBlock() {
        // The height is measured once, on the first call, while the block is still closed, and
        // becomes the target whenever it closes.
        if(shopInfoRectDefaultHeight==0)shopInfoRectDefaultHeight = sdlShopinfo.getHeight();
        if(isShopInfoExt){
            startAnim(false, sdlShopinfo.getHeight(),shopInfoRectDefaultHeight);
        }else {
            // Opening stretches the block from its top to the screen bottom, e.g. screen 1920 with
            // y 600 gives 1320. Outer scrolling is locked before it opens and unlocked by
            // startAnim only after a close finishes.
            int y = (int) sdlShopinfo.getY();
            int endHeigt = ScreenUtils.getScreenHeight() - y;
            scrollableLayout.setCanScroll(false);
            startAnim(true, sdlShopinfo.getHeight(), endHeigt);
        }
        isShopInfoExt=!isShopInfoExt;
    }

    //修改价格
    public void changePrice(double price) {
        // BigDecimal.valueOf uses the double's shortest decimal form. For example, 2.675 rounds
        // half up to 2.68.
        mPriceTV.setText(BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first two pages receive the result; the notice page is not passed it.
        super.onActivityResult(requestCode, resultCode, data);
        // the fragments start their pickers from this activity: their results go on to them
        mCenterFragment.onActivityResult(requestCode, resultCode, data);
        mSpecFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Animates the block's height over 200 ms and fades the mask with it. Progress is the distance
     * covered over the total; e.g. 400 to 1320 at 860 gives 0.5, so the mask alpha is 0.5 either
     * way.
     */
    private void startAnim(final boolean isExt, final int startHeight, int endHeigt) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeigt);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedFraction = (int)animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = sdlShopinfo.getLayoutParams();
                layoutParams.height=animatedFraction;
                sdlShopinfo.setLayoutParams(layoutParams);
                float progress=(float)Math.abs(animatedFraction-startHeight)/(float)Math.abs(endHeigt-startHeight);
                if (isExt){
                    vExtmask.setAlpha(progress);
                }else {
                    vExtmask.setAlpha(1-progress);
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a finished close restores outer scrolling; after an open it stays locked
                // until the block closes.
                if (!isExt) {
                    scrollableLayout.setCanScroll(true);
                }
            }
        });
        valueAnimator.start();
    }

    private void initFragments() {
        // The first two pages get the product id now; every page gets the full bean later through
        // onGetProductDetail.
        mCenterFragment = ProductDetailCenterFragment.newInstance(mProductID);
        mSpecFragment = ProductDetailSpecification.newInstance(mProductID);
        mNoticeFragment = ProductDetailNoticeFragment.newInstance();

        fragments = new ArrayList<>();
        fragments.add(mCenterFragment);
        fragments.add(mSpecFragment);
        fragments.add(mNoticeFragment);

        viewPager.setAdapter(new MFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all three pages alive, so none is destroyed and
        // each can receive product data and results.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Page 0 is the initial inner scroll target, because onPageSelected fires only after a
        // page change.
        scrollableLayout.getHelper().setCurrentScrollableContainer(mCenterFragment);
    }

    /**
     * The extra keys must match the ones onCreate reads, or the ids arrive as 0.
     */
    public static void start(Context context,long productID,long factoryID,long sellerID) {
        Intent intent = new Intent(context,ProductDetailActivity.class);
        intent.putExtra("id",productID);
        intent.putExtra("factoryID",factoryID);
        intent.putExtra("sellerID",sellerID);
        context.startActivity(intent);
    }

    /**
     * Lets other code lock or unlock the outer layout's scrolling, as extShopInfoBlock does for
     * itself.
     */
    public void setOuterCanScroll(boolean canScroll) {
        scrollableLayout.setCanScroll(canScroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }

    /**
     * Shows a toast through ToastUtils with this activity as context.
     */
    private void setPrompt(String messages) {
        ToastUtils.ShowToast(this, messages);
    }
}
