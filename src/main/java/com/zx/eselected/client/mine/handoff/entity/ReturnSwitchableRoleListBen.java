/*
 * Response holder listing role entries, each with a name, a type, a current flag and its own list
 * of items with ids.
 */
package com.zx.eselected.client.mine.handoff.entity;

import java.util.List;

/**
 * 可切换的角色列表：每种角色（type 20..25）一项，items 为该角色下的身份记录
 */
public class ReturnSwitchableRoleListBen {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * A boxed Integer, so it can be null; unboxing it into an int then throws a
         * NullPointerException.
         */
        private Integer type;
        /**
         * 是否为当前登录角色
         */
        private boolean current;
        /**
         * Null if unset; each item exposes only a boxed Long id, which may also be null.
         */
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public Integer getType() {
            return type;
        }

        public boolean isCurrent() {
            return current;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private Long id;

            public Long getId() {
                return id;
            }
        }
    }
}
