/*
 * Parses the banner response with org.json. It reads code and msg, then builds one BannerItem for
 * each object in the data array. The flag helper maps boolean, numeric or text values to booleans.
 * Missing keys become defaults rather than errors; only input that is not a JSON object throws.
 */
package com.zx.eselected.client.home.newhome.banner;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the banner list JSON ({code, msg, data:[...]}) into a BannerBean. Flags may come as
 * booleans or as 1/0.
 */
public class BannerBeanParser implements IBaseParser<BannerBean> {

    @Override
    public BannerBean parse(String json) throws Exception {
        // Empty or null input yields null, not an empty bean, so callers must handle both null and
        // an empty list.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BannerBean bean = new BannerBean();
        // Throws JSONException when the text is not a JSON object, and the exception leaves
        // through the declared throws clause.
        JSONObject jobj = new JSONObject(json);
        // The opt getters return 0 or an empty string for missing keys.
        bean.code = jobj.optInt("code");
        bean.msg = jobj.optString("msg");
        JSONArray data = jobj.optJSONArray("data");
        // A missing or empty data array still returns the bean, carrying code and msg with an
        // empty banners list.
        if (data == null || data.length() == 0) {
            return bean;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so banners can be shorter than the
            // array.
            if (item == null) {
                continue;
            }
            BannerBean.BannerItem banner = new BannerBean.BannerItem();
            banner.id = item.optInt("id");
            banner.name = item.optString("name");
            banner.picInfo = item.optString("picInfo");
            banner.picUrl = item.optString("picUrl");
            banner.targetUrl = item.optString("targetUrl");
            banner.linkId = item.optString("linkId");
            banner.status = flag(item, "status");
            banner.needLogin = flag(item, "needLogin");
            banner.linkType = item.optInt("linkType");
            banner.linkStatus = flag(item, "linkStatus");
            bean.banners.add(banner);
        }
        return bean;
    }

    /**
     * For example, true gives true, 1 gives "1" and so true, "TRUE" gives true, 0 or 2 give false,
     * and a missing key gives opt null, which becomes "null" and so false.
     */
    private static boolean flag(JSONObject obj, String key) {
        Object v = obj.opt(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return "1".equals(String.valueOf(v)) || "true".equalsIgnoreCase(String.valueOf(v));
    }
}
