package com.zx.eselected.client.common.configs.hander;

import android.content.Context;

import com.zx.eselected.client.common.configs.user.entity.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request headers of the signed-in user: "Authorization" carries the stored token while
 * the user is logged in. Before login (or after logout) no Authorization is built, so a value put
 * with NetworkEngine.getHeader().addHeader(...) stays as set. The map is a fresh HashMap each call;
 * callers may add to it (e.g. Content-Type).
 */
public class HeaderUtil {

    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        User user = User.getInstance(context);
        if (user.isLogin()) {
            headers.put("Authorization", user.getToken());
        }
        return headers;
    }
}
