/*
 * Turns one image field into a list of trimmed, non-empty URLs. Empty or null input gives an empty
 * list, never null.
 */
package com.zx.eselected.client.toools;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析图片地址字段：一个字段里可能是 JSON 数组 ["a","b"]，也可能是逗号分隔的多个地址
 */
public class ImageUrlParser {

    public static List<String> parseImages(String fileUrl) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(fileUrl)) {
            return urls;
        }
        String value = fileUrl.trim();
        // A leading bracket picks JSON: ["a", ""] gives [a]. Malformed "[a,b" falls through to the
        // comma split and gives "[a" and "b".
        if (value.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    String url = array.optString(i).trim();
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
                return urls;
            } catch (Exception e) {
                // 不是合法 JSON 时按逗号分隔处理
            }
        }
        // Also handles a single URL with no comma, which gives a one-item list.
        for (String url : value.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                urls.add(url.trim());
            }
        }
        return urls;
    }
}
