/*
 * Holds one measuring-result submission and turns it into the JSON sent to the server: the order
 * id, a resultList array with one object per product result, and an optional whole object with the
 * overall area, remark and photos. Null entries in any list are skipped, and a measureImage array
 * is written only when its image list has entries. Product results come from
 * ProductItemCtrl.ResultItem, while the overall part uses the nested WholeInfo.
 */
package com.zx.eselected.measure.order.commitresult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitResultBean {
    public String id;
    /**
     * Defaults to an empty list, so toObj writes an empty resultList array when no product result
     * was set.
     */
    public List<ProductItemCtrl.ResultItem> resultList = new ArrayList<>();
    public WholeInfo whole = null;

    public static class WholeInfo {
        public double measureArea;
        /**
         * Defaults to the string "0" and is written as is in the whole object.
         */
        public String orderProductId = "0";
        public String remark;
        public List<MeasureImage> measureImages = new ArrayList<>();

        public static class MeasureImage {
            public String fileUrl;
            public String fileName;
        }
    }

    /**
     * Throws JSONException from put, for example when an area is NaN or infinite. A null id or
     * remark is not written, since JSONObject.put removes the key for a null value.
     */
    public JSONObject toObj() throws Exception {
        JSONObject mainObj = new JSONObject();
        mainObj.put("id", id);

        JSONArray resultArray = new JSONArray();
        for (int i = 0; i < resultList.size(); i++) {
            ProductItemCtrl.ResultItem item = resultList.get(i);
            if (item == null) {
                continue;
            }
            JSONObject obj = new JSONObject();
            obj.put("measureArea", item.measureArea);
            obj.put("orderProductId", item.orderProductId);

            List<ProductItemCtrl.ResultItem.MeasureImage> images = item.measureImages;
            if (images == null || images.size() == 0) {
            } else {
                JSONArray imgArray = new JSONArray();
                for (int j = 0; j < images.size(); j++) {
                    ProductItemCtrl.ResultItem.MeasureImage image = images.get(j);
                    if (image == null) {
                        continue;
                    }
                    JSONObject imgObj = new JSONObject();
                    imgObj.put("fileUrl", image.fileUrl);
                    imgObj.put("fileName", image.fileName);
                    imgArray.put(imgObj);
                }
                // The JSON key is the singular measureImage, while the field is measureImages.
                obj.put("measureImage", imgArray);
            }
            resultArray.put(obj);
        }
        mainObj.put("resultList", resultArray);

        // When whole is null, no whole key is written at all.
        if (whole != null) {
            JSONObject wholeObj = new JSONObject();
            wholeObj.put("measureArea", whole.measureArea);
            wholeObj.put("orderProductId", whole.orderProductId);
            wholeObj.put("remark", whole.remark);

            List<WholeInfo.MeasureImage> images = whole.measureImages;
            if (images == null || images.size() == 0) {

            } else {
                JSONArray imgArray = new JSONArray();
                for (int j = 0; j < images.size(); j++) {
                    WholeInfo.MeasureImage image = images.get(j);
                    if (image == null) {
                        continue;
                    }
                    JSONObject imgObj = new JSONObject();
                    imgObj.put("fileUrl", image.fileUrl);
                    imgObj.put("fileName", image.fileName);
                    imgArray.put(imgObj);
                }
                wholeObj.put("measureImage", imgArray);
            }

            mainObj.put("whole", wholeObj);
        }

        return mainObj;
    }
}
