/*
 * Parsed region tree reply: the inherited code and msg plus the item list.
 */
package com.zx.eselected.client.common.region;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class RegionListBean extends BaseBean {

    public List<RegionItem> regionItems = new ArrayList<>();
    
}
