/*
 * Builds the client "mine" screen: the signed-in user's avatar and nickname, five counts
 * (collections, follows, history, contracts, addresses), and tiles that open other screens.
 * onCreateView inflates the layout, finds every view, routes clicks to onClick and creates the two
 * presenters. Each onResume either asks the presenters for user details and counts or resets the
 * screen to its signed-out look. Presenter results come back through the MineView and MyStatsView
 * callbacks, which write into the same view fields. A login-expiry listener is registered in
 * onResume and removed in onPause, and the presenters are released in onDestroy.
 */
package com.zx.eselected.client.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.picture.CircleImgCropTransform;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.network.AuthErrorHandler;
import com.zx.eselected.client.common.network.OnLoginStatusChangeListener;
import com.zx.eselected.client.login.LoginActivity;
import com.zx.eselected.client.mine.aftercare.AftercareActivity;
import com.zx.eselected.client.mine.collect.MyCollectionActivity;
import com.zx.eselected.client.mine.newaddress.list.AddressListsActivity;
import com.zx.eselected.client.mine.personal.PersonalInfoActivity;
import com.zx.eselected.client.mine.record.MyRecordsHomeActivity;
import com.zx.eselected.client.mine.regard.MyAttentionHomeActivity;
import com.zx.eselected.client.mine.statistics.entity.ContractQuantityResult;
import com.zx.eselected.client.mine.statistics.entity.MemberCollectCountResult;
import com.zx.eselected.client.mine.statistics.entity.NumberAddressesResult;
import com.zx.eselected.client.mine.statistics.entity.NumberFollowersResult;
import com.zx.eselected.client.mine.statistics.entity.NumberHistoricalRecordsResult;
import com.zx.eselected.client.mine.statistics.presenter.MyStatsPresenter;
import com.zx.eselected.client.mine.statistics.view.MyStatsView;
import com.zx.eselected.client.orders.alls.AllOrderActivity;
import com.zx.eselected.client.orders.devise.DeviseSelectionOrderActivity;
import com.zx.eselected.client.set.UserSettingActivity;
import com.zx.eselected.client.signature.list.ContractAdministratorActivity;
import com.zx.eselected.client.toools.ToastUtils;

/**
 * 描述：我的（用户端）
 */
public class ClientMeFragment extends BaseFragment implements MineView, View.OnClickListener, MyStatsView, OnLoginStatusChangeListener {


    /**
     * Gets its click listener only in onMemberDetailsSuccess, so tapping it does nothing until
     * user details have loaded at least once.
     */
    private LinearLayout avatar_view = null;//顶部头像（包含头像、用户名的布局）
    private ImageView btn_set = null;//设置
    private RoundedImageView iv_pic = null;//用户头像
    /**
     * Rewritten by onResume, onMemberDetailsSuccess and updateUIForLoggedOut, and also a click
     * target that onClick sends to login or personal info.
     */
    private TextView tv_user_name = null;//用户名  || 未登录时显示 去登录
    private TextView tv_edit = null;//编辑资料  || 未登录时隐藏

    private LinearLayout btn_collect = null;//收藏
    private TextView tv_collect = null;//收藏数量
    private LinearLayout btn_attention = null;//关注
    private TextView tv_attention = null;//关注数量
    private LinearLayout btn_record = null;//历史记录
    private TextView tv_record = null;//历史记录数量

    //我的订单
    private RelativeLayout btn_order_details = null;//全部订单
    private LinearLayout btn_devise = null;//预付款订单
    private LinearLayout btn_produce = null;
    private LinearLayout btn_installation = null;
    private LinearLayout btn_caeptance = null;
    private LinearLayout btn_customize = null;
    private LinearLayout btn_measuring_ruler = null;
    private LinearLayout btn_wait_pay = null;//待支付
    private LinearLayout btn_in_progress = null;//进行中
    private LinearLayout btn_to_communicated = null;//待沟通
    private LinearLayout btn_completed = null;//已完成

