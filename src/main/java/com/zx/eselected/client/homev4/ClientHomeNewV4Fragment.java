/*
 * Builds a marketplace home screen: a category grid, a banner carousel, three hot-product images,
 * an untagged factory list, four tagged factory lists, a featured-factory tile and a draggable
 * customer-service button. onCreateView binds the views, attaches listeners, creates
 * ClientHomeV4Presenter and fires the first batch of requests. The presenter answers through the
 * IClientHomeV4View callbacks below. A tag number links each request to its section: 0 is the
 * untagged list, 1 to 4 are the tagged lists and 5 is the featured tile. Pull-to-refresh resets
 * the presenter's paging and repeats the same batch. setFactoryDirect stores rows_Bean, and the
 * tile click handlers read it.
 */
package com.zx.eselected.client.homev4;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.zx.eselected.R;
import com.zx.eselected.client.bigimg.BigImgUtil;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.DragFloatActionButton;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.factory.detail.FactoryDetailActivity;
import com.zx.eselected.client.home.newhome.RoundedCornersTransformation;
import com.zx.eselected.client.home.newhome.banner.BannerBean;
import com.zx.eselected.client.homev2.ClientHomeCateBean;
import com.zx.eselected.client.homev2.ClientHomeFactoryListBen;
import com.zx.eselected.client.homev2.HomeCateGridAdapter;
import com.zx.eselected.client.homev2.HomeFactoryListAdapter;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.product.detail.ProductDetailActivity;
import com.zx.eselected.client.product.list.ProductListActivity;
import com.zx.eselected.client.search.SearchActivity;
import com.zx.eselected.client.toools.UnitUtils;
import com.zx.eselected.client.view.AllShowGridView;
import com.zx.eselected.client.web.plugins.RouterMediator;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClientHomeNewV4Fragment extends BaseFragment implements IClientHomeV4View {
    private static final String TAG = "ClientHomeNewV4Fragment";
    private SmartRefreshLayout mPullRefreshLayout = null;
    /**
     * Created near the end of onCreateView, after the click and refresh listeners that call it are
     * attached. Those listeners only read it when an event fires, and by then it is set. onDestroy
     * passes the fragment's destruction on to it.
     */
    private ClientHomeV4Presenter mPresenter = null;
    private LinearLayout mSearchLayout = null;
    private AllShowGridView mCateGrid = null;
    private HomeCateGridAdapter mCateAdapter = null;

    private RecyclerView mHomeFactoryList = null;
    private HomeFactoryListAdapter mHomeFactoryListAdapter = null;

    private XBanner mXBanner = null;

    /**
     * Wraps the untagged (tag 0) factory list. onGetFactoryByTag hides it when the first page
     * comes back null and shows it otherwise.
     */
    private LinearLayout mHomeFactoryContainer = null;

    /**
     * Each tagged section is a container, an adapter and a list, and the number in the name is the
     * tag number. onGetFactoryByTag toggles the container's visibility, and both result callbacks
     * feed the adapter.
     */
    private LinearLayout mTag1Container = null;
    private HomeFactoryListAdapter mTag1ListAdapter = null;
    private RecyclerView mTag1List = null;

    private LinearLayout mTag2Container = null;
    private HomeFactoryListAdapter mTag2ListAdapter = null;
    private RecyclerView mTag2List = null;

    private LinearLayout mTag3Container = null;
    private HomeFactoryListAdapter mTag3ListAdapter = null;
    private RecyclerView mTag3List = null;

    private LinearLayout mTag4Container = null;
    private HomeFactoryListAdapter mTag4ListAdapter = null;
    private RecyclerView mTag4List = null;

    /**
     * Holds the three hot-product images. onGetHotProduct hides it when the result is null.
     */
    private LinearLayout mHotProductContaienr = null;
    private ImageView mHotProductImg1 = null;
    private ImageView mHotProductImg2 = null;
    private ImageView mHotProductImg3 = null;

    /**
     * "More" buttons. Each one asks the presenter to append the next page for its own tag. The
     * reply lands in onAppendFactoryByTag.
     */
    private TextView mTag1MoreBtn = null;
    private TextView mTag2MoreBtn = null;
    private TextView mTag3MoreBtn = null;
    private TextView mTag4MoreBtn = null;
    private TextView mNoTagMoreBtn = null;

    /**
     * The featured factory set by setFactoryDirect from the tag 5 result. It stays null until that
     * result arrives, and until then taps on the featured tile only log.
     */
    ClientHomeFactoryListBen.RowsBean rows_Bean = null;




    /**
     * Takes no arguments, so no argument Bundle is attached.
     */
    public static ClientHomeNewV4Fragment newInstance() {
        return new ClientHomeNewV4Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_client_home_new_v4, container, false);

        mXBanner = (XBanner) view.findViewById(R.id.xbanner);

        // Both margins are 6 dp converted by UnitUtils. Each value is passed twice to
        // SpaceItemDecoration, and this single decoration instance is added to all five factory
        // lists.
        int hMargin = UnitUtils.dp2px(getActivity(), 6);
        int vMargin = UnitUtils.dp2px(getActivity(), 6);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getContext(), hMargin, hMargin, vMargin, vMargin);


        mTag1MoreBtn = (TextView) view.findViewById(R.id.tag_1_more);
        mTag2MoreBtn = (TextView) view.findViewById(R.id.tag_2_more);
        mTag3MoreBtn = (TextView) view.findViewById(R.id.tag_3_more);
        mTag4MoreBtn = (TextView) view.findViewById(R.id.tag_4_more);
        mNoTagMoreBtn = (TextView) view.findViewById(R.id.no_tag_more);


        // These four fields are declared further down the class but assigned here.
        factoryDirect = (RelativeLayout) view.findViewById(R.id.factory_direct);
        factoryDirectText = (TextView) view.findViewById(R.id.factory_direct_text);

        factoryRushOrder = (RelativeLayout) view.findViewById(R.id.factory_rush_order);

        factoryView = (RelativeLayout) view.findViewById(R.id.factory_view);

        service = (DragFloatActionButton) view.findViewById(R.id.floating_button);

        service.setDefaultPosition();




        // Tagged lists pass false together with their tag 1 to 4.
        mTag1MoreBtn.setOnClickListener(v -> {
            mPresenter.appendHomeFactoryByTag(false, 1);
        });

        mTag2MoreBtn.setOnClickListener(v -> {
            mPresenter.appendHomeFactoryByTag(false, 2);
        });

        mTag3MoreBtn.setOnClickListener(v -> {
            mPresenter.appendHomeFactoryByTag(false, 3);
        });

        mTag4MoreBtn.setOnClickListener(v -> {
            mPresenter.appendHomeFactoryByTag(false, 4);
        });

        // The untagged list passes true with tag 0, and onAppendFactoryByTag routes tag 0 to
        // mHomeFactoryListAdapter.
        mNoTagMoreBtn.setOnClickListener(v -> {
            mPresenter.appendHomeFactoryByTag(true, 0);
        });



        mHotProductContaienr = (LinearLayout) view.findViewById(R.id.hot_product_container);
        mHotProductImg1 = (ImageView) view.findViewById(R.id.home_product_1);
        mHotProductImg2 = (ImageView) view.findViewById(R.id.home_product_2);
        mHotProductImg3 = (ImageView) view.findViewById(R.id.home_product_3);

        mTag1Container = (LinearLayout) view.findViewById(R.id.tag_1_container);
        // 标签一的工厂列表
        mTag1List = (RecyclerView) view.findViewById(R.id.tag_1_factory_list);
        mTag1ListAdapter = new HomeFactoryListAdapter(getActivity());
        // Two-column vertical staggered grid. Each RecyclerView gets its own manager instance
        // because RecyclerView rejects a LayoutManager that is already attached to another list.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag1List.setAdapter(mTag1ListAdapter);
        mTag1List.setLayoutManager(manager);
        mTag1List.addItemDecoration(decoration);
        // Tapping a factory card opens its detail screen using the row's id and uid. The same
        // listener is set on every factory adapter.
        mTag1ListAdapter.setListener(bean -> {
            FactoryDetailActivity.start(getActivity(), bean.getId(), bean.getUid());
        });

        mTag2Container = (LinearLayout) view.findViewById(R.id.tag_2_container);
        // 标签二的工厂列表
        mTag2List = (RecyclerView) view.findViewById(R.id.tag_2_factory_list);
        mTag2ListAdapter = new HomeFactoryListAdapter(getActivity());
        StaggeredGridLayoutManager manager2 =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag2List.setAdapter(mTag2ListAdapter);
        mTag2List.setLayoutManager(manager2);
        mTag2List.addItemDecoration(decoration);
        mTag2ListAdapter.setListener(bean -> {
            FactoryDetailActivity.start(getActivity(), bean.getId(), bean.getUid());
        });



        mTag3Container = (LinearLayout) view.findViewById(R.id.tag_3_container);
        // 标签三的工厂列表
        mTag3List = (RecyclerView) view.findViewById(R.id.tag_3_factory_list);
        mTag3ListAdapter = new HomeFactoryListAdapter(getActivity());
        StaggeredGridLayoutManager manager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag3List.setAdapter(mTag3ListAdapter);
        mTag3List.setLayoutManager(manager3);
        mTag3List.addItemDecoration(decoration);
        mTag3ListAdapter.setListener(bean -> {
            FactoryDetailActivity.start(getActivity(), bean.getId(), bean.getUid());
        });

        mTag4Container = (LinearLayout) view.findViewById(R.id.tag_4_container);
        // 标签四的工厂列表
        mTag4List = (RecyclerView) view.findViewById(R.id.tag_4_factory_list);
        mTag4ListAdapter = new HomeFactoryListAdapter(getActivity());
        StaggeredGridLayoutManager manager4 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag4List.setAdapter(mTag4ListAdapter);
        mTag4List.setLayoutManager(manager4);
        mTag4List.addItemDecoration(decoration);
        mTag4ListAdapter.setListener(bean -> {
            FactoryDetailActivity.start(getActivity(), bean.getId(), bean.getUid());
        });

        mHomeFactoryContainer = (LinearLayout) view.findViewById(R.id.home_factory_container);

        mSearchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        mSearchLayout.setOnClickListener(v -> {
            SearchActivity.start(getContext());
        });

        mPullRefreshLayout = view.findViewById(R.id.pull_to_refresh_layout);
        // resetPages runs first so every request that follows starts from the first page. The
        // spinner stops in onGetCates and finishRefreshing, and onGetFactoryByTag does not stop
        // it.
        mPullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.resetPages();
            mPresenter.getCateList();
            mPresenter.getHomeBanners();
            mPresenter.getHomeFactoryByTag(true, 0);
            mPresenter.getHomeFactoryByTag(false, 1);
            mPresenter.getHomeFactoryByTag(false, 2);
            mPresenter.getHomeFactoryByTag(false, 3);
            mPresenter.getHomeFactoryByTag(false, 4);
            // Tag 5 has no list of its own. Its result fills the featured-factory tile.
            mPresenter.getHomeFactoryByTag(false, 5);

            mPresenter.getHotProduct();
        });


        mCateGrid = (AllShowGridView) view.findViewById(R.id.cate_grid);
        // The clicked grid item is cast to ProductCate and its id opens the product list.
        // mCateAdapter is assigned a few lines below, but the listener only uses it when a click
        // fires.
        mCateGrid.setOnItemClickListener((parent, view1, position, id) -> {
            final ClientHomeCateBean.ProductCate productCate = (ClientHomeCateBean.ProductCate) mCateAdapter.getItem(position);
            ProductListActivity.start(getActivity(), productCate.id);
        });
        mCateAdapter = new HomeCateGridAdapter(getActivity());
        mCateGrid.setAdapter(mCateAdapter);

        mHomeFactoryList = (RecyclerView) view.findViewById(R.id.home_factory_list);
        StaggeredGridLayoutManager manager5 =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mHomeFactoryListAdapter = new HomeFactoryListAdapter(getActivity());
        mHomeFactoryList.setAdapter(mHomeFactoryListAdapter);
        mHomeFactoryList.setLayoutManager(manager5);
        mHomeFactoryList.addItemDecoration(decoration);
        mHomeFactoryListAdapter.setListener(bean -> {
            FactoryDetailActivity.start(getActivity(), bean.getId(), bean.getUid());
        });

        // The fragment is passed as the view and the activity as the context. The initial batch
        // matches the refresh batch except that it does not call resetPages.
        mPresenter = new ClientHomeV4Presenter(this, getActivity());
        mPresenter.getCateList();
        mPresenter.getHomeBanners();
        mPresenter.getHomeFactoryByTag(true, 0);
        mPresenter.getHomeFactoryByTag(false, 1);
        mPresenter.getHomeFactoryByTag(false, 2);
        mPresenter.getHomeFactoryByTag(false, 3);
        mPresenter.getHomeFactoryByTag(false, 4);
        mPresenter.getHomeFactoryByTag(false, 5);
        mPresenter.getHotProduct();

        // factoryDirect and factoryView both open the factory held in rows_Bean. If no tag 5 row
        // has been stored, or the fragment is detached, they log instead of navigating.
        factoryDirect.setOnClickListener(v ->{
            if (rows_Bean != null && getActivity() != null) {
                FactoryDetailActivity.start(getActivity(), rows_Bean.getId(), rows_Bean.getUid());
            } else {
                Log.e(TAG, "descrListBean 为空");
            }

        });
        factoryView.setOnClickListener(v -> {
            if (rows_Bean != null && getActivity() != null) {
                FactoryDetailActivity.start(getActivity(), rows_Bean.getId(), rows_Bean.getUid());
            } else {
                Log.e(TAG, "descrListBean 为空");
            }
        });


        // A new dialog is inflated on every tap, so no dialog state carries over from one tap to
        // the next.
        service.setOnClickListener(v -> {
            // 创建 Dialog 实例
            final Dialog dialog = new Dialog(getContext(), R.style.CustomDialogTheme);
            // 设置对话框内容
            LayoutInflater inflater1 = LayoutInflater.from(getContext());
            View dialogView = inflater1.inflate(R.layout.dialog_intelligent_customer_service, null);
            dialog.setContentView(dialogView);
            // 获取对话框中的按钮和文本
            Button cancelButton = dialogView.findViewById(R.id.btn_cancel);
            Button agreeButton = dialogView.findViewById(R.id.btn_agree);
            TextView text3 = dialogView.findViewById(R.id.text3);

            //判断是否登录
            if (!User.getInstance(getContext()).isLogin()) {
                // A logged-out user gets checked reset to 0 in both the "user_preferences" file
                // and the User singleton. This makes the check further down show the dialog.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("checked", 0);
                editor.apply();
                User.getInstance(getContext()).setChecked(0);
            }

            // 设置按钮点击事件
            text3.setOnClickListener(v3 -> {
                // The policy page is opened with a fixed id query through the H5 router.
                String url3 = String.format(Constants.H5_POLICY + "?id=129");
                RouterMediator.routerToH5PageIfNeedLogin(url3,getContext());
            });
            cancelButton.setOnClickListener(v1 -> {
                // 取消按钮被点击，关闭对话框
                dialog.dismiss();
            });
            // A logged-out user gets a toast, the login screen and a dismissed dialog, and checked
            // stays 0. A logged-in user gets checked stored as 1 in prefs and in User, then the
            // Q&A page opens with the token, so the next tap skips the dialog.
            agreeButton.setOnClickListener(v2 -> {
                // The URL is built by concatenating Constants.H5_QNA, the token query and the
                // current token. It is read when the button is clicked, not when the dialog is
                // built.
                String smartServiceUrl = String.format(
                        Constants.H5_QNA + "?token=" + User.getInstance(getContext()).getToken()
                );
                // 同意按钮被点击，关闭对话框
                if(!User.getInstance(getContext()).isLogin()){
                    Toast.makeText(getActivity(), "请登录!", Toast.LENGTH_SHORT).show();
                    // 跳转到登录界面，这里启动登录页面
                    LoginActivity.start(getContext());
                    dialog.dismiss();
                }else {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("checked", 1);
                    editor.apply();
                    RouterMediator.routerToH5PageIfNeedLogin(smartServiceUrl,getContext());
                    User.getInstance(getContext()).setChecked(1);
                    dialog.dismiss();
                }
            });


            // The dialog shows while checked is 0. Logged-out taps reset checked to 0 just
            // above, so every logged-out tap sees it. A user whose checked is 1 goes straight to
            // the Q&A page.
            if(User.getInstance(getContext()).getChecked() == 0){
                // 显示对话框
                dialog.show();
            } else if (User.getInstance(getContext()).getChecked() == 1) {
                // This branch builds the Q&A URL from Constants.getH5Host() with a "/qna?token=%s"
                // pattern, filled with the current token.
                String smartServiceUrl = String.format(
                        Constants.getH5Host() + "/qna?token=%s",
                        User.getInstance(getContext()).getToken()
                );
                RouterMediator.routerToH5PageIfNeedLogin(smartServiceUrl,getContext());
            }
        });

        return view;
    }



    @Override
    public void onResume() {
        // Every resume re-attaches each list's adapter and a new two-column manager. Item
        // decorations added in onCreateView stay in place, because setAdapter and setLayoutManager
        // do not remove decorations.
        super.onResume();

        StaggeredGridLayoutManager manager5 =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mHomeFactoryList.setAdapter(mHomeFactoryListAdapter);
        mHomeFactoryList.setLayoutManager(manager5);

        mTag1List.setAdapter(mTag1ListAdapter);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag1List.setLayoutManager(manager);


        mTag2List.setAdapter(mTag2ListAdapter);
        StaggeredGridLayoutManager manager2 =new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag2List.setLayoutManager(manager2);


        mTag3List.setAdapter(mTag3ListAdapter);
        StaggeredGridLayoutManager manager3 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag3List.setLayoutManager(manager3);


        mTag4List.setAdapter(mTag4ListAdapter);
        StaggeredGridLayoutManager manager4 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mTag4List.setLayoutManager(manager4);

    }

    @Override
    public void onGetCates(ClientHomeCateBean catesBean) {
        mCateAdapter.setData(catesBean.list);
        mCateAdapter.notifyDataSetChanged();

        mPullRefreshLayout.finishRefresh();
    }


    @Override
    public void onAppendFactoryByTag(ClientHomeFactoryListBen factoryListBen, int tag) {
        // The spinner stops before the null check, so a failed or empty page still ends the
        // refresh.
        finishRefreshing();

        // A null page means nothing more to append, and the user sees an error tip.
        if (factoryListBen == null) {
            showErrTip("没有更多啦");
        } else {
            // The tag 0 check stands apart from the if/else chain below, so tag 0 matches only
            // here. Tag 5 matches no branch and its rows are dropped.
            if (tag == 0) {
                mHomeFactoryListAdapter.appendData(factoryListBen.getRows());
                mHomeFactoryListAdapter.notifyDataSetChanged();
            }
            if (tag == 1) {
                mTag1ListAdapter.appendData(factoryListBen.getRows());
                mTag1ListAdapter.notifyDataSetChanged();
            } else if (tag == 2) {
                mTag2ListAdapter.appendData(factoryListBen.getRows());
                mTag2ListAdapter.notifyDataSetChanged();
            } else if (tag == 3) {
                mTag3ListAdapter.appendData(factoryListBen.getRows());
                mTag3ListAdapter.notifyDataSetChanged();
            } else if (tag == 4) {
                mTag4ListAdapter.appendData(factoryListBen.getRows());
                mTag4ListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetFactoryByTag(ClientHomeFactoryListBen factoryListBen, int tag) {
        if (factoryListBen == null) {
            switch (tag) {
                case 0:
                    mHomeFactoryContainer.setVisibility(View.GONE);
                    break;
                case 1:
                    mTag1Container.setVisibility(View.GONE);
                    break;
                case 2:
                    mTag2Container.setVisibility(View.GONE);
                    break;
                case 3:
                    mTag3Container.setVisibility(View.GONE);
                    break;
                case 4:
                    mTag4Container.setVisibility(View.GONE);
                    break;
                case 5:
                    // With no tag 5 result, only the featured tile is hidden. factoryView and
                    // rows_Bean are left as they were.
                    factoryDirect.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (tag) {
                case 0:
                    mHomeFactoryContainer.setVisibility(View.VISIBLE);
                    mHomeFactoryListAdapter.setData(factoryListBen.getRows());
                    mHomeFactoryListAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mTag1Container.setVisibility(View.VISIBLE);
                    mTag1ListAdapter.setData(factoryListBen.getRows());
                    mTag1ListAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    mTag2Container.setVisibility(View.VISIBLE);
                    mTag2ListAdapter.setData(factoryListBen.getRows());
                    mTag2ListAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    mTag3Container.setVisibility(View.VISIBLE);
                    mTag3ListAdapter.setData(factoryListBen.getRows());
                    mTag3ListAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    mTag4Container.setVisibility(View.VISIBLE);
                    mTag4ListAdapter.setData(factoryListBen.getRows());
                    mTag4ListAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    // Only the first row of the tag 5 result is used, as the featured factory.
                    ClientHomeFactoryListBen.RowsBean rowsBean = factoryListBen.getRows().get(0);
                    setFactoryDirect(rowsBean);
                    break;
            }
        }
    }

    @Override
    public void onGetBannersSuccess(BannerBean bannerBean) {
        // A null bean, a null list or an empty list all count as "no banners": autoplay stops and
        // the carousel is hidden.
        if (bannerBean == null || bannerBean.banners == null || bannerBean.banners.size() == 0) {
            mXBanner.stopAutoPlay();
            mXBanner.setVisibility(View.GONE);
        } else {
            mXBanner.setVisibility(View.VISIBLE);
            // Targets are picked in order. A non-empty targetUrl that is an http URL or starts
            // with "{h5host}" opens in the H5 router. Otherwise a non-empty picUrl is split on
            // commas and shown in the big-image viewer from index 0. For example, "a.jpg,b.jpg"
            // opens two images starting with a.jpg. If neither applies, the tap does nothing.
            mXBanner.setOnItemClickListener((banner, model, view, position) -> {
                BannerBean.BannerItem bannerItem = bannerBean.banners.get(position);
                String targetUrl = bannerItem.targetUrl;
                if (!StringUtils.isEmpty(targetUrl) && (StringUtils.isHttpUrl(targetUrl) || targetUrl.startsWith("{h5host}"))) {
                    RouterMediator.routerToH5PageIfNeedLogin(targetUrl, getContext());
                } else if (!StringUtils.isEmpty(bannerItem.picUrl)) {
                    List<String> imgList = Arrays.asList(bannerItem.picUrl.split(","));
                    BigImgUtil.showBigImg(getContext(), imgList, 0);
                }
            });

            //插队之家
            factoryRushOrder.setOnClickListener(v -> {
                // This entry always uses the second banner (index 1), so its target depends on the
                // banner order from the server. Without a second banner the tap does nothing.
                if (bannerBean.banners.size() < 2) {
                    return;
                }
                String targetUrl = bannerBean.banners.get(1).targetUrl;
                if (!StringUtils.isEmpty(targetUrl) && (StringUtils.isHttpUrl(targetUrl) || targetUrl.startsWith("{h5host}"))) {
                    RouterMediator.routerToH5PageIfNeedLogin(targetUrl, getContext());
                }
            });

            // The banners are copied one-to-one in server order. Because of this, the position
            // that XBanner passes to the click and load callbacks indexes bannerBean.banners
            // directly.
            List<BannerBean.XBannerItem> list = new ArrayList<>();
            for (int i = 0; i < bannerBean.banners.size(); i++) {
                BannerBean.BannerItem bannerItem = bannerBean.banners.get(i);
                list.add(new BannerBean.XBannerItem(bannerItem.id, bannerItem.name, bannerItem.picInfo, bannerItem.picUrl, bannerItem.targetUrl, bannerItem.linkId, bannerItem.status, bannerItem.needLogin, bannerItem.linkType, bannerItem.linkStatus));
            }
            mXBanner.setBannerData(list);
            mXBanner.loadImage((banner, model, view, position) -> {
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(16));
                // Each banner image gets a 16 px RoundedCorners transform. It loads through the
                // application context, so the request is not tied to this fragment's lifecycle.
                Glide.with(getActivity().getApplicationContext()).load(bannerBean.banners.get(position).picUrl).apply(options).into((ImageView) view);
            });
            mXBanner.setPageTransformer(Transformer.Default);
        }
    }

    @Override
    public void finishRefreshing() {
        // Stops the pull-to-refresh spinner. This is the only stop in onAppendFactoryByTag, and it
        // is also a view method the presenter can call.
        mPullRefreshLayout.finishRefresh();
    }

    @Override
    public void onGetHotProduct(HotProductList productListBean) {
        // A null result hides the strip. Otherwise row i is drawn into image i+1.
        if (productListBean == null) {
            mHotProductContaienr.setVisibility(View.GONE);
        } else {
            mHotProductContaienr.setVisibility(View.VISIBLE);
            // The transforms run in order: center-crop first, then rounding of all four corners
            // with radius 20, so the rounding applies to the cropped bitmap. This object is built
            // once and reused for every row.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
            ImageView targetView = null;
            for (int i = 0; i < productListBean.rows.size(); i++) {
                HotProductList.ProductItem productItem = productListBean.rows.get(i);
                if (i == 0) {
                    targetView = mHotProductImg1;
                } else if (i == 1) {
                    targetView = mHotProductImg2;
                } else if (i == 2) {
                    targetView = mHotProductImg3;
                }
                // Loads the row's cover with a 400 ms cross-fade and the combined crop-and-round
                // transform.
                Glide.with(getActivity()).load(productListBean.rows.get(i).cover)
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .apply(RequestOptions.bitmapTransform(multi)).into(targetView);
                // productItem is captured per row, so each image opens its own product. sellerId
                // arrives as a string and is parsed to long only when the image is tapped.
                targetView.setOnClickListener(v -> {
                    ProductDetailActivity.start(getActivity(), productItem.id, productItem.sellerInfo.id, Long.parseLong(productItem.sellerId));
                });
            }
        }
    }

    RelativeLayout factoryDirect;
    TextView factoryDirectText;
    RelativeLayout factoryRushOrder;
    RelativeLayout factoryView;

    DragFloatActionButton service;

    /**
     * A null row hides the featured tile. Otherwise the method sets the factory name, stores the
     * row in rows_Bean for the tile's click handlers, and loads the cover as the tile's
     * background.
     */
    public void setFactoryDirect(ClientHomeFactoryListBen.RowsBean rowsBean) {
        if (rowsBean == null) {
            factoryDirect.setVisibility(View.GONE);
            return;
        }
        factoryDirectText.setText(rowsBean.getName());
        rows_Bean = rowsBean;
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), transformation);

        // Glide.with(this) ties the request to the fragment's lifecycle. The bitmap target is
        // needed because the cover goes on a RelativeLayout background, not on an ImageView.
        Glide.with(this)
                .asBitmap()
                .load(rowsBean.getCover())
                .apply(RequestOptions.bitmapTransform(multi))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        factoryDirect.setBackground(placeholder);
                    }
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is wrapped with the fragment's Resources so that the drawable
                        // uses the screen density.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), resource);
                        factoryDirect.setBackground(bitmapDrawable);
                    }
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // When Glide clears or recycles the bitmap, the background is reset to the
                        // placeholder so the tile stops drawing the old bitmap.
                        factoryDirect.setBackground(placeholder);
                    }
                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
