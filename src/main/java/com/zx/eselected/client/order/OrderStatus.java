package com.zx.eselected.client.order;

/**
 * Custom order status codes. 1 to 14 follow the workflow in order, and 20 and 21 are end states
 * outside that sequence.
 */
public class OrderStatus {

    public static int WAIT_DESIGNER_ESTIMATE = 1;// 待设计师报价
    public static int WAIT_PAY_DEPOSIT = 2;//待支付定金
    public static int MEASURING = 3;//待量房测量
    public static int DESIGNING = 4;//开始设计
    public static int FACTORY_QUOTATION = 5;//待工厂报价
    public static int DESIGN_AUDIT = 6;//设计师出图待审核
    public static int DESIGN_CONFIRM = 7;//待审核通过

    public static int WAIT_PAY_FINAL = 8;//账单确认待支付尾款

    public static int PRODUCING = 9;//待下单生产

    public static int TRANSFORMING = 10;//待运输到位

    public static int INSTALLING = 11;// 待安装

    public static int ACCEPTANCE = 12;//待工厂验收

    public static int WAIT_EVALUATE = 13;//待业主评价
    public static int COMPLETE = 14;//订单完成

    public static int CANCLED = 20;// 订单取消

    public static int CLOSED = 21; //订单关闭


}
