/*
 * Chat fragment for one-to-one conversations that adds two things to the base chat UI: a title row
 * with the chat name and an urge icon, which replaces the title bar's middle title, and a
 * design-communication card above the messages. onCreateView reads the launch arguments and builds
 * a ClientC2CChatPresenter. initView wires the injected C2CChatPresenter and the title bar, and
 * onResume starts a lookup chosen by the logged-in role type. Results come back through the
 * IC2CChatView callbacks overridden here: for role 20, onGetUserDesignerID chains into a second
 * request, and onGetDesignCommunicateDetail renders the card, stores orderId and communicationId
 * for the urge action, caches the bean in DesignCache and posts it as a sticky event. onDestroy
 * releases the presenter and clears that cache.
 */
package com.zx.eselected.client.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ichaos.dm.networklib.utils.Logger;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.C2CChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.zx.eselected.R;
import com.zx.eselected.client.common.OrderCustomizationStatusEnum;
import com.zx.eselected.client.common.OrderDesignStatusEnum;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.picture.StringUtils;
import com.zx.eselected.client.order.detail.OrderDetailActivity;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 点对点聊天界面
 */
public class C2CChatFragment extends TUIBaseChatFragment implements IC2CChatView {
    private static final String TAG = "TUIC2CChatFragment";
    private C2CChatPresenter presenter;
    private C2CChatInfo chatInfo;
    private boolean hasTitleBar = true;
    /**
     * Designer user id from the role lookup; it stays 0 until onGetUserDesignerID runs, and also
     * when the lookup itself returns 0.
     */
    private long mDesignerUserID=0;
    /**
     * Fallback designer id from the arguments, used when the role lookup returns 0.
     */
    private long designerId;
    private long memberId;
    private  double intent_money ;
    /**
     * Numeric user id held as text from the arguments; onResume parses it with Long.parseLong and
     * silently skips the request when parsing fails.
     */
    private String  mUserID="";
    private  String mChartIDs="";

    private  String mIMID="";
    private  String mSource ="";
    private ClientC2CChatPresenter mPresenter = null;
    /**
     * orderId and communicationId are overwritten by every successful detail response;
     * communicationId stays empty until then, so an urge tap before the first card sends an empty
     * id.
     */
    private  String orderId="";
    private String communicationId ="";

    /**
     * Only hasTitleBar is put here, but onCreateView also reads userid, cartIDs, imid, source,
     * designerId, memberId, intent_money, orderId and chatInfo from the same bundle, so callers
     * must add those before the fragment is attached.
     */
    public static C2CChatFragment newInstance(boolean hasTitleBar) {
        C2CChatFragment fragment = new C2CChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasTitleBar", hasTitleBar);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TUIChatLog.i(TAG, "oncreate view " + this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            hasTitleBar = bundle.getBoolean("hasTitleBar", true);
        }
        // The base view must exist before initView runs, because initView uses chatView and
        // titleBar, which the superclass creates.
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        mPresenter = new ClientC2CChatPresenter(this,getActivity());
        mUserID = bundle.getString("userid");
        mChartIDs = bundle.getString("cartIDs");

        mIMID = bundle.getString("imid");
        mSource = bundle.getString("source");
        designerId = bundle.getLong("designerId");
        memberId = bundle.getLong("memberId");
        intent_money = bundle.getDouble("intent_money");
        orderId =  bundle.getString("orderId");

        // Without chatInfo the view is returned bare, with no presenter wiring, title bar
        // extension or urge row.
        chatInfo = (C2CChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return baseView;
        }

