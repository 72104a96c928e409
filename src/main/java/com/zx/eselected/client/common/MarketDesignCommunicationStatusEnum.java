/*
 * Design communication statuses, each pairing an integer code with a display label. Lookup by code
 * goes through a map that is filled once when the class initialises.
 */
package com.zx.eselected.client.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 设计沟通状态枚举
 */
public enum MarketDesignCommunicationStatusEnum {

    WAIT_ORDER(1, "待付款"),
    WAIT_PAY(2, "待支付定金"),
    PAID(3, "已支付定金"),
    WAIT_CONFIRM(4, "待确认"),
    DESIGN(5, "设计中"),
    WAIT_PAYMENT(6, "待支付"),
    PRODUCTION(7, "生产中"),
    TRANSIT(8, "运输中"),
    INSTALL(9, "安装中"),
    INSPECTING(10, "验收中"),
    CANCELED(20, "已取消"),
    ;



    private static final Map<Integer, MarketDesignCommunicationStatusEnum> mapping = new HashMap<>();

    static {
        // The constants are created before this block runs, so values() is complete; the codes are
        // distinct, so no entry is overwritten.
        for (MarketDesignCommunicationStatusEnum mdcse : values()) {
            mapping.put(mdcse.value, mdcse);
        }
    }

    MarketDesignCommunicationStatusEnum(Integer value, String label) {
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

    public static Map<Integer, MarketDesignCommunicationStatusEnum> getMapping() {
        return mapping;
    }

    public static Optional<MarketDesignCommunicationStatusEnum> optional(Integer value) {
        // An unknown code or null gives an empty Optional: optional(20) holds CANCELED, while
        // optional(11) is empty.
        return Optional.ofNullable(mapping.get(value));
    }

    public static MarketDesignCommunicationStatusEnum require(Integer value) {
        MarketDesignCommunicationStatusEnum mdcse = mapping.get(value);
        // require(null) also ends up here, because HashMap.get(null) finds no entry.
        if (mdcse == null) {
            throw new IllegalArgumentException("设计沟通状态无效");
        }
        return mdcse;
    }
}
