/*
 * Statuses of a customised product order, each with an integer code, a label and a next() step.
 * Following next() from WAIT_VALUATION passes through EARNEST_MONEY, MEASURE, DESIGN,
 * WAIT_CONFIRM, WAIT_PAYMENT, PRODUCTION, TRANSIT, INSTALL, INSPECTING and EVALUATE to COMPLETED,
 * whose next() is null. EVALUATE, COMPLETED, CANCELED and CLOSED override editable() to false and
 * finished() to true. Codes map to constants through a static map: resolve and resolveLabel return
 * null for an unknown code, and require throws.
 */
package com.zx.eselected.client.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 产品订单信息（定制) 枚举
 */
public enum OrderCustomizationStatusEnum {

    /**
     * Codes do not follow declaration order, so ordinal() differs from getValue(); WAIT_VALUATION
     * comes first yet has code 15.
     */
    WAIT_VALUATION(15, "待估价") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return EARNEST_MONEY;
        }
    },

    /**
     * Deprecated but still in the lookup map, so resolve(1) returns it.
     */
    @Deprecated
    WAIT_ESTIMATE(1, "待评估") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return EARNEST_MONEY;
        }
    },
    EARNEST_MONEY(2, "待支付") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return MEASURE;
        }
    },
    MEASURE(3, "待量尺") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return DESIGN;
        }
    },
    DESIGN(4, "设计中") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return WAIT_CONFIRM;
        }
    },
    /**
     * No constant's next() returns AUDITING, and no constant has code 5.
     */
    AUDITING(6, "审核中") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return WAIT_CONFIRM;
        }
    },



    WAIT_CONFIRM(7, "待确认") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return WAIT_PAYMENT;
        }
    },
    WAIT_PAYMENT(8, "待支付") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return PRODUCTION;
        }
    },
    PRODUCTION(9, "生产中") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return TRANSIT;
        }
    },
    TRANSIT(10, "运输中") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return INSTALL;
        }
    },
    INSTALL(11, "安装中") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return INSPECTING;
        }
    },
    INSPECTING(12, "验收中") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return EVALUATE;
        }
    },
    EVALUATE(13, "待评价") {
        @Override
        public OrderCustomizationStatusEnum next() {
            return COMPLETED;
        }
        @Override
        public boolean editable() {
            return false;
        }

        // EVALUATE already counts as finished and not editable, while its next() still leads to
        // COMPLETED.
        @Override
        public boolean finished() {
            return true;
        }
    },
    COMPLETED(14, "已完成") {
        @Override
        public boolean editable() {
            return false;
        }

        @Override
        public boolean finished() {
            return true;
        }

        @Override
        public OrderCustomizationStatusEnum next() {
            // A null next() marks a terminal status; COMPLETED, CANCELED and CLOSED return null,
            // so callers must check the result before using it.
            return null;
        }
    },
    CANCELED(20, "已取消") {
        @Override
        public boolean editable() {
            return false;
        }

        @Override
        public boolean finished() {
            return true;
        }

        @Override
        public OrderCustomizationStatusEnum next() {
            return null;
        }
    },
    CLOSED(21, "已关闭") {
        @Override
        public boolean editable() {
            return false;
        }

        @Override
        public boolean finished() {
            return true;
        }

        @Override
        public OrderCustomizationStatusEnum next() {
            return null;
        }
    },
    ;

    private static final Map<Integer, OrderCustomizationStatusEnum> mapping = new HashMap<>();

    static {
        for (OrderCustomizationStatusEnum ocse : values()) {
            mapping.put(ocse.value, ocse);
        }
    }

    OrderCustomizationStatusEnum(Integer value, String label) {
        this.value = value;
        this.label = label;
    }

    private final Integer value;
    private final String label;

    public Integer getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public static Map<Integer, OrderCustomizationStatusEnum> getMapping() {
        return mapping;
    }

    /**
     * Abstract, so each constant must supply its own body; a new constant without one fails to
     * compile.
     */
    public abstract OrderCustomizationStatusEnum next();

    public static OrderCustomizationStatusEnum resolve(Integer value) {
        if (value == null) {
            return null;
        }
        // Example: resolve(8) returns WAIT_PAYMENT and resolve(5) returns null.
        return mapping.get(value);
    }

    public static OrderCustomizationStatusEnum require(Integer value) {
        OrderCustomizationStatusEnum ocse = mapping.get(value);
        // Unlike resolve, an unknown or null code raises IllegalArgumentException instead of
        // returning null.
        if (ocse == null) {
            throw new IllegalArgumentException("订单状态无效");
        }
        return ocse;
    }


    public static String resolveLabel(Integer value) {
        if (value == null) {
            return null;
        }
        // resolveLabel(14) returns the label of COMPLETED; an unknown code returns null rather
        // than throwing.
        OrderCustomizationStatusEnum ocse = mapping.get(value);
        if (ocse == null) {
            return null;
        }
        return ocse.getLabel();
    }

    /**
     * 是否可编辑
     *
     * @return TRUE 可编辑
     */
    public boolean editable() {
        // Default for statuses that do not override it; only EVALUATE, COMPLETED, CANCELED and
        // CLOSED return false.
        return true;
    }

    /**
     * 是否已完成
     *
     * @return TRUE 已完成
     */
    public boolean finished() {
        // Default is false; the same four statuses override it to return true.
        return false;
    }

}
