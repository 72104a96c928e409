/*
 * Holds a parsed style-option response: the code and msg from BaseBean, a total, and a list of
 * StyleItem entries that starts empty rather than null.
 */
package com.zx.eselected.designer.publishopt;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class StyleListBean extends BaseBean{

    public int total;
    public List<StyleItem> list = new ArrayList<StyleItem>();

    public static class StyleItem{
        public int deleted;
        public int id;
        public String label;
        public String remark;
        public int sort;
        public int status;
        public String type;
        public String value;
    }

}