    /**
     * Created at the end of setInitializeView and called from onResume, which therefore relies on
     * onCreateView having run first.
     */
    private MinePresenter minePresenter = null;//P层

    //合同管理
    private RelativeLayout btn_contract_management = null;//合同管理按钮
    private TextView tv_contract_quantity_number = null;//合同数量

    //地址管理
    private RelativeLayout btn_address = null;//地址管理按钮
    private TextView tv_address_number = null;//地址数量

    //售后按钮
    private RelativeLayout btn_after_sales = null;

    // 工厂直销
    private RelativeLayout btn_factory_hall;

    
    private static final String ARG_PARAM1 = "param1";
    /**
     * Request code passed to LoginActivity.startForResult by the avatar listener and by most
     * signed-out branches in onClick.
     */
    private static final int REQUEST_CODE_LOGIN = 11; // 登录请求码
    
    // 个人招标相关常量
    private static final String PREFS_NAME = "ClientMePrefs";
    /**
     * Boolean flag in the ClientMePrefs file. Either dialog button sets it to true, after which
     * the factory-hall tile opens the web page directly. Closing the dialog with back or an
     * outside tap calls neither button handler, so the flag stays false and the dialog shows again
     * on the next tap.
     */
    private static final String KEY_PERSONAL_BID_DIALOG_SHOWN = "personal_bid_dialog_shown";

    /**
     * 实例化
     */
    public static ClientMeFragment newInstance(String param1) {
        // Puts param1 into the fragment's arguments bundle, which the system keeps when it
        // recreates the fragment.
        ClientMeFragment fragment = new ClientMeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);

        //初始化控件
        setInitializeView(view);

