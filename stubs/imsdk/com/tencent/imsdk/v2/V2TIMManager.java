/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2; the served imsdk 5.1.62 loads native code
 * for Android devices only and needs Tencent's cloud): the IM entry of the logged-in user.
 * Login, the user's own profile, one-to-one text messages, history and conversations, all kept
 * in memory on the device by IMCloud. Callbacks arrive on the main thread.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private volatile String loginUser;
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    /** Logs a user in with the IM id and signature the app's server issued. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            IMCloud.runOnMain(() -> callback.onError(ERR_INVALID_PARAMETERS, "userID or userSig is empty"));
            return;
        }
        loginUser = userID;
        IMCloud.updateProfile(userID, new V2TIMUserFullInfo());
        IMCloud.runOnMain(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            IMCloud.runOnMain(callback::onSuccess);
        }
    }

    /** The IM id logged in now, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    /** Stores the fields set on info (nickname, avatar) in the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            IMCloud.runOnMain(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        IMCloud.updateProfile(me, info);
        IMCloud.runOnMain(callback::onSuccess);
    }

    /** The stored profile of a user (nickname and avatar may be null). */
    public V2TIMUserFullInfo getUserInfo(String userID) {
        return IMCloud.profile(userID);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    /** Sends a message created here from the logged-in user to receiver. */
    public void sendMessage(V2TIMMessage msg, String receiver, V2TIMCallback callback) {
        String me = loginUser;
        if (me == null) {
            IMCloud.runOnMain(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (receiver == null || receiver.isEmpty() || msg.sender != null) {
            IMCloud.runOnMain(() -> callback.onError(ERR_INVALID_PARAMETERS, "invalid receiver or message"));
            return;
        }
        IMCloud.deliver(msg, me, receiver);
        IMCloud.runOnMain(callback::onSuccess);
    }

    /** The logged-in user's messages with userID, oldest first (empty when nobody is logged in). */
    public List<V2TIMMessage> getC2CHistoryMessageList(String userID) {
        String me = loginUser;
        return me == null ? new ArrayList<>() : IMCloud.history(me, userID);
    }

    /** The logged-in user's conversations, newest first. */
    public List<V2TIMConversation> getConversationList() {
        String me = loginUser;
        return me == null ? new ArrayList<>() : IMCloud.conversations(me);
    }

    public void markC2CMessageAsRead(String userID) {
        String me = loginUser;
        if (me != null) {
            IMCloud.markAllRead(me, userID);
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    void notifyNewMessage(V2TIMMessage msg) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvNewMessage(msg);
        }
    }
}
