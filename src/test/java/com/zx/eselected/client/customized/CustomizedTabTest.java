/*
 * Checks the customized tab inside HomeActivity. Tapping a card marks it chosen through its view
 * tag and toasts its purpose. The tab's promoted-video load reports a missing setting or a failed
 * reply by toast. Both tests open the tab by tapping ll_customized and wait for its asynchronous
 * content.
 */
package com.zx.eselected.client.customized;

import androidx.cardview.widget.CardView;

import com.ichaos.dm.networklib.NetworkEngine;
import com.zx.eselected.R;
import com.zx.eselected.client.HomeActivity;
import com.zx.eselected.server.StubServer;
import com.zx.eselected.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.zx.eselected.testing.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;

/** The customized tab's cards: one chosen at a time, each with its message; the promoted video's replies. */
@RunWith(RobolectricTestRunner.class)
public class CustomizedTabTest {
    private StubServer server;

    @Before
    public void setUp() {
        // A new server and store for each test, so clearing platformSettings here does not reach
        // other tests.
        server = TestServer.start();
    }

    @Test
    public void aTappedCardIsTheOnlyChosenOneAndSaysWhatItIsFor() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_customized).performClick();
        waitUntil(() -> home.findViewById(R.id.devise_card) != null);
        CardView devise = home.findViewById(R.id.devise_card);
        CardView install = home.findViewById(R.id.installation_card);

        devise.performClick();
        assertEquals("我要设计", ShadowToast.getTextOfLatestToast());
        // The chosen card's tag is Boolean.TRUE. Choosing another card sets the previous one's tag
        // to Boolean.FALSE, so only one card is chosen at a time.
        assertEquals(Boolean.TRUE, devise.getTag());
        install.performClick();
        assertEquals("我要安装", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, devise.getTag());
        assertEquals(Boolean.TRUE, install.getTag());
    }

    @Test
    public void withoutAPromotedVideoOrWhenItsReplyFailsTheTabSaysSo() throws Exception {
        // With no platformSettings rows there is no promoted video, so the tab toasts 暂无推广视频！.
        server.store().rows("platformSettings").clear();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_customized).performClick();
        waitUntil(() -> "暂无推广视频！".equals(ShadowToast.getTextOfLatestToast()));

        // a failed reply (the stand-in never fails it: the engine answers it here) shows the reply's message
        NetworkEngine engine = NetworkEngine.getInstance();
        // The engine's private client is saved by reflection before the interceptor is added and
        // put back in finally, so the interceptor does not stay on the shared engine for later
        // tests.
        Field client = NetworkEngine.class.getDeclaredField("client");
        client.setAccessible(true);
        Object before = client.get(engine);
        // Only requests whose path ends in /platformSetting are answered here, with HTTP 200
        // carrying code 500 and a message. The tab shows that message, so an error code inside a
        // 200 reply counts as a failure.
        engine.addInterceptor(chain -> !chain.request().url().encodedPath().endsWith("/platformSetting")
                ? chain.proceed(chain.request())
                : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":500,\"msg\":\"系统繁忙\"}", null)).build());
        try {
            HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
            again.findViewById(R.id.ll_customized).performClick();
            waitUntil(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            client.set(engine, before);
        }
    }
}