        return view;
    }

    /**
     * 初始化控件
     */
    private void setInitializeView(View view) {
        // The stats presenter is assigned here although its field is declared near the end of the
        // class; onResume and onDestroy both use it.
        myStatsPresenter = new MyStatsPresenter(getContext(), this);

        //头像和用户名
        btn_set = (ImageView) view.findViewById(R.id.btn_set);//设置
        avatar_view = (LinearLayout) view.findViewById(R.id.avatar_view);//顶部头像（包含头像、用户名的布局）
        iv_pic = (RoundedImageView) view.findViewById(R.id.iv_pic);//用户头像
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);//用户名
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);//编辑资料

        //收藏、关注、历史记录
        btn_collect = (LinearLayout) view.findViewById(R.id.btn_collect);
        tv_collect = (TextView) view.findViewById(R.id.tv_collect);
        btn_attention = (LinearLayout) view.findViewById(R.id.btn_attention);
        tv_attention = (TextView) view.findViewById(R.id.tv_attention);
        btn_record = (LinearLayout) view.findViewById(R.id.btn_record);
        tv_record = (TextView) view.findViewById(R.id.tv_record);

        //我的订单
        btn_order_details = (RelativeLayout) view.findViewById(R.id.btn_order_details);//全部订单
        btn_customize = (LinearLayout) view.findViewById(R.id.btn_customize);
        btn_devise = (LinearLayout) view.findViewById(R.id.btn_advance_payment);//预付款订单
        btn_produce = (LinearLayout) view.findViewById(R.id.btn_to_be_settled);
        btn_measuring_ruler = (LinearLayout) view.findViewById(R.id.btn_to_be_paid);
        btn_caeptance = (LinearLayout) view.findViewById(R.id.btn_refund);
        btn_installation = (LinearLayout) view.findViewById(R.id.btn_settled);

        //订单分类按钮
        btn_wait_pay = (LinearLayout) view.findViewById(R.id.btn_wait_pay);
        btn_in_progress = (LinearLayout) view.findViewById(R.id.btn_in_progress);
        btn_to_communicated = (LinearLayout) view.findViewById(R.id.btn_to_communicated);
        btn_completed = (LinearLayout) view.findViewById(R.id.btn_completed);

        //合同管理
        btn_contract_management = (RelativeLayout) view.findViewById(R.id.btn_contract_management);//合同管理
        tv_contract_quantity_number = (TextView) view.findViewById(R.id.tv_contract_quantity_number);//合同数量

        //地址管理
        btn_address = (RelativeLayout) view.findViewById(R.id.btn_address);//地址管理
        tv_address_number = (TextView) view.findViewById(R.id.tv_Address_number);//地址数量

        //售后表单
        btn_after_sales = (RelativeLayout) view.findViewById(R.id.btn_after_sales);

        // 工厂直销
        btn_factory_hall = (RelativeLayout) view.findViewById(R.id.btn_factory_hall);
        btn_factory_hall.setOnClickListener(this);

        //单击事件
        btn_set.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        btn_collect.setOnClickListener(this);
        btn_attention.setOnClickListener(this);
        btn_record.setOnClickListener(this);
        btn_order_details.setOnClickListener(this);
        // btn_devise was found under R.id.btn_advance_payment, so onClick receives its taps under
        // that id.
        btn_devise.setOnClickListener(this);

        //订单分类按钮
        btn_wait_pay.setOnClickListener(this);
        btn_in_progress.setOnClickListener(this);
        btn_to_communicated.setOnClickListener(this);
        btn_completed.setOnClickListener(this);

        //合同管理
        btn_contract_management.setOnClickListener(this);

        //地址管理
        btn_address.setOnClickListener(this);

        //售后表单
        btn_after_sales.setOnClickListener(this);

        // The presenter gets this fragment as its MineView, so its results return through
        // onMemberDetailsSuccess and onError.
        minePresenter = new MinePresenter(this);
    }

    /**
     * Runs on every return to the screen, so a sign-in or sign-out that happened elsewhere shows
     * up when the user comes back. When signed in, it fetches fresh details and all five counts.
     * When signed out, it resets the header and counts.
     */
    @Override
    public void onResume() {
        super.onResume();

        //注册登录状态监听器
        registerLoginStatusListener();

        if (User.getInstance(getContext()).isLogin()) { //如果已进行登录操作

            /**
             * 顶部头像和用户名
             */
            V2TIMUserFullInfo timUserFullInfo = new V2TIMUserFullInfo();
            // timUserFullInfo receives a face URL only in the non-empty-avatar branch below.
            // Otherwise setSelfInfo is sent an object with no field set here.
            tv_edit.setVisibility(View.VISIBLE);//编辑资料可见
            tv_user_name.setText(User.getInstance(getContext()).getNickname()); //设置用户名
            iv_pic.setVisibility(View.VISIBLE);//用户头像可见
            // An empty saved avatar shows the bundled logo. A non-empty one is loaded from the
            // network, with the logo shown if loading fails.
            if (TextUtils.isEmpty(User.getInstance(getActivity()).getAvator())) { //判断头像是否为空
                Glide.with(getActivity())//加载默认的用户头像
                        .load(R.mipmap.logo_v2)
                        .transform(new CircleImgCropTransform())
                        .into(iv_pic);
            } else { //头像有值,使用网络头像

                //设置头像
                Glide.with(getActivity())
                        .load(User.getInstance(getActivity()).getAvator())
                        .transform(new CircleImgCropTransform())
                        .error(R.mipmap.logo_v2)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_pic);
                // Only this branch fills the face URL, so the IM profile avatar changes only when
                // a saved avatar exists.
                timUserFullInfo.setFaceUrl(User.getInstance(getActivity()).avatar);
            }

            //同步IM 用户头像
            V2TIMManager.getInstance().setSelfInfo(timUserFullInfo, new V2TIMCallback() {
                // Both IM callbacks are empty, so the user sees nothing whether the avatar sync
                // succeeds or fails.
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });

            /**
             * 获取用户详情
             */
            minePresenter.MineDetails();

            /**
             * 我的统计数据
             */
            //收藏
            myStatsPresenter.getMemberCollectCountData();
            //关注
            myStatsPresenter.getNumberFollowersData();
            //历史浏览记录
            myStatsPresenter.getNumberHistoricalRecordsData();
            //合同数量
            myStatsPresenter.getContractQuantityData();
            //地址数量
            myStatsPresenter.getNumberAddressesData();

        } else { //未登录
            /**
             * 顶部头像和用户名
             */
            tv_edit.setVisibility(View.GONE);//编辑资料隐藏
            // In the signed-out state the name view becomes a login prompt and the avatar is
            // hidden. The counts are reset so that an earlier user's numbers are not left on
            // screen.
            tv_user_name.setText(getString(R.string.login_register));//显示登录注册
            iv_pic.setVisibility(View.GONE);

            /************重置数量为 0*/

            //收藏数量
            tv_collect.setText("0");
            //关注数量
            tv_attention.setText("0");
            //浏览记录数量
            tv_record.setText("0");
            //合同数量
            tv_contract_quantity_number.setText("0");
            //地址数量
            tv_address_number.setText("0");
        }
    }

    /**
     * 获取用户详情成功，更新控件
     */
    @Override
    public void onMemberDetailsSuccess(UserInfoBean userInfoBean) {
        //存到本地
        User.getInstance(getActivity().getApplicationContext()).saveUserInfo(userInfoBean);
        // The nickname is read back from User after saveUserInfo, so the view shows what was
        // stored rather than the raw bean.
        tv_user_name.setText(User.getInstance(getActivity()).getNickname()); //设置用户名
        // If the saved avatar is still empty the bean's avatar is loaded; otherwise the saved one
        // is loaded. Both use the logo as error image.
        if (TextUtils.isEmpty(User.getInstance(getActivity()).getAvator())) { //判断头像是否为空
            Glide.with(getActivity())
                    .load(userInfoBean.avatar)
                    .transform(new CircleImgCropTransform())
                    .error(R.mipmap.logo_v2)
                    .into(iv_pic);
        } else { //头像有值,使用网络头像

            //设置头像
            Glide.with(getActivity())
                    .load(User.getInstance(getActivity()).getAvator())
                    .transform(new CircleImgCropTransform())
                    .error(R.mipmap.logo_v2)  // 设置加载失败时显示的默认图片
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_pic);
        }

        //点击跳转
        avatar_view.setOnClickListener(view -> {
            // Login is checked again at tap time, because the session can expire after this
            // listener was set.
            if (!User.getInstance(getActivity()).isLogin()) {
                LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
            } else {
                PersonalInfoActivity.start(getContext());
            }
        });
    }

    @Override
    public void onError(String errorMessage) {
        // Both error callbacks in this class, this one and showErrTip, only show the message as a
        // toast; nothing is retried.
        ToastUtils.ShowToast(getContext(),errorMessage);
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View view) {
        // Dispatches on view id, so a view reacts only if setInitializeView gives it this listener
        // and its id is listed here. Settings is the only tile opened without a login check.
        switch (view.getId()) {
            case R.id.btn_set:
                UserSettingActivity.start(getActivity());
                break;
            case R.id.tv_user_name:
                if (!User.getInstance(getActivity()).isLogin()) {
                    // 未登录时跳转到登录页面
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                } else {
                    PersonalInfoActivity.start(getActivity());
                }
                break;
            case R.id.btn_collect: //我的收藏
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    MyCollectionActivity.start(getContext());
                }
                break;
            case R.id.btn_attention://我的关注
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    MyAttentionHomeActivity.start(getContext());
                }

                break;
            case R.id.btn_record://足迹合集
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    MyRecordsHomeActivity.start(getContext());
                }

                break;
            case R.id.btn_order_details://全部订单
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    // Every order tile opens the same AllOrderActivity and differs only in the
                    // status constant it passes. The all-orders button, for example, passes
                    // STATUS_ALL.
                    AllOrderActivity.start(getActivity(), AllOrderActivity.STATUS_ALL);
                }
                break;
            case R.id.btn_wait_pay://我的订单-待支付
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    AllOrderActivity.start(getActivity(), AllOrderActivity.WAIT_PAY);
                }
                break;
            case R.id.btn_in_progress://我的订单-进行中
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    AllOrderActivity.start(getActivity(), AllOrderActivity.STATUS_GOING);
                }
                break;
            case R.id.btn_to_communicated://我的订单-待沟通
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    AllOrderActivity.start(getActivity(), AllOrderActivity.STATUS_EVALUTE);
                }
                break;
            case R.id.btn_completed://我的订单-已完成
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    AllOrderActivity.start(getActivity(), AllOrderActivity.STATUS_COMPLETE);
                }
                break;
            case R.id.btn_advance_payment://我的订单-预付款订单
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    //选品订单
                    DeviseSelectionOrderActivity.start(getActivity());
                }
                break;
            case R.id.btn_contract_management://合同管理
                if (!User.getInstance(getActivity()).isLogin()) {
                    // Unlike the tiles above, the contract, address and after-sales tiles open
                    // login with plain start and pass no request code.
                    LoginActivity.start(getActivity());
                }else {
                    ContractAdministratorActivity.start(getContext());
                }
                break;
            case R.id.btn_address://地址管理
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.start(getActivity());
                }else {
                    AddressListsActivity.start(getContext());
                }
                break;
            case R.id.btn_after_sales://售后表单
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.start(getActivity());
                }else {
                    AftercareActivity.start(getActivity());
                }
                break;
            case R.id.btn_factory_hall://工厂直销
                if (!User.getInstance(getActivity()).isLogin()) {
                    LoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
                }else {
                    // Signed-in users see the one-time reminder dialog before the personal bid
                    // page opens.
                    showPersonalBidWarnDialog();
                }
                break;
        }
    }

    /**
     * 打开个人招标H5页面
     */
    private void openPersonalBidH5() {
        // The base URL becomes part of the format pattern. It must therefore contain no % sign,
        // and it must have no query string, since "?memberid=" is appended directly. For example,
        // id 42 and token abc give BASE?memberid=42&authorization=abc.
        String url = String.format(Constants.H5_PERSON_BID_URL + "?memberid=%s&authorization=%s", User.getInstance(getContext())
                .getId(), User.getInstance(getContext()).getToken());
        // Opens the built URL in the mPaaS Nebula web container.
        MPNebula.startUrl(url);
    }

    /**
     * 显示个人招标警告弹窗
     */
    private void showPersonalBidWarnDialog() {
        // 确保Fragment已添加到Activity中
        if (!isAdded()) {
            // requireContext below throws when the fragment is not attached, so a tap that arrives
            // after detaching returns here instead.
            return;
        }
        
        // 获取SharedPreferences实例
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // 检查弹窗是否已显示过
        boolean hasShown = sharedPreferences.getBoolean(KEY_PERSONAL_BID_DIALOG_SHOWN, false);
        
        // The flag defaults to false, so the first tap after a fresh install or after app data is
        // cleared shows the dialog.
        if (hasShown) {
            // 已经显示过，直接打开H5
            openPersonalBidH5();
        } else {
            // 首次显示弹窗
            new AlertDialog.Builder(requireContext())
                    .setMessage("温馨提醒：个人招标更适合预计工程量50平方米以上的用户参与哦～如果您目前的预计工程量暂时未达到，建议选择我们平台的其他优质产品哦，总有一款适合您！")
                    .setNegativeButton("取消", (dialog, which) -> {
                        // 保存弹窗已显示过的标记
                        sharedPreferences.edit().putBoolean(KEY_PERSONAL_BID_DIALOG_SHOWN, true).apply();
                        // Cancel also records the dialog as shown, so the next tap opens the page
                        // without asking, even though the user declined this time.
                        dialog.dismiss();
                    })
                    .setPositiveButton("继续参与", (dialog, which) -> {
                        // 保存弹窗已显示过的标记
                        sharedPreferences.edit().putBoolean(KEY_PERSONAL_BID_DIALOG_SHOWN, true).apply();
                        // 打开H5页面
                        openPersonalBidH5();
                    })
                    .show();
        }
    }

    /**
     * 统计错误 返回
     */
    @Override
    public void showErrTip(String err) {
        // Receives failures from the statistics requests; a failed count keeps whatever text the
        // view already had.
        ToastUtils.ShowToast(getContext(),err);
    }

    /**
     * 我的统计-收藏数量数据返回
     */
    @Override
    public void showMemberCollectCount(MemberCollectCountResult memberCollectCountResult) {
        //赋值
        tv_collect.setText("" + memberCollectCountResult.getData());
    }

    /**
     * 我的统计-关注数量数据返回
     */
    @Override
    public void showNumberFollowers(NumberFollowersResult numberFollowersResult) {
        //赋值
        tv_attention.setText("" + numberFollowersResult.getData());
    }

    /**
     * 我的统计-足迹（历史浏览记录）数量
     */
    @Override
    public void showNumberHistoricalRecords(NumberHistoricalRecordsResult numberHistoricalRecordsResult) {
        //赋值
        tv_record.setText("" + numberHistoricalRecordsResult.getData());
    }

    /**
     * 我的统计-合同数量数据返回
     */
    @Override
    public void showContractQuantity(ContractQuantityResult contractQuantityResult) {
        //赋值
        tv_contract_quantity_number.setText("" + contractQuantityResult.getData());

    }

    /**
     * 我的统计-地址数量数据返回
     */
    @Override
    public void showNumberAddresses(NumberAddressesResult numberAddressesResult) {
        //赋值
        tv_address_number.setText("" + numberAddressesResult.getData());
    }

    /**
     * Assigned in setInitializeView and released in onDestroy together with minePresenter.
     */
    private MyStatsPresenter myStatsPresenter = null;//P层

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the two presenters created in setInitializeView, after the superclass teardown.
        minePresenter.onDestroy();
        myStatsPresenter.onDestroy();
    }

    @Override
    public void onPause() {
        // Registration is paired with onResume and onPause, so expiry notices arrive only while
        // the screen is in the foreground. On return, onResume reads the login state again anyway.
        super.onPause();
        // 取消注册登录状态监听器
        unregisterLoginStatusListener();
    }
    
    /**
     * 注册登录状态监听器
     */
    private void registerLoginStatusListener() {
        // AuthErrorHandler.getInstance needs a context; without one the listener is not
        // registered, and the matching removal below is skipped the same way.
        if (getContext() != null) {
            AuthErrorHandler.getInstance(getContext()).addOnLoginStatusChangeListener(this);
        }
    }
    
    /**
     * 取消注册登录状态监听器
     */
    private void unregisterLoginStatusListener() {
        if (getContext() != null) {
            AuthErrorHandler.getInstance(getContext()).removeOnLoginStatusChangeListener(this);
        }
    }
    
    /**
     * 登录状态过期时的回调
     */
    @Override
    public void onLoginStatusExpired() {
        // The notice can arrive at any time while the fragment is resumed, so it hands off to a
        // method that first checks that a view still exists.
        Log.d("ClientMeFragment", "收到登录态过期通知，刷新 UI");
        // 刷新UI为未登录状态
        updateUIForLoggedOut();
    }
    
    /**
     * 更新UI为未登录状态
     */
    private void updateUIForLoggedOut() {
        // The callback can come when the view is gone, and the fields still point at the old
        // widgets, so nothing is written then.
        if (getView() == null) {
            return;
        }
        
        // 顶部头像和用户名
        tv_edit.setVisibility(View.GONE);
        // This mirrors the signed-out branch of onResume; a count added to one place also needs a
        // reset in the other.
        tv_user_name.setText(getString(R.string.login_register));
        iv_pic.setVisibility(View.GONE);
        
        // 重置数量
        tv_collect.setText("0");
        tv_attention.setText("0");
        tv_record.setText("0");
        tv_contract_quantity_number.setText("0");
        tv_address_number.setText("0");
        
        Log.d("ClientMeFragment", "UI 已刷新为未登录状态");
    }
}
