/**
 * Stand-in for the unserved Tencent TUIKit library (TUIChat): the chat module's registry.
 * A custom message carries a "businessID" in its JSON data; the app registers, per business id,
 * the bean class that parses such messages and the holder class that draws them
 * (registerCustomMessage). Text messages and unregistered custom messages get the module's own
 * plain bean and row.
 */
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TUIChatService {
    private static final String TAG = "TUIChatService";
    public static final String BUSINESS_ID = "businessID";

    private static final Map<String, Class<? extends TUIMessageBean>> BEANS = new LinkedHashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageContentHolder>> HOLDERS = new LinkedHashMap<>();
    /** view type n (from 1) of the chat list = HOLDER_TYPES[n - 1]; 0 is the plain row */
    private static final List<Class<? extends MessageContentHolder>> HOLDER_TYPES = new ArrayList<>();

    public static Context getAppContext() {
        return TUIConfig.getAppContext();
    }

    /**
     * Registers the bean (and, when not null, the holder) of the custom messages whose data has
     * this business id. Registering the same id again replaces it.
     */
    public static synchronized void registerCustomMessage(String businessID,
                                                          Class<? extends TUIMessageBean> beanClass,
                                                          Class<? extends MessageContentHolder> holderClass) {
        BEANS.put(businessID, beanClass);
        if (holderClass != null) {
            HOLDERS.put(beanClass, holderClass);
            if (!HOLDER_TYPES.contains(holderClass)) {
                HOLDER_TYPES.add(holderClass);
            }
        } else {
            HOLDERS.remove(beanClass);
        }
    }

    /** The business id in a custom message's JSON data, or null. */
    public static String getBusinessID(V2TIMMessage msg) {
        if (msg.getCustomElem() == null || msg.getCustomElem().getData() == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8));
            String id = obj.optString(BUSINESS_ID, "");
            return id.isEmpty() ? null : id;
        } catch (Exception e) {
            return null;
        }
    }

    /** The bean for an IM message: the registered one for its business id, else a plain one. */
    public static TUIMessageBean createMessageBean(V2TIMMessage msg) {
        TUIMessageBean bean = null;
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            bean = new TextMessageBean();
        } else {
            String businessID = getBusinessID(msg);
            Class<? extends TUIMessageBean> beanClass;
            synchronized (TUIChatService.class) {
                beanClass = businessID == null ? null : BEANS.get(businessID);
            }
            if (beanClass != null) {
                try {
                    bean = beanClass.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    TUIChatLog.e(TAG, "cannot create " + beanClass.getName() + ": " + e);
                }
            }
            if (bean == null) {
                bean = new CustomMessageBean();
            }
        }
        bean.setCommonAttribute(msg);
        try {
            bean.onProcessMessage(msg);
        } catch (RuntimeException e) {
            TUIChatLog.e(TAG, "message " + msg.getMsgID() + " not parsed: " + e);
        }
        return bean;
    }

    /** The one-line text of an IM message (conversation list). */
    public static String getDisplayString(V2TIMMessage msg) {
        if (msg == null) {
            return "";
        }
        String s = createMessageBean(msg).onGetDisplayString();
        return s == null ? "" : s;
    }

    /** The chat list's view type for a bean: 0 for the plain row. */
    public static synchronized int getViewType(TUIMessageBean bean) {
        Class<? extends MessageContentHolder> holder = HOLDERS.get(bean.getClass());
        return holder == null ? 0 : HOLDER_TYPES.indexOf(holder) + 1;
    }

    /** The holder class of a view type, null for the plain row. */
    public static synchronized Class<? extends MessageContentHolder> getHolderClass(int viewType) {
        return viewType <= 0 || viewType > HOLDER_TYPES.size() ? null : HOLDER_TYPES.get(viewType - 1);
    }
}
