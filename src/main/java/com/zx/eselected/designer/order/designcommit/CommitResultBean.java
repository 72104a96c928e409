/*
 * Serializes a design submission into the JSON body that the commit request posts. The body holds
 * the order id plus one object per product result, giving its design area and order product id. A
 * result also gets a list of drawing files when it has any. DesignCommitActivity fills the fields
 * from each ProductItemCtrl before calling toObj.
 */
package com.zx.eselected.designer.order.designcommit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitResultBean {
    public String id;
    /**
     * Starts as an empty list, so toObj still emits an empty "resultList" array when no product
     * controllers exist.
     */
    public List<ProductItemCtrl.ResultItem> resultList = new ArrayList<>();

    public JSONObject toObj() throws Exception {
        JSONObject dataObj = new JSONObject();
        dataObj.put("id", id);
        JSONArray resultListArray = new JSONArray();
        for (int i = 0; i < resultList.size(); i++) {
            ProductItemCtrl.ResultItem item = resultList.get(i);
            if (item == null) {
                continue;
            }
            JSONObject itemObj = new JSONObject();
            itemObj.put("designArea", item.designArea);
            itemObj.put("orderProductId", item.orderProductId);
            List<ProductItemCtrl.ResultItem.DesignImage> drawingList = item.designDrawing;
            // A null or empty drawing list leaves out the "designDrawing" key entirely rather than
            // sending an empty array. Null images inside a non-empty list are skipped.
            if (drawingList != null && drawingList.size() != 0) {
                JSONArray designDrawingArray = new JSONArray();
                for (int j = 0; j < drawingList.size(); j++) {
                    ProductItemCtrl.ResultItem.DesignImage image = drawingList.get(j);
                    if (image == null) {
                        continue;
                    }
                    JSONObject designDrawingObj = new JSONObject();
                    designDrawingObj.put("fileUrl", image.fileUrl);
                    designDrawingObj.put("fileName", image.fileName);
                    designDrawingArray.put(designDrawingObj);
                }
                itemObj.put("designDrawing", designDrawingArray);
            }
            resultListArray.put(itemObj);
        }
        dataObj.put("resultList", resultListArray);
        return dataObj;
    }
}
