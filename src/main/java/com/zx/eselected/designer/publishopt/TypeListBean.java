/*
 * Holds a parsed type-option response: the code and msg from BaseBean, a total, and a list of
 * TypeItem entries that starts empty rather than null.
 */
package com.zx.eselected.designer.publishopt;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TypeListBean extends BaseBean{

    public int total;
    public List<TypeItem> list = new ArrayList<TypeItem>();

    public static class TypeItem{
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
