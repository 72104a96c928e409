/*
 * Request body for submitting an install result, converted to JSON by toObj. The activity fills in
 * id, one ResultItem per product control, and a WholeInfo holding the overall images and the
 * remark. toObj writes id and a resultList array, and adds a whole object when whole is set.
 */
package com.zx.eselected.install.order.commitresult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommitInstallResultBean {
    public String id;
    /**
     * Defaults to an empty list, so toObj writes an empty resultList array when no product results
     * are set.
     */
    public List<ProductItemCtrl.ResultItem> resultList = new ArrayList<>();

    public static class WholeInfo {
        /**
         * Sent as the whole object's orderProductId; it stays "0" unless changed.
         */
        public String orderProductId = "0";
        public String remark;

        public static class InstallImage {
            public String fileUrl;
            public String fileName;
        }

        public List<InstallImage> installImage = new ArrayList<>();

    }

    public WholeInfo whole = null;

    /**
     * Skips null result entries and null image entries. An installImage key appears only for a
     * non-empty list, and the whole key only when whole is non-null. Example: one product without
     * images gives an id, a resultList holding one object with only orderProductId, and the whole
     * object.
     */
    public JSONObject toObj() throws Exception {
        JSONObject rootJson = new JSONObject();
        rootJson.put("id", id);

        JSONArray resultListArr = new JSONArray();
        ProductItemCtrl.ResultItem resultItem = null;
        for (int i = 0; i < resultList.size(); ++i) {
            resultItem = resultList.get(i);
            if (resultItem != null) {
                JSONObject resultItemObj = new JSONObject();

                resultItemObj.put("orderProductId", resultItem.orderProductId);

                List<ProductItemCtrl.ResultItem.InstallImage> installImage = resultItem.installImage;
                if (installImage != null && installImage.size() != 0) {
                    JSONArray installImageArr = new JSONArray();
                    ProductItemCtrl.ResultItem.InstallImage imageItem = null;
                    for (int k = 0; k < installImage.size(); ++k) {
                        imageItem = installImage.get(k);
                        if (imageItem != null) {
                            JSONObject imageItemObj = new JSONObject();

                            imageItemObj.put("fileUrl", imageItem.fileUrl);
                            imageItemObj.put("fileName", imageItem.fileName);

                            installImageArr.put(imageItemObj);
                        }
                    }
                    resultItemObj.put("installImage", installImageArr);
                }
                resultListArr.put(resultItemObj);
            }
        }
        // The resultList key is always written, even as an empty array.
        rootJson.put("resultList", resultListArr);

        if (whole != null) {
            JSONObject wholeObj = new JSONObject();

            wholeObj.put("orderProductId", whole.orderProductId);

            wholeObj.put("remark", whole.remark);

            List<WholeInfo.InstallImage> installImages = whole.installImage;
            if (installImages != null && installImages.size() != 0) {
                JSONArray wholeImageArr = new JSONArray();
                WholeInfo.InstallImage wholeInstallImage = null;
                for (int i = 0; i < installImages.size(); ++i) {
                    wholeInstallImage = installImages.get(i);
                    if (wholeInstallImage != null) {
                        JSONObject wholeImageItemObj = new JSONObject();

                        wholeImageItemObj.put("fileUrl", wholeInstallImage.fileUrl);
                        wholeImageItemObj.put("fileName", wholeInstallImage.fileName);

                        wholeImageArr.put(wholeImageItemObj);
                    }
                }
                wholeObj.put("installImage", wholeImageArr);
            }


            rootJson.put("whole", wholeObj);
        }

        return rootJson;
    }
}
