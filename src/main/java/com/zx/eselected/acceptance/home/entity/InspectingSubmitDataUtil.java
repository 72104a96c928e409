/*
 * Builds the nested upload object for one inspection answer as a single chain: top-level id, one
 * result entry, its content, one group, one item and one image. Every list at each level is new
 * and holds exactly one element, so one call describes one item with one file. The values are
 * copied into the beans as given, with no checks.
 */
package com.zx.eselected.acceptance.home.entity;

import java.util.ArrayList;
import java.util.List;

public class InspectingSubmitDataUtil {


    /**
     * Parameter mapping: grouping_id and set_acceptance_group_name go to the group,
     * acceptance_item_number, acceptance_results, acceptance_content and acceptance_result_type go
     * to the item, the file fields go to the image, and orderProductId and remark go to the result
     * entry.
     */
    public static InspectingSubmitData setcreateInspectingSubmitData(String id, boolean enabled, Long grouping_id, String set_acceptance_group_name, Long acceptance_item_number, String acceptance_results, String acceptance_content,
                                                                     Integer acceptance_result_type, String fileId, String fileName, String filePath, Long fileSize,
                                                                     String fileType, String fileUrl, Long file_upload_id, String orderProductId, String remark
    ) {
        //第一层
        InspectingSubmitData dataBeans = new InspectingSubmitData();
        // Only the top level carries this id; each nested level gets its own id from the
        // parameters.
        dataBeans.setId(id);

        List<InspectingSubmitData.ResultListBean> resultListBeans = new ArrayList<>();


        InspectingSubmitData.ResultListBean resultListBean = new InspectingSubmitData.ResultListBean();
        InspectingSubmitData.ResultListBean.ContentBean contentBean = new InspectingSubmitData.ResultListBean.ContentBean();

        List<InspectingSubmitData.ResultListBean.ContentBean.GroupListBean> groupListBeans = new ArrayList<>();

        InspectingSubmitData.ResultListBean.ContentBean.GroupListBean groupListBean = new InspectingSubmitData.ResultListBean.ContentBean.GroupListBean();


        // The group's enabled flag, id and name come straight from the parameters.
        groupListBean.setEnabled(enabled);
        groupListBean.setId(grouping_id);
        groupListBean.setName(set_acceptance_group_name);
        List<InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean> itemListBeans = new ArrayList<>();

        InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean itemListBean =
                new InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean();

        // The item's name comes from acceptance_content, and its result text from
        // acceptance_results.
        itemListBean.setId(acceptance_item_number);
        itemListBean.setResult(acceptance_results);
        itemListBean.setName(acceptance_content);
        itemListBean.setResultType(acceptance_result_type);

        List<InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean.ImageListBean> imageListBeans = new ArrayList<>();
        InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean.ImageListBean imageListBean =
                new InspectingSubmitData.ResultListBean.ContentBean.GroupListBean.ItemListBean.ImageListBean();
        imageListBean.setFileName(fileName);
        // The image gets two ids: its own id comes from file_upload_id, while fileId is kept in a
        // separate field.
        imageListBean.setId(file_upload_id);
        imageListBean.setFileUrl(fileUrl);
        imageListBean.setFileType(fileType);
        imageListBean.setFileSize(fileSize);
        imageListBean.setFilePath(filePath);
        imageListBean.setFileId(fileId);

        // Children are attached from the innermost level outward, each wrapped in its own
        // one-element list.
        imageListBeans.add(imageListBean);
        itemListBean.setImageList(imageListBeans);
        itemListBeans.add(itemListBean);
        groupListBean.setItemList(itemListBeans);
        groupListBeans.add(groupListBean);

        contentBean.setGroupList(groupListBeans);
        resultListBean.setContent(contentBean);
        // The order product id and remark belong to the result entry, not to the group or the
        // item.
        resultListBean.setOrderProductId(orderProductId);
        resultListBean.setRemark(remark);
        resultListBeans.add(resultListBean);


        // Each call returns a new object; nothing is shared between calls.
        dataBeans.setResultList(resultListBeans);
        return dataBeans;
    }
}
