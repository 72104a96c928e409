package com.zx.eselected.client.cityselect;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CityListBean extends BaseBean {
    /**
     * Starts empty rather than null; CityListParser replaces it when rows are present.
     */
    public List<City> list = new ArrayList<>();

    public static class City {
        public String ancestors;
        public String ancestorsName;
        public String code;
        public String countryCode;
        public int id;
        public String lat;
        public String lon;
        public String name;
        public int parentId;
        public String postCode;
        public int sort;
        public int type;

        /**
         * Not a server field; CityListParser fills it with the pinyin initial of name's first
         * character.
         */
        public String firstLetter;
    }
}
