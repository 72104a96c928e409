/*
 * Shows one factory's detail page. onCreate binds the views, asks HomeFactoryPresenter for the
 * factory's details using the "ID" extra parsed as a Long, and asks BannerPresenter for carousel
 * images. The presenters answer through onFactoryDetailsSuccess, onBannerSuccess or onError, which
 * this class implements as HomeFactoryView and BannerView. The category, colour and top-menu
 * strips and the two-column grid are filled from local data, and the collect and expand toggles
 * keep their state only in boolean fields. initViews must run before the setup methods because
 * they use the views it finds, and onDestroy releases both presenters.
 */
package com.zx.eselected.client.home.stroll.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.apply.NonDesignerApplicationOneActivity;
import com.zx.eselected.client.banner.entity.ReturnBannerBen;
import com.zx.eselected.client.banner.presenter.BannerPresenter;
import com.zx.eselected.client.banner.view.BannerView;
import com.zx.eselected.client.dimensioning.AppointmentMeasuringScaleActivity;
import com.zx.eselected.client.home.stroll.detail.adapte.DetailsFactoryProcessAdapter;
import com.zx.eselected.client.home.stroll.detail.adapte.ProductColorAdapter;
import com.zx.eselected.client.home.stroll.detail.adapte.SelectedFactoriesListAdapter;
import com.zx.eselected.client.home.stroll.detail.adapte.TopMenuSelectionAdapter;
import com.zx.eselected.client.home.stroll.detail.designer.HomeOfDesignersActivity;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryDetailsBen;
import com.zx.eselected.client.home.stroll.entity.ReturnFactoryPagingListBen;
import com.zx.eselected.client.home.stroll.presenter.HomeFactoryPresenter;
import com.zx.eselected.client.home.stroll.view.HomeFactoryView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.quotation.QuotationBudgetActivity;
import com.zx.eselected.client.toools.ShopClassificationData;
import com.zx.eselected.client.toools.SpacesItemDecoration;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.toools.banner.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class FactoryHomepageDetailsActivity extends BaseActivity implements HomeFactoryView, BannerView {


    /**
     * Filled only in onBannerSuccess, so it stays empty until the banner request returns.
     */
    private XBanner factory_details_carousel = null;
    //   返回按钮
    private ImageView btn_return = null;
    //    多个类目
    private RecyclerView rv_factory_processes = null;
    private RecyclerView rv_product_color = null;

    private DetailsFactoryProcessAdapter detailsFactoryProcessAdapter = null;
    private ProductColorAdapter productColorAdapter = null;

    private SelectedFactoriesListAdapter selectedFactoriesListAdapter = null;
    private TopMenuSelectionAdapter topMenuSelectionAdapter = null;
    //    所有商品列表
    private RecyclerView rv_selected_factories = null;
    /**
     * Set in initViews to 20 generated labels and handed to the grid adapter in
     * SelectedFactoriesList, so it must exist before that call.
     */
    private List<String> dataList = null;
    private GridLayoutManager gridLayoutManager = null;

    //    展开显示更多的详细介绍简介等
    private TextView tv_process_details = null;
    private RelativeLayout btn_show_more = null;
    //    顶部菜单选项
    private RecyclerView rv_top_menu = null;

    private TextView tv_more_show_hint = null;
    private ImageView state_img = null;
    //  收藏
    private LinearLayout btn_collect = null;
    private ImageView collect_img = null;
    private TextView tv_collect = null;
    /**
     * True while tv_process_details shows every line and false while it is clamped to three. It
     * starts false, so the first tap on btn_show_more expands the text.
     */
    private boolean isExpend = false;
    //  收藏状态
    private boolean isCollected = false;

    //    报价预算
    private RelativeLayout btn_quotation_budget = null;
    //    营业测量
    private RelativeLayout btn_measure_gauge = null;
    //    我要设计/寻找设计师
    private LinearLayout btn_find_designer = null;
    //   我要定制
    private RelativeLayout btn_customized = null;

    //请求具体数据
    private TextView tv_legal_person_name = null;//法人名字
    private TextView tv_capital = null;  //   注册资本
    private TextView tv_rangenull = null;
    private TextView tv_addres = null;
    private TextView tv_range = null;

    /**
     * Created in initViews and released in onDestroy. Its detail result arrives in
     * onFactoryDetailsSuccess.
     */
    private HomeFactoryPresenter homeFactoryPresenter = null;
    private BannerPresenter bannerPresenter = null;
    private TextView tv_factory_name = null; // 工厂名字
    private TextView star_rating = null;  //    评分
    private TextView tv_price = null;
    private TextView tv_scale = null;
    private TextView tv_time = null;
    private RelativeLayout btn_design = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, which returns null for ids not
        // in the current content view.
        setContentView(R.layout.activity_factory_homepage_details);
        //   自写我要设计
        btn_design = findViewById(R.id.btn_design);

        btn_design.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NonDesignerApplicationOneActivity.start(FactoryHomepageDetailsActivity.this);

            }
        });

        // Starts both requests and binds every view field. All of the setup calls below
        // dereference those fields, so they must come after this call.
        initViews();

        GoBack();
        CategoryMenu();
        ProductColorMenu();
        SelectedFactoriesList();
        Contact();
        TopMenuSelection();
        FindADesigner();
        QuotationBudget();
        AppointmentMeasuringScale();
        QuotationBudget();
        Customized();


    }

    private void initViews() {

        //     请求数据

        homeFactoryPresenter = new HomeFactoryPresenter(this);
        // The activity needs an "ID" extra holding a decimal number, as put by start. A missing or
        // non-numeric extra makes Long.valueOf throw NumberFormatException, and the page never
        // opens.
        Log.d("工厂信息详细信息ID：", Long.valueOf(getIntent().getStringExtra("ID")).toString());
        // The answer comes back through onFactoryDetailsSuccess or onError.
        // onFactoryDetailsSuccess writes into the text views bound further down in this method.
        homeFactoryPresenter.FactoryDetails(Long.valueOf(getIntent().getStringExtra("ID")));
        bannerPresenter = new BannerPresenter(this);
        // The image list reaches onBannerSuccess, which fills factory_details_carousel.
        bannerPresenter.Banner();
//        找设计师按钮
        btn_find_designer = findViewById(R.id.btn_find_designer);
//        加载文本内容
        tv_process_details = findViewById(R.id.tv_process_details);
//         点击箭头
        btn_show_more = findViewById(R.id.btn_show_more);
//       处理内容展开/收缩提示文本
        tv_more_show_hint = findViewById(R.id.tv_more_show_hint);
        //      箭头指向
        state_img = findViewById(R.id.state_img);
//                加载法人
        tv_legal_person_name = findViewById(R.id.tv_legal_person_name);
        //    工厂大类别
        rv_factory_processes = findViewById(R.id.rv_factory_processes);
        //     工厂小类别
        rv_product_color = findViewById(R.id.rv_product_color);
        //   拆的方法
        rv_top_menu = findViewById(R.id.rv_top_menu);
        // Two-column grid of placeholder items, configured in SelectedFactoriesList.
        rv_selected_factories = findViewById(R.id.rv_selected_factories);
        /**---------菜号元素----------*/
        btn_quotation_budget = findViewById(R.id.btn_quotation_budget);
// 返回按钮
        btn_return = findViewById(R.id.btn_return);

        btn_collect = findViewById(R.id.btn_collect);
        //收藏图片
        collect_img = findViewById(R.id.collect_img);
        /**-------------获取控件------------*/
        tv_capital = findViewById(R.id.tv_capital);
        //    评分
        star_rating = findViewById(R.id.star_rating);
//        工厂名
        tv_factory_name = findViewById(R.id.tv_factory_name);
        //   属于哪里
        tv_addres = findViewById(R.id.tv_addres);
//  生产范围
        tv_range = findViewById(R.id.tv_range);
        //   价格
        tv_price = findViewById(R.id.tv_price);
        //规模
        tv_scale = findViewById(R.id.tv_scale);

        //成立时间
        tv_time = findViewById(R.id.tv_time);
//        收藏 ，已收藏

        tv_collect = findViewById(R.id.tv_collect);
//        图片数据
        factory_details_carousel = findViewById(R.id.factory_details_carousel);
//        测量规则
        btn_measure_gauge = findViewById(R.id.btn_measure_gauge);
//        我要定制
        btn_customized = findViewById(R.id.btn_customized);

//      返回按钮
        btn_return = findViewById(R.id.btn_return);
//     模拟生成数据列表

        dataList = generateFakeDataList(20);
        /*-------------------初始化布局管理器------------------*/
        gridLayoutManager = new GridLayoutManager(this, 2);
    }

    private void Customized() {
        // Opens the same non-designer application screen as btn_design does.
        btn_customized.setOnClickListener(v -> NonDesignerApplicationOneActivity.start(FactoryHomepageDetailsActivity.this));
    }

    private void AppointmentMeasuringScale() {
        // Opens the measuring-appointment screen. The factory ID is not passed along.
        btn_measure_gauge.setOnClickListener(v -> AppointmentMeasuringScaleActivity.start(FactoryHomepageDetailsActivity.this));
    }

    private void QuotationBudget() {
        // Opens the quotation budget screen. Only the Context is handed over.
        btn_quotation_budget.setOnClickListener(v -> QuotationBudgetActivity.start(FactoryHomepageDetailsActivity.this));

    }

    private void FindADesigner() {
        // Opens the designers' home screen from the find-designer button.
        btn_find_designer.setOnClickListener(v -> HomeOfDesignersActivity.start(FactoryHomepageDetailsActivity.this));

    }

    /**
     * Builds the horizontal top menu from ShopClassificationData and keeps track of which item is
     * selected.
     */
    private void TopMenuSelection() {
//        菜单选项
//        创建水平 LInearallayout顶部菜单小类别

        //        定义方向
        LinearLayoutManager linearLayoutManintop = new LinearLayoutManager(this, RecyclerView
                .HORIZONTAL, false);
        rv_top_menu.setLayoutManager(linearLayoutManintop);
//        设置水平间隔
        SpacesItemDecoration spacesItemDecorationtop = new SpacesItemDecoration(0);
        // A spacing of 0 leaves items flush. The transparent divider added below supplies the only
        // visible gap.
        rv_top_menu.addItemDecoration(spacesItemDecorationtop);
//        创建适配器
        topMenuSelectionAdapter = new TopMenuSelectionAdapter(this);
        rv_top_menu.setAdapter(topMenuSelectionAdapter);
//     菜单测试数据
        topMenuSelectionAdapter.setmData(ShopClassificationData.getTopMenuSelectionData());
        DividerItemDecoration tom = new DividerItemDecoration(this, LinearLayout.HORIZONTAL);
        tom.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_transparent));
        rv_top_menu.addItemDecoration(tom);

