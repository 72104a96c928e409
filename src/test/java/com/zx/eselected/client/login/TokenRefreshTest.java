/*
 * Exercises token refresh after a 401. Each test revokes the stored access token in the login
 * store, sends the member-info request and then checks the User singleton. When the refresh token
 * is known, a new access token is saved and works; when it is unknown or empty, the user is logged
 * out with an expiry toast. The failing request itself still ends in an error, so the refresh
 * shows only in the saved User.
 */
package com.zx.eselected.client.login;

import android.content.Context;


import com.ichaos.dm.networklib.exception.UnauthorizedException;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.common.configs.user.entity.UserInfoBean;
import com.zx.eselected.client.login.password.manager.LoginManager;
import com.zx.eselected.testing.TestLogin;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A request answered 401 makes AuthInterceptor/AuthErrorHandler refresh the token through LOGIN_REFRESH. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        // SHApplication put AuthInterceptor on the engine at the app's start
        TestLogin.login(20);
    }

    /** Sends the app's member-info request and returns the error it ended with. */
    private Throwable memberInfoError() {
        // Runs the request on the io scheduler and keeps only the error, ignoring success, then
        // waits until the request has failed.
        AtomicReference<Throwable> error = new AtomicReference<>();
        new LoginManager().getVipDetails().subscribeOn(Schedulers.io()).subscribe(x -> { }, e -> error.set(e));
        TestServer.waitUntil(() -> error.get() != null);
        return error.get();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheNewOneWorks() {
        User user = User.getInstance(context);
        String oldToken = user.getToken();
        // Revoking the token makes the next request get a 401.
        TestLogin.store().revokeToken(oldToken);

        assertTrue(memberInfoError() instanceof UnauthorizedException);
        // The token can change after the failed call reports, so the test polls until the saved
        // token differs.
        TestServer.waitUntil(() -> !oldToken.equals(user.getToken()));

        assertNotNull(TestLogin.store().userForToken(user.getToken()));
        assertTrue(user.isLogin());
        // toBlocking waits on the test thread for the first item; with the new token the request
        // now succeeds.
        UserInfoBean info = new LoginManager().getVipDetails().toBlocking().first();
        assertEquals(200, info.code);
        assertEquals("张小满", info.nickname);
    }

    @Test
    public void unknownRefreshTokenLogsOut() {
        User user = User.getInstance(context);
        String oldToken = user.getToken();
        TestLogin.store().revokeToken(oldToken);
        // Emptying refreshTokens leaves the stored refresh token unknown to the server.
        TestLogin.store().rows("refreshTokens").clear();

        memberInfoError();
        TestServer.waitUntil(() -> !user.isLogin());

        assertEquals("", user.getRefreshToken());
        // Logging out replaces the old access token instead of keeping it.
        assertNotEquals(oldToken, user.getToken());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(user.isLogin());
    }

    @Test
    public void emptyRefreshTokenLogsOutWithTheToast() {
        User user = User.getInstance(context);
        TestLogin.store().revokeToken(user.getToken());
        // With an empty refresh token, the logout comes with the same toast.
        user.setRefreshToken("");

        assertTrue(memberInfoError() instanceof UnauthorizedException);
        TestServer.waitUntil(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.isLogin());
    }
}
