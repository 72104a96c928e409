/*
 * Builds the fixed tab and filter lists that the client screens show. Each static method creates a
 * new ArrayList, fills it with freshly made entries in display order and returns it, so a caller
 * can change or select entries without affecting later calls. Most methods set only a title on
 * StrollingMenu items. getOtherClassificationsData also sets a zero count and a type code from 1
 * to 3, and getPaymentData pairs an id with a payment name. No state is kept between calls.
 */
package com.zx.eselected.client.toools;

import com.zx.eselected.client.home.stroll.entity.StrollingMenu;
import com.zx.eselected.client.orders.alls.entity.PaymentMethodSelectionBen;
import com.zx.eselected.measure.home.entity.ClassificationSelectionBen;

import java.util.ArrayList;
import java.util.List;

public class ShopClassificationData {
    /**
     * 商户列表 顶部分类
     */
    public static List<StrollingMenu> getShopClassificationData(){
        // List index follows insertion order, so the "全部" (all) tab is at index 0 and the VR
        // panorama, video and picture filters are at indexes 1 to 3. Reordering these blocks
        // changes which index each title sits at.
        List<StrollingMenu> mlist=new ArrayList<>();
        // The one variable is pointed at a new object before each add. Adding the same object
        // again would put one item in the list several times, all showing the last title set.
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("全部");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("VR全景");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("视频");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("图片");
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 商户列表 顶部分类 选择一种类型
     */
    public static List<StrollingMenu> getTopMenuSelectionData(){
        // Returns a one-item list holding only the picture entry, which is one of the four titles
        // from getShopClassificationData.
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("图片");
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 选择客户年龄
     */
    public static List<StrollingMenu> getAgeSelectorData(){
        // Four age bands in ascending order; the last entry covers everything above 44.
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("18-24岁");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("25-34岁");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("35-44岁");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("44岁以上");
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 我的收藏分类
     */
    public static List<StrollingMenu> getMyCollectionData(){
        // Two entries: works at index 0 and video at index 1. The record list below reuses both
        // titles alongside factory and designer.
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("作品");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("视频");
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 我的关注分类
     */
    public static List<StrollingMenu> getMyFollowingData(){
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("设计师");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("工厂");
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 我的浏览记录分类
     */
    public static List<StrollingMenu> getMyRecordData(){
        // Four entries that mix the titles of the collection and following lists, in this index
        // order: works, factory, video, designer.
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("作品");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("工厂");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("视频");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("设计师");
        mlist.add(sectionBen);
        return mlist;
    }

    /**
     * 我的订单分类
     */
    public static List<StrollingMenu> getOrdersClassifyData(){
        // Six order-status tabs, with the all tab at index 0. getProduceClassifyData returns the
        // same titles without the pending-payment entry, so the two lists share titles but not
        // indexes after position 0.
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("全部");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("待支付");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("待结算");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("已经算");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("售后");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("已取消");
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 我的生产订单分类
     */
    public static List<StrollingMenu> getProduceClassifyData(){
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("全部");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("待结算");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("已经算");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("售后");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("已取消");
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 投诉分类
     */
    public static List<StrollingMenu> getComplaintsData(){
        // Six complaint categories in the order of the measure, design, production, installation
        // and acceptance stages, ending with other.
        List<StrollingMenu> mlist=new ArrayList<>();
        StrollingMenu sectionBen=new StrollingMenu();
        sectionBen.setTitle("量尺投诉");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("设计投诉");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("生产投诉");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("安装投诉");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("验收投诉");
        mlist.add(sectionBen);

        sectionBen=new StrollingMenu();
        sectionBen.setTitle("其他投诉");
        mlist.add(sectionBen);

        return mlist;
    }
    /**
     * 其他订单分类
     */
    public static List<ClassificationSelectionBen> getOtherClassificationsData(){
        // Unlike the menus above, each entry carries a quantity and a logotype. Every quantity
        // starts at 0L, and logotypes 1, 2 and 3 follow list order (in progress, pending
        // settlement, settled), so index plus one equals the type code.
        List<ClassificationSelectionBen> mlist=new ArrayList<>();
        ClassificationSelectionBen sectionBen=new ClassificationSelectionBen();
        sectionBen.setTitle_name("进行中");
        sectionBen.setQuantity(0L);
        sectionBen.setLogotype(1);
        mlist.add(sectionBen);

        sectionBen=new ClassificationSelectionBen();
        sectionBen.setTitle_name("待结算");
        sectionBen.setQuantity(0L);
        sectionBen.setLogotype(2);
        mlist.add(sectionBen);

        sectionBen=new ClassificationSelectionBen();
        sectionBen.setTitle_name("已结算");
        sectionBen.setQuantity(0L);
        sectionBen.setLogotype(3);
        mlist.add(sectionBen);

        return mlist;
    }

    /**
     * 支付方式
     */
    public static List<PaymentMethodSelectionBen> getPaymentData(){
        // Ids match list position plus one: WeChat Pay is id 1 at index 0, and Alipay is id 2 at
        // index 1.
        List<PaymentMethodSelectionBen> mlist=new ArrayList<>();
        PaymentMethodSelectionBen sectionBen=new PaymentMethodSelectionBen();
        sectionBen.setId(1);
        sectionBen.setName_payment("微信支付");
        mlist.add(sectionBen);

        sectionBen=new PaymentMethodSelectionBen();
        sectionBen.setId(2);
        sectionBen.setName_payment("支付宝支付");
        mlist.add(sectionBen);

        return mlist;
    }
}
