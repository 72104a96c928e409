package com.zx.eselected.testing;

import android.content.Context;


import com.ichaos.dm.networklib.NetworkEngine;
import com.zx.eselected.client.captcha.entity.ReturnCaptchaPhoneBen;
import com.zx.eselected.client.captcha.manager.CaptchaManager;
import com.zx.eselected.client.common.configs.hander.HeaderUtil;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.common.network.AuthErrorHandler;
import com.zx.eselected.client.login.password.entity.ReturnLoginBen;
import com.zx.eselected.client.login.password.manager.LoginManager;
import com.zx.eselected.server.Store;
import com.zx.eselected.server.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * A logged-in user for tests, made the way LoginActivity makes one: the app's CaptchaManager asks
 * the server stand-in for a code (read back from its store), LoginManager logs in and fetches the
 * member info, then user_preferences gets user_token, user_refreshtoken, user_expiretime,
 * user_imid, user_imSig (User setters), the profile keys (User.saveUserInfo), user_is_login
 * (statusToLogin) and user_role; the Authorization header carries the token. Call after
 * TestServer.start() (which resets the store).
 */
public final class TestLogin {

    private TestLogin() {
    }

    /** The phone of the seeded member that holds (and is logged in as) that role: 138000000 + role. */
    public static String phone(int role) {
        return "138000000" + role;
    }

    /** Logs in the seeded member of that role (20..25). */
    public static UserInfoBean login(int role) {
        return login(phone(role), role);
    }

    /** Logs in the member with that phone and stores role as the app's current role. */
    public static UserInfoBean login(String phone, int role) {
        reset();
        Context context = RuntimeEnvironment.getApplication();
        ReturnCaptchaPhoneBen captcha = new CaptchaManager().getCaptchaPhone(phone, "test").toBlocking().first();
        String uuid = captcha.getData().getUuid();
        ReturnLoginBen login = new LoginManager().getLogin(phone, code(uuid), 1, uuid).toBlocking().first();
        if (login.getCode() != 200) {
            throw new AssertionError("login failed: " + login.getMsg());
        }
        ReturnLoginBen.DataBean data = login.getData();
        User user = User.getInstance(context);
        user.setToken(data.getToken());
        user.setRefreshToken(data.getRefreshToken());
        user.setExpireTime(data.getExpireTime());
        user.setIMID(data.getImId());
        user.setIMSig(data.getImSig());
        NetworkEngine.getInstance().getHeader().addHeader("Authorization", data.getToken());
        UserInfoBean info = new LoginManager().getVipDetails().toBlocking().first();
        user.saveUserInfo(info);
        user.statusToLogin();
        user.setRole(role);
        NetworkEngine.getInstance().refreshHeader(HeaderUtil.getHeaders(context));
        return info;
    }

    /** The code the server stand-in issued under uuid. */
    public static String code(String uuid) {
        for (Map<String, Object> row : store().rows("captchas")) {
            if (uuid.equals(row.get("uuid"))) {
                return String.valueOf(row.get("code"));
            }
        }
        throw new AssertionError("no captcha issued under " + uuid);
    }

    /** The running server stand-in's store (TestServer.start() would reset it). */
    public static Store store() {
        try {
            Field f = TestServer.class.getDeclaredField("server");
            f.setAccessible(true);
            return ((StubServer) f.get(null)).store();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Drops the process-wide login state an earlier test left: the User and AuthErrorHandler
     * singletons (they keep the first test's context) and the engine's headers.
     */
    public static void reset() {
        clearStatic(User.class, "mInstance");
        clearStatic(AuthErrorHandler.class, "mInstance");
        NetworkEngine.getInstance().init(new HashMap<>());
    }

    private static void clearStatic(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
