/*
 * The one-argument login reads the saved IM id and signature from User. The three-argument login
 * then registers every custom message type with the chat service before it starts the IM login, so
 * incoming custom messages can be mapped to their beans and holders. Login and logout outcomes are
 * only written to the log under the IMUtil tag, and callers are never told the result.
 */
package com.zx.eselected.client.toools;

import android.content.Context;

import com.ichaos.dm.networklib.utils.Logger;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.DesignCommunicateMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrderStatusTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.DesignCommunicateMessageHolder;
import com.zx.eselected.client.chat.message.DesignCommunicationMessageBean;
import com.zx.eselected.client.chat.message.DesignCommunicationMessageHolder;
import com.zx.eselected.client.chat.message.OrderMessageBean;
import com.zx.eselected.client.chat.message.OrderMessageHolder;
import com.zx.eselected.client.chat.message.QuotationMessageBean;
import com.zx.eselected.client.common.configs.user.entity.User;

/**
 * IM 登录/登出
 * login signs the stored user (imId/imSig from the login reply) in to IM after registering the
 * app's custom messages with the chat; Logout ends the IM session.
 */
public class IMUtil {
    private static final String TAG = "IMUtil";

    /** businessID of the custom messages (the "businessID" key of their JSON data) */
    public static final String BUSINESS_DESIGN_COMMUNICATION = "design_communication";
    /**
     * Each constant has to equal the businessID the sender puts in the message JSON; a message
     * with any other id is not matched by these registrations.
     */
    public static final String BUSINESS_ORDER = "order";
    public static final String BUSINESS_QUOTATION = "quotation";
    /**
     * design_communicate is a different id from design_communication above, and the two register
     * different bean and holder classes, so they cannot be swapped.
     */
    public static final String BUSINESS_DESIGN_COMMUNICATE = "design_communicate";
    public static final String BUSINESS_ORDER_STATUS = "order_status";

    /**
     * 登录IM：用登录接口返回并保存的 imId / imSig
     */
    public static void login(Context context) {
        User user = User.getInstance(context);
        // The saved values are passed as they are; nothing here checks for empty ones.
        login(context, user.getIMID(), user.getIMSig());
    }

    public static void login(Context context, String imId, String imSig) {
        // Registering before the login call means the types are in place before the session
        // starts.
        registerCustomMessages();
        TUILogin.login(context, imId, imSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Only logs; the caller does not learn whether login succeeded.
                Logger.i(TAG, "IM login " + imId);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.e(TAG, "IM login failed " + code + " " + desc);
            }
        });
    }

    /**
     * 退出IM
     */
    public static void Logout() {
        // Like login, the logout result is only logged.
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.i(TAG, "IM logout");
            }

            @Override
            public void onError(int code, String desc) {
                Logger.e(TAG, "IM logout failed " + code + " " + desc);
            }
        });
    }

    /**
     * 注册自定义消息：消息 bean 与显示它的 holder
     */
    public static void registerCustomMessages() {
        TUIChatService.registerCustomMessage(BUSINESS_DESIGN_COMMUNICATION,
                DesignCommunicationMessageBean.class, DesignCommunicationMessageHolder.class);
        TUIChatService.registerCustomMessage(BUSINESS_ORDER, OrderMessageBean.class, OrderMessageHolder.class);
        // Quotation messages are registered with a null holder class, unlike the other four.
        TUIChatService.registerCustomMessage(BUSINESS_QUOTATION, QuotationMessageBean.class, null);
        TUIChatService.registerCustomMessage(BUSINESS_DESIGN_COMMUNICATE,
                DesignCommunicateMessageBean.class, DesignCommunicateMessageHolder.class);
        // The TUIKit OrderMessageHolder is written out in full because the app's own
        // OrderMessageHolder import already takes the short name.
        TUIChatService.registerCustomMessage(BUSINESS_ORDER_STATUS, OrderStatusTipMessageBean.class,
                com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.OrderMessageHolder.class);
    }
}
