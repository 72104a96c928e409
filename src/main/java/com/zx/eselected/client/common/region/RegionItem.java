/*
 * Node of the region tree that Gson fills in initRegions; fields absent from the JSON keep these
 * defaults.
 */
package com.zx.eselected.client.common.region;

import java.util.ArrayList;
import java.util.List;

public class RegionItem {
    public String countryCode = "";
    public int id = 0;
    public String name = "";
    public int parentId = 0;

    public List<RegionItem> children = new ArrayList<>();

}
