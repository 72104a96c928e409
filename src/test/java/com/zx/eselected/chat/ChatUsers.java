package com.zx.eselected.chat;

import android.content.Context;

import com.ichaos.dm.networklib.NetworkEngine;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.toools.IMUtil;
import com.zx.eselected.server.Store;

import java.util.List;
import java.util.Map;

/** The seeded client and designer of the chat tests, signed in the way the app's login leaves them. */
final class ChatUsers {
    private ChatUsers() {
    }

    /** The first seeded member holding a role of that type (for 20: one that is no designer). */
    static Map<String, Object> member(Store s, int type) {
        for (Map<String, Object> m : s.rows("members")) {
            if (roleId(m, type) >= 0 && (type != 20 || roleId(m, 22) < 0)) {
                return m;
            }
        }
        throw new AssertionError("no seeded member with role " + type);
    }

    static long id(Map<String, Object> member) {
        return ((Number) member.get("id")).longValue();
    }

    static long roleId(Map<String, Object> member, int type) {
        for (Object o : (List<?>) member.get("roles")) {
            Map<?, ?> role = (Map<?, ?>) o;
            if (((Number) role.get("type")).intValue() == type) {
                return ((Number) role.get("id")).longValue();
            }
        }
        return -1;
    }

    static String imId(Map<String, Object> member) {
        return "member_" + id(member);
    }

    /**
     * Token, role, profile and IM id/sig stored as after login, then IM login (IMUtil.login). The server
     * also holds that role as the member's current one (as after the app's role switch), so the profile
     * the app fetches again carries it.
     */
    static void login(Context context, Store s, Map<String, Object> member, int type) {
        s.find("members", id(member)).put("roleType", type);
        UserInfoBean info = new UserInfoBean();
        info.id = (int) id(member);
        info.nickname = (String) member.get("nickname");
        info.avatar = "";
        info.loginRole = new UserInfoBean.RoleInfo();
        info.loginRole.type = type;
        info.loginRole.id = roleId(member, type);
        info.loginRole.baseId = id(member);
        User user = User.getInstance(context);
        user.setToken(s.issueToken(member));
        user.setRole(type);
        user.setIMID(imId(member));
        user.setIMSig("sig-" + id(member));
        user.saveUserInfo(info);
        user.statusToLogin();
        NetworkEngine.getInstance().init(HeaderUtil.getHeaders(context));
        IMUtil.login(context);
    }
}