//点击事件
        topMenuSelectionAdapter.setOnRecyclerViewItemClickListener(
                (position, item) -> {
                    // Stores the tapped index in the adapter. The full refresh on the next line
                    // rebinds every row, so both the old and the new selection get redrawn.
                    topMenuSelectionAdapter.setThisPosition(position);
                    topMenuSelectionAdapter.notifyDataSetChanged();
                }
        );
    }

    /**
     * Puts the ID into the intent as a String. initViews parses it back with Long.valueOf, so it
     * must hold digits only, for example "42".
     */
    public static void start(Context context, String ID) {
        Intent intent = new Intent(context, FactoryHomepageDetailsActivity.class);
        // The key "ID" must match the one read in initViews.
        intent.putExtra("ID", ID);

        context.startActivity(intent);
    }

    private void GoBack() {
        //      返回
        btn_return.setOnClickListener(v -> finish());
    }

    /**
     * Wires the adapter, then a two-column GridLayoutManager, then an 8dp gap converted to pixels
     * with dp2px. With the 20 generated items the grid shows 10 rows.
     */
    private void SelectedFactoriesList() {
//        创建Adapter适配器
        selectedFactoriesListAdapter = new SelectedFactoriesListAdapter(this);
//          设置适配器
        rv_selected_factories.setAdapter(selectedFactoriesListAdapter);
/*-------------------初始化布局管理器------------------*/
        gridLayoutManager = new GridLayoutManager(this, 2);
//        指定 布局管理器
        rv_selected_factories.setLayoutManager(gridLayoutManager);
        /*-------------------设置间隔------------------*/
        int paddingPixel = UnitUtils.dp2px(this, 8);
//        指定间隔
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(paddingPixel);
//        添加间隔
        rv_selected_factories.addItemDecoration(spacesItemDecoration);

        /*-------------------设置填充的数据------------------*/
        selectedFactoriesListAdapter.setData(dataList);
    }

    /**
     * Sets up the horizontal category strip with single selection. It also wires the
     * expand/collapse toggle for the process description.
     */
    private void CategoryMenu() {
//        工厂类目中分类

        //        定义方向
        LinearLayoutManager linearLayoutManin = new LinearLayoutManager(this, RecyclerView
                .HORIZONTAL, false);
        rv_factory_processes.setLayoutManager(linearLayoutManin);
        //        设置水平间隔
        SpacesItemDecoration spacesItemDecorationin = new SpacesItemDecoration(40);
        // The 40 is passed as a raw number, not converted with dp2px the way the grid gap is.
        rv_factory_processes.addItemDecoration(spacesItemDecorationin);
        //创建适配器
        detailsFactoryProcessAdapter = new DetailsFactoryProcessAdapter(this);
        //        设置适配器
        rv_factory_processes.setAdapter(detailsFactoryProcessAdapter);
//        设置测试数据
        detailsFactoryProcessAdapter.setmData(ShopClassificationData.getShopClassificationData());
//        设置间隔转化颜色
        DividerItemDecoration dcl = new DividerItemDecoration(this,
                LinearLayout.HORIZONTAL);
        dcl.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white));
        // Added after the spacing decoration, so both apply, in that order.
        rv_factory_processes.addItemDecoration(dcl);

