/*
 * Holds the parsed category list; the list starts empty and stays empty when the response has no
 * rows.
 */
package com.zx.eselected.client.homev2;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ClientHomeCateBean extends BaseBean{
    public List<ProductCate> list=new ArrayList<>();

    public static class ProductCate {
        public int id;
        public String name;
        public String icon;
        public int sort;
        public int status;
    }
}
