/*
 * Top-level submit body: the order id plus one ResultItem per product, built by the activity and
 * serialized with toObj.
 */
package com.zx.eselected.acceptance.order.commitresult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitAcceptanceResultBean {
    public String id;
    public List<AcceptanceProductItemCtrl.ResultItem> resultList = new ArrayList<>();

    /**
     * The resultList key is written only when the list is non-empty, and null entries are skipped.
     * Exceptions from an item's toObj propagate to the caller.
     */
    public JSONObject toObj() throws Exception{
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        if(resultList != null && resultList.size() != 0){
            JSONArray resultListObj = new JSONArray();
            for(int i = 0; i < resultList.size(); i++){
                AcceptanceProductItemCtrl.ResultItem resultItem = resultList.get(i);
                if(resultItem != null){
                    resultListObj.put(resultItem.toObj());
                }
            }
            obj.put("resultList", resultListObj);
        }
        return obj;
    }
}