//        点击事件
        detailsFactoryProcessAdapter.setOnRecyclerViewItemClickListener(
                (position, item) -> {
                    // Same selection pattern as the top menu: remember the position, then refresh
                    // every row.
                    detailsFactoryProcessAdapter.setThisPosition(position);

                    detailsFactoryProcessAdapter.notifyDataSetChanged();
                }
        );


//        详细介绍中灰字  展开收起
        btn_show_more.setOnClickListener(v -> {
            // When collapsed, lifting maxLines to Integer.MAX_VALUE shows the whole description.
            // The hint text and arrow image change with it so they match the new state.
            if (!isExpend) {
                tv_more_show_hint.setText("收缩");
                tv_process_details.setMaxLines(Integer.MAX_VALUE);
                state_img.setImageResource(R.mipmap.xia);
                isExpend = true;
            } else {
                // Three lines is the collapsed height. Tapping again returns to it and restores
                // the other hint and arrow.
                tv_process_details.setMaxLines(3);
                state_img.setImageResource(R.mipmap.sahng);
                tv_more_show_hint.setText("展开");

                isExpend = false;
            }

        });
    }


    /**
     * Same layout as CategoryMenu with a spacing of 30. It also reads
     * ShopClassificationData.getShopClassificationData, so both strips show the same items.
     */
    private void ProductColorMenu() {
//        工厂类目大类分类

        //        定义方向
        LinearLayoutManager linearLayoutMan = new LinearLayoutManager(this, RecyclerView
                .HORIZONTAL, false);
        rv_product_color.setLayoutManager(linearLayoutMan);
        //        设置水平间隔
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(30);
        rv_product_color.addItemDecoration(spacesItemDecoration);
        //创建适配器
        productColorAdapter = new ProductColorAdapter(this);
        //        设置适配器
        rv_product_color.setAdapter(productColorAdapter);
        //        设置测试数据
        productColorAdapter.setmData(ShopClassificationData.getShopClassificationData());
        //        设置间隔转化颜色
        DividerItemDecoration divider = new DividerItemDecoration(this,
                LinearLayout.HORIZONTAL);

        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_white));
        rv_product_color.addItemDecoration(divider);

