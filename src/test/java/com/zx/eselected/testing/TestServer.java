package com.zx.eselected.testing;

import android.os.Looper;

import com.ichaos.dm.networklib.NetworkEngine;
import com.tencent.imsdk.v2.IMCloud;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.server.StubServer;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in for tests: started once on the port of the `eselected.host` setting (the pom
 * reserves a free one and sets it for Surefire, so Constants reads it whenever it loads), and reset
 * to its seed data for each test.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            String host = System.getProperty("eselected.host");
            server = StubServer.start(host == null ? 0 : Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
            System.setProperty("eselected.host", server.url());
        }
        drain();
        server.store().reset();
        resetSingleton(User.class, "mInstance");
        IMCloud.reset();
        return server;
    }

    /**
     * Waits (at most 5 s) until no request of an earlier test is still on its way: one answered after the
     * reset carries a token the store no longer knows, and the app's 401 handling would refresh this test's.
     */
    private static void drain() {
        try {
            Field f = NetworkEngine.class.getDeclaredField("client");
            f.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) f.get(NetworkEngine.getInstance())).dispatcher();
            long end = System.currentTimeMillis() + 5_000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Each test is a fresh start of the app: process-wide singletons keep no earlier test's application. */
    private static void resetSingleton(Class<?> cls, String field) {
        try {
            Field f = cls.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
