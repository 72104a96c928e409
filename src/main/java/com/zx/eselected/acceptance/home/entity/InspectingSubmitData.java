/*
 * Builds the request body for submitting inspection results, as a mutable tree the caller fills
 * through setters before sending. The top-level id sits above resultList, where each product has a
 * remark and checklist content. The content holds groups, each group holds items, and each item
 * holds the images attached to it. The same content, group and item nesting appears in the detail
 * response, so results read from there can be copied level by level into this structure. Every
 * setter stores the reference it receives, so lists passed in are shared with the caller and are
 * not copied.
 */
package com.zx.eselected.acceptance.home.entity;

import java.util.List;

/**
 * 提交验收结果的请求体（旧版表单）
 */
public class InspectingSubmitData {
    /**
     * Top-level id sent alongside the per-product results; nothing in this class ties it to the
     * orderProductId values below.
     */
    private String id;
    private List<ResultListBean> resultList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * Stores the caller's list reference as is, so changes the caller makes to that list
     * afterwards also appear in this request.
     */
    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One result per order product: the product's id, a free-text remark and the grouped checklist
     * content.
     */
    public static class ResultListBean {
        private String orderProductId;
        private String remark;
        private ContentBean content;

        public String getOrderProductId() {
            return orderProductId;
        }

        public void setOrderProductId(String orderProductId) {
            this.orderProductId = orderProductId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        /**
         * Only wraps the group list, which keeps the content.groupList nesting that the detail
         * response uses as well.
         */
        public static class ContentBean {
            private List<GroupListBean> groupList;

            public List<GroupListBean> getGroupList() {
                return groupList;
            }

            public void setGroupList(List<GroupListBean> groupList) {
                this.groupList = groupList;
            }

            public static class GroupListBean {
                private Long id;
                private String name;
                /**
                 * A primitive boolean, so a group whose flag is never set reads false rather than
                 * null, unlike the Long and Integer fields beside it.
                 */
                private boolean enabled;
                private List<ItemListBean> itemList;

                public Long getId() {
                    return id;
                }

                public void setId(Long id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isEnabled() {
                    return enabled;
                }

                public void setEnabled(boolean enabled) {
                    this.enabled = enabled;
                }

                public List<ItemListBean> getItemList() {
                    return itemList;
                }

                public void setItemList(List<ItemListBean> itemList) {
                    this.itemList = itemList;
                }

                /**
                 * One checklist line, with the same fields as the detail response's item plus an
                 * imageList for attached files.
                 */
                public static class ItemListBean {
                    private Long id;
                    private String name;
                    private String result;
                    /**
                     * An Integer wrapper, so an item whose type is never set stays null rather
                     * than 0. Its values are not interpreted anywhere in this class.
                     */
                    private Integer resultType;
                    private List<ImageListBean> imageList;

                    public Long getId() {
                        return id;
                    }

                    public void setId(Long id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getResult() {
                        return result;
                    }

                    public void setResult(String result) {
                        this.result = result;
                    }

                    public Integer getResultType() {
                        return resultType;
                    }

                    public void setResultType(Integer resultType) {
                        this.resultType = resultType;
                    }

                    public List<ImageListBean> getImageList() {
                        return imageList;
                    }

                    public void setImageList(List<ImageListBean> imageList) {
                        this.imageList = imageList;
                    }

                    /**
                     * Metadata for one attached file. Every field is a String or a wrapper and
                     * stays null until it is set.
                     */
                    public static class ImageListBean {
                        private Long id;
                        private String fileId;
                        private String fileName;
                        private String filePath;
                        /**
                         * A Long wrapper, so an unknown size can be left null instead of being
                         * sent as 0.
                         */
                        private Long fileSize;
                        private String fileType;
                        private String fileUrl;

                        public Long getId() {
                            return id;
                        }

                        public void setId(Long id) {
                            this.id = id;
                        }

                        public String getFileId() {
                            return fileId;
                        }

                        public void setFileId(String fileId) {
                            this.fileId = fileId;
                        }

                        public String getFileName() {
                            return fileName;
                        }

                        public void setFileName(String fileName) {
                            this.fileName = fileName;
                        }

                        public String getFilePath() {
                            return filePath;
                        }

                        public void setFilePath(String filePath) {
                            this.filePath = filePath;
                        }

                        public Long getFileSize() {
                            return fileSize;
                        }

                        public void setFileSize(Long fileSize) {
                            this.fileSize = fileSize;
                        }

                        public String getFileType() {
                            return fileType;
                        }

                        public void setFileType(String fileType) {
                            this.fileType = fileType;
                        }

                        public String getFileUrl() {
                            return fileUrl;
                        }

                        public void setFileUrl(String fileUrl) {
                            this.fileUrl = fileUrl;
                        }
                    }
                }
            }
        }
    }
}
