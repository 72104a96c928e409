/**
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the IM "cloud" of this stand-in, an
 * in-memory store on the device holding every user's profile and one-to-one messages. Every user
 * who logs in on this device (one after another) sees the messages sent to them before.
 * The two public static methods are the server-side entry a business server uses (account
 * import and sending a custom message on a user's behalf, as the IM service's server API does).
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class IMCloud {
    private static final Object LOCK = new Object();
    private static final List<V2TIMMessage> MESSAGES = new ArrayList<>();
    private static final Map<String, V2TIMUserFullInfo> PROFILES = new HashMap<>();
    /** user -> peer -> the highest seq that user has read in that conversation */
    private static final Map<String, Map<String, Long>> READ = new HashMap<>();
    private static long seq;

    private IMCloud() {
    }

    /** Creates (or updates) an IM account with its nickname and avatar. Null fields are left as they are. */
    public static void importAccount(String userID, String nickName, String faceUrl) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickName);
        info.setFaceUrl(faceUrl);
        updateProfile(userID, info);
    }

    /** Sends a custom message from one user to another, as the sender would have built it. */
    public static V2TIMMessage sendCustomMessage(String fromUserID, String toUserID, byte[] data,
                                                 String description, byte[] extension) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        elem.setDescription(description);
        elem.setExtension(extension);
        V2TIMMessage msg = new V2TIMMessage(null, elem);
        deliver(msg, fromUserID, toUserID);
        return msg;
    }

    /** Empties the store (profiles, messages, read marks). */
    public static void reset() {
        synchronized (LOCK) {
            MESSAGES.clear();
            PROFILES.clear();
            READ.clear();
        }
    }

    static void deliver(V2TIMMessage msg, String from, String to) {
        synchronized (LOCK) {
            msg.msgID = UUID.randomUUID().toString();
            msg.seq = ++seq;
            msg.sender = from;
            msg.receiver = to;
            msg.timestamp = System.currentTimeMillis() / 1000;
            MESSAGES.add(msg);
            markRead(from, to, msg.seq);
        }
        final V2TIMManager manager = V2TIMManager.getInstance();
        runOnMain(() -> {
            if (to.equals(manager.getLoginUser())) {
                manager.notifyNewMessage(msg);
            }
        });
    }

    static void updateProfile(String userID, V2TIMUserFullInfo info) {
        synchronized (LOCK) {
            V2TIMUserFullInfo stored = PROFILES.get(userID);
            if (stored == null) {
                stored = new V2TIMUserFullInfo();
                stored.userID = userID;
                PROFILES.put(userID, stored);
            }
            if (info.getNickName() != null) {
                stored.nickName = info.getNickName();
            }
            if (info.getFaceUrl() != null) {
                stored.faceUrl = info.getFaceUrl();
            }
        }
    }

    static V2TIMUserFullInfo profile(String userID) {
        synchronized (LOCK) {
            V2TIMUserFullInfo stored = PROFILES.get(userID);
            V2TIMUserFullInfo copy = new V2TIMUserFullInfo();
            copy.userID = userID;
            if (stored != null) {
                copy.nickName = stored.nickName;
                copy.faceUrl = stored.faceUrl;
            }
            return copy;
        }
    }

    /** The messages between two users, oldest first. */
    static List<V2TIMMessage> history(String user, String peer) {
        List<V2TIMMessage> list = new ArrayList<>();
        synchronized (LOCK) {
            for (V2TIMMessage m : MESSAGES) {
                if ((m.sender.equals(user) && m.receiver.equals(peer))
                        || (m.sender.equals(peer) && m.receiver.equals(user))) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** The user's conversations, the one with the newest message first. */
    static List<V2TIMConversation> conversations(String user) {
        Map<String, V2TIMMessage> last = new HashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        List<String> order = new ArrayList<>();
        synchronized (LOCK) {
            Map<String, Long> read = READ.get(user);
            for (V2TIMMessage m : MESSAGES) {
                String peer;
                if (m.sender.equals(user)) {
                    peer = m.receiver;
                } else if (m.receiver.equals(user)) {
                    peer = m.sender;
                } else {
                    continue;
                }
                last.put(peer, m);
                order.remove(peer);
                order.add(0, peer);
                Long readSeq = read == null ? null : read.get(peer);
                if (m.receiver.equals(user) && (readSeq == null || m.seq > readSeq)) {
                    Integer n = unread.get(peer);
                    unread.put(peer, n == null ? 1 : n + 1);
                }
            }
        }
        List<V2TIMConversation> list = new ArrayList<>();
        for (String peer : order) {
            V2TIMUserFullInfo p = profile(peer);
            String name = p.getNickName() != null && !p.getNickName().isEmpty() ? p.getNickName() : peer;
            Integer n = unread.get(peer);
            list.add(new V2TIMConversation(peer, name, p.getFaceUrl(), last.get(peer), n == null ? 0 : n));
        }
        return list;
    }

    static void markAllRead(String user, String peer) {
        synchronized (LOCK) {
            long max = 0;
            for (V2TIMMessage m : MESSAGES) {
                if (m.sender.equals(peer) && m.receiver.equals(user)) {
                    max = Math.max(max, m.seq);
                }
            }
            markRead(user, peer, max);
        }
    }

    private static void markRead(String user, String peer, long upTo) {
        Map<String, Long> read = READ.get(user);
        if (read == null) {
            read = new HashMap<>();
            READ.put(user, read);
        }
        Long old = read.get(peer);
        if (old == null || old < upTo) {
            read.put(peer, upTo);
        }
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
