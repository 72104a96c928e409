package com.zx.eselected.shared;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.mpaas.nebula.adapter.api.H5PageActivity;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.web.plugins.RouterMediator;
import com.zx.eselected.server.StubServer;
import com.zx.eselected.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An H5 page opened through RouterMediator comes from the server stand-in, and the page's
 * JS-bridge calls reach the app's JJCJsApiPlugin.
 */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {

    /** The order fields an H5 page passes for an Alipay payment (as the server signs them). */
    private static final String ALIPAY_ORDER = "\"app_id\":\"2021004100000001\",\"biz_content\":\"{}\","
            + "\"charset\":\"utf-8\",\"format\":\"JSON\",\"method\":\"alipay.trade.app.pay\",\"sign_type\":\"RSA2\","
            + "\"timestamp\":\"2026-12-17 10:00:00\",\"version\":\"1.0\",\"alipay_root_cert_sn\":\"root_sn\","
            + "\"app_cert_sn\":\"app_sn\",\"notify_url\":\"http://127.0.0.1/notify\",\"sign\":\"c2lnbg==\"";

    @Test
    public void h5PageLoadsFromServerAndBridgeCallsReachThePlugin() throws Exception {
        StubServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // The designer-select screen's privacy link: no login needed.
        RouterMediator.routerToH5PageIfNeedLogin(Constants.H5_POLICY + "?id=129", app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        String pageUrl = server.url() + "/h5/policy?id=129";
        assertEquals(pageUrl, opened.getStringExtra(H5PageActivity.EXTRA_URL));
        H5PageActivity page = Robolectric.buildActivity(H5PageActivity.class, opened).setup().get();
        ShadowWebView web = shadowOf(page.getWebView());
        assertEquals(pageUrl, web.getLastLoadedUrl());
        try (Response reply = new OkHttpClient().newCall(new Request.Builder().url(pageUrl).build()).execute()) {
            assertEquals(200, reply.code());
            assertTrue(reply.body().string().contains("/h5/policy"));
        }

        Object bridge = web.getJavascriptInterface(H5PageActivity.JS_INTERFACE);
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);

        // payOrder with a pay type the plugin doesn't know: the page's callback gets code -1.
        postMessage.invoke(bridge, "{\"action\":\"payOrder\",\"param\":{\"payType\":\"cash\"},\"callbackId\":\"cb1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = web.getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"cb1\"") && answer.contains("payType error") && answer.contains("-1"));

        // payOrder with Alipay: the plugin hands the order to the Alipay SDK, which reports it unpaid, and
        // the plugin tells the page through the payResultCallback event.
        postMessage.invoke(bridge, "{\"action\":\"payOrder\",\"param\":{\"payType\":\"alipay\","
                + ALIPAY_ORDER + "},\"callbackId\":\"cb2\"}");
        TestServer.waitUntil(() -> String.valueOf(web.getLastEvaluatedJavascript()).contains("payResultCallback"));
        assertTrue(web.getLastEvaluatedJavascript().contains("\"payStatus\":\"fail\""));

        // router to "home": the plugin opens the client home.
        postMessage.invoke(bridge, "{\"action\":\"router\",\"param\":{\"path\":\"home\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
