/*
 * Lists the design-order statuses. Each one carries an integer code, a display label and its own
 * next(), and some override editable() and finished(). A static map is built once from values()
 * when the class loads. The lookups resolve, require and resolveLabel read that map and differ
 * only in how they treat null and unknown codes. Following next() from WAIT_VALUATION runs through
 * WAIT_PAY, WAIT_MEASURE, WAIT_DESIGN, WAIT_CONFIRM_RENDERINGS, WAIT_QUOTE, WAIT_GOODS_PAYMENT,
 * WAIT_UPLOAD_CAD, WAIT_FACTORY_CONFIRM_RENDERINGS and WAIT_SETTLE to COMPLETED, where it ends in
 * null.
 */
package com.zx.eselected.client.common;

import java.util.HashMap;
import java.util.Map;

public enum OrderDesignStatusEnum {
  WAIT_MEASURE(2, "待量尺") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_DESIGN;
    }
  },
  WAIT_DESIGN(3, "待设计") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_CONFIRM_RENDERINGS;
    }
  },
  WAIT_CONFIRM_RENDERINGS(4, "待确认") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_QUOTE;
    }
  },
  WAIT_SETTLE(5, "待结算") {
    @Override
    public OrderDesignStatusEnum next() {
      return COMPLETED;
    }

    @Override
    public boolean editable() {
      return false;
    }

    @Override
    public boolean finished() {
      return true;
    }
  },
  /**
   * COMPLETED, CANCELED and CLOSED all return null from next(), so code that advances a status
   * must check for null before using the result.
   */
  COMPLETED(6, "已完成") {
    @Override
    public OrderDesignStatusEnum next() {
      return null;
    }

    @Override
    public boolean editable() {
      return false;
    }

    @Override
    public boolean finished() {
      return true;
    }
  },
  /**
   * No constant's next() returns REDESIGN, so the chain never reaches it; it only rejoins the
   * chain at WAIT_CONFIRM_RENDERINGS.
   */
  REDESIGN(7, "重新设计") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_CONFIRM_RENDERINGS;
    }
  },
  WAIT_QUOTE(8, "待报价") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_GOODS_PAYMENT;
    }

    @Override
    public boolean editable() {
      return true;
    }
  },
  /**
   * From here on, finished() is true even though next() is still non-null, so finished() does not
   * mean terminal. Its label equals WAIT_PAY's, just as WAIT_FACTORY_CONFIRM_RENDERINGS shares a
   * label with WAIT_CONFIRM_RENDERINGS, so labels cannot be mapped back to a constant.
   */
  WAIT_GOODS_PAYMENT(9, "待支付") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_UPLOAD_CAD;
    }

    @Override
    public boolean editable() {
      return false;
    }

    @Override
    public boolean finished() {
      return true;
    }
  },
  WAIT_UPLOAD_CAD(10, "待上传") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_FACTORY_CONFIRM_RENDERINGS;
    }

    @Override
    public boolean editable() {
      return false;
    }

    @Override
    public boolean finished() {
      return true;
    }
  },
  WAIT_FACTORY_CONFIRM_RENDERINGS(11, "待确认") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_SETTLE;
    }

    @Override
    public boolean editable() {
      return false;
    }

    @Override
    public boolean finished() {
      return true;
    }
  },

  WAIT_VALUATION(12, "待估价") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_PAY;
    }
  },
  WAIT_PAY(13, "待支付") {
    @Override
    public OrderDesignStatusEnum next() {
      return WAIT_MEASURE;
    }
  },
  CANCELED(20, "已取消") {
    @Override
    public OrderDesignStatusEnum next() {
      return null;
    }

    @Override
    public boolean editable() {
      return false;
    }

    @Override
    public boolean finished() {
      return true;
    }
  },
  CLOSED(21, "已关闭") {
    @Override
    public OrderDesignStatusEnum next() {
      return null;
    }

    @Override
    public boolean editable() {
      return false;
    }

    @Override
    public boolean finished() {
      return true;
    }
  };

  private final Integer value;
  private final String label;

  OrderDesignStatusEnum(Integer value, String label) {
    this.value = value;
    this.label = label;
  }

  public Integer getValue() {
    return this.value;
  }

  public String getLabel() {
    return this.label;
  }

  public abstract OrderDesignStatusEnum next();

  /**
   * Keyed by each constant's code. The codes are distinct, so no put overwrites another. The
   * static block below fills it after every constant has been constructed.
   */
  private static final Map<Integer, OrderDesignStatusEnum> mapping = new HashMap<>();

  static {
    for (OrderDesignStatusEnum odse : values()) {
      mapping.put(odse.value, odse);
    }
  }

  /**
   * Returns the live mutable map itself, so a caller's put or remove changes what resolve, require
   * and resolveLabel see.
   */
  public static Map<Integer, OrderDesignStatusEnum> getMapping() {
    return mapping;
  }

  /**
   * Returns null for a null code and also for an unknown one, for example 1 or 99.
   */
  public static OrderDesignStatusEnum resolve(Integer value) {
    return (value == null ? null : mapping.get(value));
  }

  /**
   * Unlike resolve, throws IllegalArgumentException for a null code as well as an unknown one,
   * because no null key is ever stored and HashMap.get(null) then returns null.
   */
  public static OrderDesignStatusEnum require(Integer value) {
    final OrderDesignStatusEnum odse = mapping.get(value);
    if (odse == null) {
      throw new IllegalArgumentException("设计订单状态无效");
    }
    return odse;
  }

  /**
   * Uses the same null-tolerant lookup as resolve but returns the label: 6 gives COMPLETED's
   * label, while 99 or null gives null.
   */
  public static String resolveLabel(Integer value) {
    if (value == null) {
      return null;
    }
    final OrderDesignStatusEnum odse = mapping.get(value);
    if (odse == null) {
      return null;
    }
    return odse.getLabel();
  }

  /**
   * This default is overridden to false by the seven constants WAIT_SETTLE, COMPLETED,
   * WAIT_GOODS_PAYMENT, WAIT_UPLOAD_CAD, WAIT_FACTORY_CONFIRM_RENDERINGS, CANCELED and CLOSED.
   */
  public boolean editable() {
    return true;
  }

  /**
   * The same seven constants that return false from editable() override this to true, so the two
   * flags are always opposite.
   */
  public boolean finished() {
    return false;
  }

}
