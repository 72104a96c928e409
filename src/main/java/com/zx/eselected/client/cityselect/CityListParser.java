/*
 * Turns the city list JSON into a CityListBean. Code and msg are copied from the top level, and
 * each object in the "rows" array becomes a City whose firstLetter is computed here from its name.
 * Missing fields fall back to "" or 0 through the opt getters, and malformed JSON throws out of
 * parse.
 */
package com.zx.eselected.client.cityselect;

import android.text.TextUtils;

import com.ichaos.dm.networklib.core.IBaseParser;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListParser implements IBaseParser<CityListBean> {

    @Override
    public CityListBean parse(String json) throws Exception {

        // Null or empty input yields null instead of a bean, which CitySelectPresenter reports as
        // no data.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        CityListBean listBean = new CityListBean();

        JSONObject jsonObject = new JSONObject(json);
        int code = jsonObject.optInt("code");
        String msg = jsonObject.optString("msg");

        listBean.code = code;
        listBean.msg = msg;

        JSONArray rows = jsonObject.optJSONArray("rows");
        // Without rows the bean keeps the empty list CityListBean starts with, so callers see size
        // 0 instead of null.
        if (rows == null || rows.length() == 0) {
            return listBean;
        }

        List<CityListBean.City> list = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);

            if (row == null) {
                continue;
            }

            CityListBean.City city = new CityListBean.City();

            city.ancestors = row.optString("ancestors");
            city.ancestorsName = row.optString("ancestorsName");
            city.code = row.optString("code");
            city.countryCode = row.optString("countryCode");
            city.id = row.optInt("id");
            city.lat = row.optString("lat");
            city.lon = row.optString("lon");
            city.name = row.optString("name");
            city.parentId = row.optInt("parentId");
            city.postCode = row.optString("postCode");
            city.sort = row.optInt("sort");
            city.type = row.optInt("type");

            // The pinyin initial of the name's first character, the letter the side index shows,
            // e.g. "北京" gives "B"; a character without pinyin is kept as written.
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(city.name.charAt(0));
            // pinyin4j returns every reading of a character, each ending with a tone number; only
            // the first letter of the first reading is kept, and Locale.ROOT keeps the
            // upper-casing independent of the device language.
            city.firstLetter = pinyin == null ? city.name.substring(0, 1)
                    : pinyin[0].substring(0, 1).toUpperCase(Locale.ROOT);

            list.add(city);
        }

        listBean.list = list;

        return listBean;
    }
}
