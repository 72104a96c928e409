/*
 * Turns a comma-separated URL string into ImageEntity objects, one per piece, in order.
 */
package com.zx.eselected.client.toools;

import com.zx.eselected.designer.home.entity.ImageEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UrlUtil {
    public static List<ImageEntity> splitUrls(String urls) {
        // split drops trailing empty pieces, so "a.jpg,b.jpg," yields two entities; a null string
        // throws.
        List<String> urlList = Arrays.asList(urls.split(","));
        List<ImageEntity> list = new ArrayList<>();
        for (String url : urlList) {
            ImageEntity bean = new ImageEntity(url);
            list.add(bean);
        }

        return list;
    }
}