        // Requires setPresenter to have been called first, since initView hands presenter to
        // chatView and feeds it chatInfo.
        initView();
        return baseView;
    }
    @Override
    public void onResume() {
        super.onResume(); // 确保调用父类的 onResume 方法
        Logger.e("tagss", "dddd onresume");
        User user = User.getInstance(getActivity());
        UserInfoBean userInfoBean = user.getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        // Role 20 needs the designer's user id first, so it asks for it and continues in
        // onGetUserDesignerID; role 22 fetches the detail directly with the chat partner's id.
        // Other roles send no request, role 20 sends none when mUserID is empty, and the catch
        // swallows a non-numeric id.
        if(userInfoBean.loginRole.type==20 ) {
            if(!StringUtils.isEmpty(mUserID)) {
                try{
                    mPresenter.getUserRoleID(Long.parseLong(mUserID));
                }catch (Exception e){

                }

            }
        }else if(userInfoBean.loginRole.type==22 ) {
            try{
                mPresenter.getDesignCommunicateDetailByDesigner(Long.parseLong(mUserID));
            }catch (Exception e){

            }
        }



    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBarExtension();
        chatView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        chatView.setPresenter(presenter);
        presenter.setChatInfo(chatInfo);
        presenter.setTypingListener(chatView.mTypingListener);
        chatView.setChatInfo(chatInfo);
        TitleBarLayout titleBar = chatView.getTitleBar();
        // Hides the whole right group, including the icon setTitleBarExtension just installed.
        titleBar.getRightGroup().setVisibility(View.GONE);
        addUrgeButton();
    }

    /**
     * Builds a horizontal row of the chat name and a 20 dp urge icon and swaps it in for the title
     * bar's middle title at the same child index. If no user info is loaded, it returns before
     * swapping and the original title stays in place.
     */
    private void addUrgeButton() {
        TitleBarLayout titleBar = chatView.getTitleBar();
        LinearLayout custom = new LinearLayout(getActivity());
        custom.setOrientation(LinearLayout.HORIZONTAL);
        custom.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(chatInfo.getChatName());
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, android.graphics.Typeface.BOLD);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // 催单图标（右）
        ImageView urge = new ImageView(getActivity());
        urge.setImageResource(R.mipmap.urge);
        urge.setBackgroundColor(Color.TRANSPARENT);

        User user = User.getInstance(getActivity());
        UserInfoBean userInfoBean = user.getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        // Role 22 hides the icon; role 20 and any other role keep the ImageView's default visible
        // state.
        if(userInfoBean.loginRole.type==20) {
            urge.setVisibility(View.VISIBLE);
        }else if(userInfoBean.loginRole.type==22) {
            urge.setVisibility(View.GONE);
        }
        // 设置尺寸与外边距
        int iconSize = (int) (20 * getResources().getDisplayMetrics().density);
        // Sizes are dp values scaled by screen density; for example, density 3 gives a 60 px icon
        // and a 24 px left margin.
        LinearLayout.LayoutParams lpUrge = new LinearLayout.LayoutParams(iconSize, iconSize);
        lpUrge.leftMargin = (int) (8 * getResources().getDisplayMetrics().density);
        urge.setLayoutParams(lpUrge);

        // 点击事件
        urge.setOnClickListener(v -> onMiddleIconClick());

        // 加入容器
        custom.addView(title);
        custom.addView(urge);
        // 把组合控件塞给 TitleBar 中间位置
        ViewGroup parent = (ViewGroup) titleBar.getMiddleTitle().getParent();
        // The identity search finds the slot to reuse, so the row takes the middle title's place
        // in the child order; if the title is not found, nothing is inserted.
        if (parent != null) {
            // 找到 middle 控件的索引
            int index = -1;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) == titleBar.getMiddleTitle()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                // 移除原 middle 控件，插入组合控件
                parent.removeViewAt(index);
                // RelativeLayout params with CENTER_IN_PARENT centre the row within the middle
                // title's parent.
                RelativeLayout.LayoutParams rlp =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
                parent.addView(custom, index, rlp);
            }
        }

    }

    /**
     * Sends the urge for the communication id captured from the last detail response; the result
     * arrives in onPutUrgeMessage.
     */
    private void onMiddleIconClick() {
        mPresenter.putUrgeMessage(communicationId);
    }

    @Override
    public void showErrTip(String err){
        Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void  onGetUserDesignerID(UserRoleIDBean userRoleIDBean){
        // An id of 0 means no designer user was resolved, so the request falls back to designerId
        // from the arguments.
        mDesignerUserID = userRoleIDBean.id;
        if(userRoleIDBean.id==0){
            mPresenter.getDesignCommunicateDetailByUser(designerId);
        }else{
            mPresenter.getDesignCommunicateDetailByUser(userRoleIDBean.id);
        }


    }

    @Override
    public void  onPutUrgeMessage(DesignerDetailsBen designerDetailsBen){
        // Only code 200 counts as success; every other code shows the duplicate-urge message.
        if(designerDetailsBen.getCode()==200){
            Toast.makeText(getActivity(), "已催促设计师", Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getActivity(), "请勿重复催促", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onGetDesignCommunicateDetail(DesignCommunicateBean bean) {
        FrameLayout container = chatView.getCustomView();
        if (bean == null || bean.code != 200) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        orderId = bean.customizationOrderId;
        communicationId = bean.id;

        // 把布局打进去
        View card = LayoutInflater.from(getActivity())
                .inflate(R.layout.design_communicate_card_view, container, false);
        DesignCommunicateBean.ProductItem pItem;
        // Only the first item is shown; with no items, the name and image keep the layout's
        // defaults.
        if(bean.itemList==null || bean.itemList.isEmpty()){
            pItem = null;
        }else{
            pItem = bean.itemList.get(0);
        }

        // 绑定数据
        ImageView ivProduct = card.findViewById(R.id.product_img);
        TextView tvProductName = card.findViewById(R.id.label);
        TextView tvCreateTime = card.findViewById(R.id.time);
        //定金信息
        TextView tvEarnestMoney = card.findViewById(R.id.earnest_money);
        TextView tvPayButton = card.findViewById(R.id.pay_btn);
        TextView tvDesc = card.findViewById(R.id.desc);
        if(pItem!=null) {
            tvProductName.setText(pItem.productName);
            loadImgRound(ivProduct, pItem.productSpecImg);
        }

        BigDecimal em = bean.designEarnestMoney;
        if(em==null){
            tvEarnestMoney.setText("¥0.00");
        }else{
            // Rounds half up to two decimals, so 12.345 becomes ¥12.35, while a null amount shows
            // ¥0.00.
            tvEarnestMoney.setText("¥" + em.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        tvCreateTime.setText("发起时间：" + bean.createTime);
        tvDesc.setText("免费设计，定金仅用于抵扣货款");
        // The role is read again from the current user here, not taken from onResume.
        int role = User.getInstance(getActivity()).getUserInfo().loginRole.type;
        Integer orderStatus = bean.orderStatus;
        Integer designStatus = bean.designStatus;
        Logger.i("C2CChat", "设计沟通状态=" + bean.status + "  定制订单状态=" + orderStatus + "  设计订单状态=" + designStatus);
        // ---------- 买家 ----------
        if (role == 20) {
            // For role 20, a non-zero customization order status takes precedence over the
            // communication status, and its enum label becomes the button text.
            if (orderStatus != 0) {
                OrderCustomizationStatusEnum ocse = OrderCustomizationStatusEnum.require(orderStatus);
                tvPayButton.setText(ocse.getLabel());
                // Values 1 and 2 leave the button disabled; any other value makes it open the
                // order detail screen.
                switch (ocse.getValue()) {
                    case 1:
                    case 2:
                        tvPayButton.setEnabled(false);
                        break;
                    default:
                        tvPayButton.setEnabled(true);
                        tvPayButton.setOnClickListener(v -> {
                            String idStr = bean.customizationOrderId;
                            if (!TextUtils.isEmpty(idStr)) {
                                try {
                                    // Parsing and re-formatting normalise the id, so "00123" is
                                    // passed on as "123"; a zero, negative or non-numeric id shows
                                    // a toast instead.
                                    long orderId = Long.parseLong(idStr);
                                    if (orderId > 0) {
                                        OrderDetailActivity.start(getActivity(), String.valueOf(orderId),bean.refId);
                                    } else {
                                        Toast.makeText(getActivity(), "订单ID无效（小于等于0）", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (NumberFormatException e) {
                                    Toast.makeText(getActivity(), "订单ID格式错误", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getActivity(), "订单ID为空", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                }
            } else {
                // With no order status, communication status 1 or 2 shows a disabled label, and
                // any other status hides the button.
                switch (bean.status) {
                    case 1:
                        tvPayButton.setText("待估价");
                        tvPayButton.setEnabled(false);
                        break;
                    case 2:
                        tvPayButton.setText("待支付");
                        tvPayButton.setEnabled(false);
                        break;
                    default:
                        tvPayButton.setVisibility(View.GONE);
                        tvPayButton.setOnClickListener(null);
                        break;
                }
            }
        }
        // ---------- 设计师 ----------
        else if (role == 22) {
            // 设计状态<>0 显示设计订单状态
            if (designStatus != 0) {
                // The designer sees only the design order status label, and the button is not
                // clickable in this branch.
                tvPayButton.setText(OrderDesignStatusEnum.require(designStatus).getLabel());
                tvPayButton.setEnabled(false);
            } else {
                // 设计状态=0 再看沟通状态
                switch (bean.status) {
                    case 1:
                        tvPayButton.setText("待估价");
                        tvPayButton.setEnabled(false);
                        break;
                    case 2:
                        tvPayButton.setText("待支付");
                        tvPayButton.setEnabled(false);
                        break;
                    default:
                        tvPayButton.setVisibility(View.GONE);
                        tvPayButton.setOnClickListener(null);
                        break;
                }
            }
        } else {
            // Any role other than 20 or 22 throws here, so the card is not added, cached or
            // posted.
            throw new RuntimeException("不支持的角色类型:" + role);
        }
        // Clearing first keeps a single card in the container, even though each resume triggers a
        // new response.
        container.removeAllViews();
        container.addView(card);
        // Posting sticky lets subscribers that register later still receive the latest bean;
        // DesignCache holds the same bean until onDestroy clears it.
        DesignCache.save(bean);  // 缓存
        EventBus.getDefault().postSticky(
                new DesignCommunicateEvent(bean));
    }

    /* ---------------- 共用圆角加载 ---------------- */
    private void loadImgRound(ImageView iv, String url) {
        // The corner radius is 8 dp, about 22 px at density 2.75; the centre-crop runs before
        // rounding, so the corners are cut from the cropped image.
        int radius = (int) (8 * iv.getResources().getDisplayMetrics().density);
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(iv.getContext()).load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(iv);
    }


    private void setTitleBarExtension() {
        // Asks TUICore for the navigation extensions registered for this chat partner and installs
        // the highest-weight one as the title bar's right icon. A click on that icon forwards the
        // partner id and the chat background thumbnail url to the extension's listener. The
        // hasTitleBar visibility is applied only when at least one extension exists.
        Map<String, Object> params = new HashMap<>();
        params.put("ChatUserID", chatInfo.getId());
        List<TUIExtensionInfo> list = TUICore.getExtensionList("ChatNavigationMoreItemExtensionClassicID", params);

        if (!list.isEmpty()) {
            Collections.sort(list, new Comparator<TUIExtensionInfo>() {
                @Override
                public int compare(TUIExtensionInfo o1, TUIExtensionInfo o2) {
                    // Sorts by weight, highest first: for weights 5 and 2, compare(5, 2) returns
                    // -3, so the weight-5 extension sorts first.
                    return o2.getWeight() - o1.getWeight();
                }
            });

            Collections.singletonList(list);
            final TUIExtensionInfo extensionInfo = list.get(0);

            if (hasTitleBar) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
            // The extension's icon object must be an Integer resource id, or this cast throws.
            titleBar.setRightIcon((Integer) extensionInfo.getIcon());
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TUIExtensionEventListener listener = extensionInfo.getExtensionListener();
                    if (listener != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("ChatUserID", chatInfo.getId());
                        params.put("chatBackgroundUri", mChatBackgroundThumbnailUrl);
                        listener.onClicked(params);
                    }
                }
            });
        }
    }

    /**
     * Must be called before the view is created, since initView dereferences presenter.
     */
    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public C2CChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // DesignCache is cleared only here, so the last rendered bean stays cached for the
        // fragment's whole lifetime.
        mPresenter.onDestroy();
        DesignCache.clear();   // 会话结束再清
    }



}