//        点击事件

        productColorAdapter.setOnRecyclerViewItemClickListener(
                (position, item) -> {
                    // Marks the tapped colour as selected and redraws all rows so only one stays
                    // highlighted.
                    productColorAdapter.setThisPosition(position);

                    productColorAdapter.notifyDataSetChanged();
                }
        );
    }

    // 生成模拟数据列表
    private static List<String> generateFakeDataList(int size) {
        // Returns a fresh mutable list of labels numbered from 1. For example, size 3 gives three
        // entries ending in 1, 2 and 3, and size 0 gives an empty list.
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            dataList.add("数据" + (i + 1));
        }
        return dataList;
    }

    /**
     * Toggles the collect state on the page only. No presenter call is made, so the state resets
     * when the activity is recreated.
     */
    private void Contact() {
//       点击实现：已收藏/ 没有收藏
        btn_collect.setOnClickListener(v -> {
            // isCollected starts false, so the first tap shows the success toast and the collected
            // icon, and the second tap reverts both.
            if (!isCollected) {
                ToastUtils.ShowToast(this, "收藏成功");
                tv_collect.setText("已收藏");
                collect_img.setImageResource(R.mipmap.yishouc);
                isCollected = true;
            } else {
                ToastUtils.ShowToast(this, "取消收藏成功");

                tv_collect.setText("未收藏");
                collect_img.setImageResource(R.mipmap.weishouc);
                isCollected = false;
            }

        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /*----------------------HomeFactory 视图------------------*/
    @Override
    public void onReturnFactoryPagingListSuccess(ReturnFactoryPagingListBen returnFactoryPagingListBen) {

    }

    //加载工厂详细 成功数据
    @Override
    public void onFactoryDetailsSuccess(ReturnFactoryDetailsBen returnFactoryDetailsBen) {
        //   保留一位数
        String format = String.format("%.1f", returnFactoryDetailsBen.getData().getMinPrice());
        // "%.1f" rounds to one decimal using the default locale. For example, a min of 12.34 and a
        // max of 56.78 become "12.3-56.8".
        String format1 = String.format("%.1f", returnFactoryDetailsBen.getData().getMaxPrice());
        tv_price.setText(format + "-" + format1);
        // Adds a unit suffix after the head count.
        tv_scale.setText(returnFactoryDetailsBen.getData().getCompanyScale() + "人");
        tv_time.setText(returnFactoryDetailsBen.getData().getRegisteredTime());
        tv_factory_name.setText(returnFactoryDetailsBen.getData().getName());
        // Concatenating with "" turns the score into text. Passing a bare int to setText would be
        // read as a string resource id.
        star_rating.setText("" + returnFactoryDetailsBen.getData().getScore());
        returnFactoryDetailsBen.getData().getScore();
        tv_legal_person_name.setText(returnFactoryDetailsBen.getData().getCorporationName());
        // Adds the currency sign before the registered capital value.
        tv_capital.setText("￥" + returnFactoryDetailsBen.getData().getRegisteredCapital());
        tv_addres.setText(returnFactoryDetailsBen.getData().getRegisteredLocation());
        tv_range.setText(returnFactoryDetailsBen.getData().getBusinessScope());
    }


    @Override
    public void onError(String error) {
        // Failures are only logged. The views keep whatever the layout shows by default.
        Log.d("网络请求错误信息", error);
    }

//    加载 轮播图片  成功数据
    @Override
    public void onBannerSuccess(ReturnBannerBen returnBannerBean) {
//          数据提取
        List<BaseBannerInfo> imagesUrl = getBannerImages(returnBannerBean);
//        关闭自动轮播
        factory_details_carousel.setAutoPlayAble(false);
//        设置数据
        factory_details_carousel.setBannerData(imagesUrl);
//          加载图片
        setImageData(imagesUrl);
//   页面切换效果
        factory_details_carousel.setPageTransformer(Transformer.Default);
//        相关事件处理
        setupItemClickListener();
    }

    //进行赋值
    private List<BaseBannerInfo> getBannerImages(ReturnBannerBen returnBannerBean) {
        //   条数
        int size = returnBannerBean.getData().size();


        // Builds one banner entry per element of getData, keeping server order. An empty data list
        // gives an empty carousel.
        List<BaseBannerInfo> mImageUrls = new ArrayList<>();
        for (int i = 0; i < size; i++) {

            // Copied into a local that is effectively final, so each anonymous entry captures its
            // own URL rather than the loop index.
            String picUrl = returnBannerBean.getData().get(i).getPicUrl();
            mImageUrls.add(new BaseBannerInfo() {
                @Override
                public Object getXBannerUrl() {
                    // XBanner gets the URL as the model that loadImage receives.
                    return picUrl;
                }

                @Override
                public String getXBannerTitle() {
                    // A null title means no caption text is supplied for the slide.
                    return null;
                }

            });
        }
        return mImageUrls;

    }

    //上面进行接收 ，在这里统一显示
    private void setImageData(List<BaseBannerInfo> imagesUrl) {

        // XBanner calls this for each page. The image is looked up by position in imagesUrl, which
        // is the same list passed to setBannerData, so the indices line up.
        factory_details_carousel.loadImage((banner, model, view, position) -> {
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(FactoryHomepageDetailsActivity.this,
                    0));
            // Glide loads the captured URL into the page view, which is cast to ImageView for that
            // call.
            Glide.with(FactoryHomepageDetailsActivity.this).load(imagesUrl.get(position).getXBannerUrl()).apply(options).into(((ImageView) view));
        });

    }

    //    事件
    private void setupItemClickListener() {


        factory_details_carousel.setOnItemClickListener((banner, model, view, position) -> {
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are created in initViews, so they exist once onCreate has completed.
        // Releasing them here detaches them from this activity.
        homeFactoryPresenter.onDestroy();
        bannerPresenter.onDestroy();
    }
}
