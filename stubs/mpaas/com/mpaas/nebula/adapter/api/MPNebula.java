/** Stand-in for the unserved mPaaS Nebula H5 container: only the members the app calls. */
package com.mpaas.nebula.adapter.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The container's entry: {@link #startUrl} opens a URL in the container's WebView screen
 * ({@link H5PageActivity}); {@link #registerH5Plugin} names a JS-API plugin class that every page
 * then gets, to answer the page's JS-bridge calls.
 */
public final class MPNebula {

    /** A registered plugin: its class and the actions it is registered for. */
    static final class PluginEntry {
        final String className;
        final List<String> events;

        PluginEntry(String className, String[] events) {
            this.className = className;
            this.events = events == null ? new ArrayList<String>() : Arrays.asList(events);
        }
    }

    static final List<PluginEntry> PLUGINS = new CopyOnWriteArrayList<>();

    private MPNebula() {
    }

    /**
     * Registers a plugin class (a subclass of H5SimplePlugin with a no-argument constructor) for
     * the given JS-bridge actions. bundleName and scope are kept; each page gets its own plugin.
     */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        for (PluginEntry entry : PLUGINS) {
            if (entry.className.equals(className)) {
                PLUGINS.remove(entry);
            }
        }
        PLUGINS.add(new PluginEntry(className, events));
    }

    public static void startUrl(String url) {
        startUrl(url, null);
    }

    /** Opens the URL in a new container screen; params go along as the screen's options. */
    public static void startUrl(String url, Bundle params) {
        Context context = application();
        Intent intent = new Intent(context, H5PageActivity.class);
        intent.putExtra(H5PageActivity.EXTRA_URL, url);
        if (params != null) {
            intent.putExtra(H5PageActivity.EXTRA_PARAMS, new Bundle(params));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The running application (the container is started without a context, as in mPaaS). */
    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException ignored) {
            // fall through
        }
        throw new IllegalStateException("MPNebula: no running application");
    }
}
