package com.zx.eselected.client.common.picture;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null、空串、全空白以及字符串 "null" 都算空（"null" 来自 null 值与 "" 拼接）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 是否 http:// 或 https:// 开头的网址（不区分大小写）
     */
    public static boolean isHttpUrl(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
