/*
 * Holds only static members: a nested Host class whose one field fixes the base address, final URL
 * strings built from it, H5 page URLs built through getH5Host(), and seven private label-to-number
 * maps behind nine public look-ups. The first touch of any member builds all URLs and fills all
 * maps at once. Because the URL strings are made at run time rather than being compile-time
 * constants, callers read this class's current values instead of copies fixed into their own
 * bytecode. The maps are never written after the static block, so look-ups only read.
 */
package com.zx.eselected.client.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口地址与状态常量
 * <p>
 * The server host comes from one setting, the Java system property "eselected.host" (default
 * http://127.0.0.1:8080), read once when this class loads; every URL below is that host plus the
 * endpoint's path. Names that callers end with an id (Constants.X + id) end with "/". H5 pages the
 * app opens live under getH5Host() (host + "/h5"). The *Status look-ups turn a status label into
 * the numeric status the server's order rows carry (the values the list adapters switch on).
 */
public class Constants {

    /**
     * Initialized on the first use of OFFICAL_HOST, no later than when Constants builds LOGIN;
     * setting "eselected.host" after that changes neither this field nor any URL already built
     * from it.
     */
    public static class Host {
        public static final String OFFICAL_HOST = System.getProperty("eselected.host", "http://127.0.0.1:8080");
    }

    /**
     * Returns the stored field; it does not re-read the system property.
     */
    public static String getHost() {
        return Host.OFFICAL_HOST;
    }

    public static String getH5Host() {
        return Host.OFFICAL_HOST + "/h5";
    }

    // 登录 / 验证码
    public static final String LOGIN = Host.OFFICAL_HOST + "/client/login";
    public static final String LOGIN_REFRESH = Host.OFFICAL_HOST + "/client/login/refresh";
    public static final String LOGOUT = Host.OFFICAL_HOST + "/client/logout";
    public static final String CAPTCHA_PHONE = Host.OFFICAL_HOST + "/client/captcha/phone";
    /**
     * The phone and email captcha URLs differ only in the last segment and take no suffix.
     */
    public static final String CAPTCHA_EMAIL = Host.OFFICAL_HOST + "/client/captcha/email";

    // 会员信息
    public static final String MEMBER_MEMBERINFO_MINE_INFO = Host.OFFICAL_HOST + "/client/member/mine/memberInfo/info";
    public static final String MINE_MEMBERINFO_OPTIONAL = Host.OFFICAL_HOST + "/client/member/mine/memberInfo/optional";
    public static final String MINE_MEMBERINFO_SWITCHABLEROLE = Host.OFFICAL_HOST + "/client/member/mine/memberInfo/switchableRole";
    /**
     * Ends with "/", unlike switchableRole above, so a caller appends a value: adding 3 gives
     * .../memberInfo/switchRole/3.
     */
    public static final String MINE_MEMBERINFO_SWITCHROLE = Host.OFFICAL_HOST + "/client/member/mine/memberInfo/switchRole/";
    public static final String MEMBERINFO_MODIFYPHONE = Host.OFFICAL_HOST + "/client/member/mine/memberInfo/modifyPhone";
    public static final String MEMBERINFO_ALIPAYAUTHORIZATIONPARAMS = Host.OFFICAL_HOST + "/client/member/mine/memberInfo/alipayAuthorizationParams";
    public static final String MEMBERREALNAME_MINE_ADD = Host.OFFICAL_HOST + "/client/member/mine/memberRealName/add";
    /**
     * memberRealName sits beside memberInfo under /client/member/mine/ rather than inside it.
     */
    public static final String MEMBERREALNAME_MINE_USING = Host.OFFICAL_HOST + "/client/member/mine/memberRealName/using";

    // 注销
    public static final String CLIENT_MEMBER_MINE_MEMBERINFO_DESTROY = Host.OFFICAL_HOST + "/client/member/mine/memberInfo/destroy";
    public static final String CLIENT_MEMBER_MINE_DESIGNER_DESTROY = Host.OFFICAL_HOST + "/client/member/mine/designer/destroy";
    public static final String CLIENT_MEMBER_MINE_FACTORY_DESTROY = Host.OFFICAL_HOST + "/client/member/mine/factory/destroy";
    public static final String CLIENT_MEMBER_MINE_INSTALLER_DESTROY = Host.OFFICAL_HOST + "/client/member/mine/installer/destroy";
    public static final String CLIENT_MEMBER_MINE_ENGINEER_DESTROY = Host.OFFICAL_HOST + "/client/member/mine/engineer/destroy";
    /**
     * Unlike the other destroy paths, this one sits under /client/measure rather than
     * /client/member.
     */
    public static final String CLIENT_MEASURE_MINE_MEASURER_DESTROY = Host.OFFICAL_HOST + "/client/measure/mine/measurer/destroy";

    // 收货地址
    public static final String MEMBERADDRESS_MINE = Host.OFFICAL_HOST + "/client/member/mine/memberAddress/";
    public static final String MEMBERADDRESS_MINE_ADD = Host.OFFICAL_HOST + "/client/member/mine/memberAddress/add";
    /**
     * The trailing "/" takes an appended value: MEMBERADDRESS_MINE_DEFAULT + 12 gives
     * .../memberAddress/default/12; delete/ on the next line works the same way.
     */
    public static final String MEMBERADDRESS_MINE_DEFAULT = Host.OFFICAL_HOST + "/client/member/mine/memberAddress/default/";
    public static final String MEMBERADDRESS_MINE_DELETE = Host.OFFICAL_HOST + "/client/member/mine/memberAddress/delete/";
    public static final String MEMBERADDRESS_MINE_OPTIONAL = Host.OFFICAL_HOST + "/client/member/mine/memberAddress/optional";
    public static final String MEMBERADDRESS_MINE_PAGE = Host.OFFICAL_HOST + "/client/member/mine/memberAddress/page";
    public static final String NUMBER_ADDRESSES = Host.OFFICAL_HOST + "/client/member/mine/memberAddress/count";

    // 收藏 / 关注 / 浏览记录
    public static final String MEMBERCOLLECT_MINE_TOGGLE = Host.OFFICAL_HOST + "/client/member/mine/memberCollect/toggle";
    /**
     * The 1 and 2 are fixed parts of these two paths, not values a caller appends; the same holds
     * for the subscribe pages (1, 2) and the history pages (1 to 4) below.
     */
    public static final String MEMBERCOLLECT_PAGE_1 = Host.OFFICAL_HOST + "/client/member/mine/memberCollect/page/1";
    public static final String MEMBERCOLLECT_PAGE_2 = Host.OFFICAL_HOST + "/client/member/mine/memberCollect/page/2";
    public static final String MEMBERCOLLECT_COUNT = Host.OFFICAL_HOST + "/client/member/mine/memberCollect/count";
    public static final String MINE_SUBSCRIBE_TOGGLE = Host.OFFICAL_HOST + "/client/member/mine/subscribe/toggle";
    public static final String MINE_SUBSCRIBE_PAGE_ONE = Host.OFFICAL_HOST + "/client/member/mine/subscribe/page/1";
    public static final String MINE_SUBSCRIBE_PAGE_TWO = Host.OFFICAL_HOST + "/client/member/mine/subscribe/page/2";
    public static final String SUBSCRIBE_COUNT = Host.OFFICAL_HOST + "/client/member/mine/subscribe/count";
    public static final String MINE_HISTORY_PAGE_ONE = Host.OFFICAL_HOST + "/client/member/mine/history/page/1";
    public static final String MINE_HISTORY_PAGE_TWO = Host.OFFICAL_HOST + "/client/member/mine/history/page/2";
    public static final String MINE_HISTORY_PAGE_THREE = Host.OFFICAL_HOST + "/client/member/mine/history/page/3";
    public static final String MINE_HISTORY_PAGE_FOUR = Host.OFFICAL_HOST + "/client/member/mine/history/page/4";
    /**
     * Ends with "/" for an appended value, e.g. adding 7 gives .../history/delete/7.
     */
    public static final String MINE_HISTORY_DELETE = Host.OFFICAL_HOST + "/client/member/mine/history/delete/";
    public static final String NUMBER_HISTORICAL_RECORDS = Host.OFFICAL_HOST + "/client/member/mine/history/count";

    // 投诉
    public static final String MEMBER_MINE_COMPLAINT = Host.OFFICAL_HOST + "/client/member/mine/complaint/";
    public static final String MEMBER_MINE_COMPLAINT_ADD = Host.OFFICAL_HOST + "/client/member/mine/complaint/add";
    /**
     * Ends with "/" for an appended value, like the history delete; MEMBER_MINE_COMPLAINT above
     * also ends with "/" and takes the same kind of suffix.
     */
    public static final String MEMBER_MINE_COMPLAINT_DELETE = Host.OFFICAL_HOST + "/client/member/mine/complaint/delete/";
    public static final String MEMBER_MINE_COMPLAINT_PAGE = Host.OFFICAL_HOST + "/client/member/mine/complaint/page";

    // 平台
    public static final String PLATFORMBANNER_LIST = Host.OFFICAL_HOST + "/client/platform/platformBanner/list";
    /**
     * PLATFORMHELP ends with "/" and takes a suffix; PLATFORMHELP + "detail/" equals the text of
     * PLATFORM_PLATFORMHELP_DETAIL, to which a further value is appended.
     */
    public static final String PLATFORMHELP = Host.OFFICAL_HOST + "/client/platform/platformHelp/";
    public static final String PLATFORM_PLATFORMHELP_DETAIL = Host.OFFICAL_HOST + "/client/platform/platformHelp/detail/";
    public static final String PLATFORM_PLATFORMHELP_LIST = Host.OFFICAL_HOST + "/client/platform/platformHelp/list";
    public static final String PLATFORM_PLATFORMHELP_LISTTYPE = Host.OFFICAL_HOST + "/client/platform/platformHelp/listType";
    public static final String PLATFORM_PLATFORMHELP_PAGE = Host.OFFICAL_HOST + "/client/platform/platformHelp/page";
    /**
     * These two differ only in the trailing "/": PLATFORMSETTING takes an appended value,
     * PLATFORM_PLATFORMSETTING is used as it stands.
     */
    public static final String PLATFORMSETTING = Host.OFFICAL_HOST + "/client/platform/platformSetting/";
    public static final String PLATFORM_PLATFORMSETTING = Host.OFFICAL_HOST + "/client/platform/platformSetting";
    public static final String PLATFORM_CONTACTUS = Host.OFFICAL_HOST + "/client/platform/contactUs";
    public static final String PLATFORM_PLATFORMAPPVERSION_CHECKAPPVERSION = Host.OFFICAL_HOST + "/client/platform/platformAppVersion/checkAppVersion";
    public static final String PLATFORM_PLATFORMAPPVERSION_QUERYNEWAPPVERSION = Host.OFFICAL_HOST + "/client/platform/platformAppVersion/queryNewAppVersion";
    /**
     * Ends with "/" for an appended value, while the page URL below is complete.
     */
    public static final String CLIENT_PLATFORM_NOTICE = Host.OFFICAL_HOST + "/client/platform/notice/";
    public static final String CLIENT_PLATFORM_NOTICE_PAGE = Host.OFFICAL_HOST + "/client/platform/notice/page";
    public static final String CLIENT_MARKET_PRODUCTCATEGORY_PAGE = Host.OFFICAL_HOST + "/client/market/productCategory/page";
    public static final String FILE_UPLOAD = Host.OFFICAL_HOST + "/client/system/file/upload";

    // 视频
    public static final String CLIENT_MEDIA_VIDEO = Host.OFFICAL_HOST + "/client/media/video/";
    /**
     * CLIENT_MEDIA_VIDEO_PAGE and MEDIA_VIDEO_PAGE hold equal text; since each is built at run
     * time as its own object, compare them with equals, not ==.
     */
    public static final String CLIENT_MEDIA_VIDEO_PAGE = Host.OFFICAL_HOST + "/client/media/video/page";
    public static final String MEDIA_VIDEO_PAGE = Host.OFFICAL_HOST + "/client/media/video/page";
    /**
     * Both comment-page URLs end with "/": the reply variant inserts reply/ before the appended
     * value, e.g. adding 9 gives .../videoComment/page/reply/9.
     */
    public static final String MEDIA_VIDEOCOMMENT_PAGE = Host.OFFICAL_HOST + "/client/media/videoComment/page/";
    public static final String MEDIA_VIDEOCOMMENT_PAGE_REPLY = Host.OFFICAL_HOST + "/client/media/videoComment/page/reply/";
    /**
     * Add and delete sit under /media/mine/ while the comment pages above sit under /media/, so
     * the two sets share no common prefix beyond /client/media/.
     */
    public static final String MINE_VIDEOCOMMENT_ADD = Host.OFFICAL_HOST + "/client/media/mine/videoComment/add";
    public static final String MINE_VIDEOCOMMENT_DELETE = Host.OFFICAL_HOST + "/client/media/mine/videoComment/delete/";

    // 物流
    public static final String CLIENT_EXPRESS_COMPANY_PAGE = Host.OFFICAL_HOST + "/client/express/company/page";
    /**
     * Both express URLs are complete as they stand; neither ends with "/".
     */
    public static final String CLIENT_EXPRESS_INFO_CONTENT = Host.OFFICAL_HOST + "/client/express/info/content";

    // 合同
    public static final String CLIENT_CONTRACT_MINE_INFO_PAGE = Host.OFFICAL_HOST + "/client/contract/mine/info/page";
    /**
     * CONTRACT_DETAILS plus a value addresses one contract; the preview URL inserts preview/
     * before the value, and the count URL takes none.
     */
    public static final String CONTRACT_DETAILS = Host.OFFICAL_HOST + "/client/contract/mine/info/";
    public static final String CONTRACT_MINE_INFO_PREVIEW = Host.OFFICAL_HOST + "/client/contract/mine/info/preview/";
    public static final String CONTRACT_QUANTITY = Host.OFFICAL_HOST + "/client/contract/mine/info/count";

    // 定制订单
    public static final String ORDER_CUSTOMIZATION = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/";
    /**
     * ORDER_CUSTOMIZATION + "add" gives exactly this text, so a value appended to the base that
     * equals a fixed segment name yields that endpoint's URL.
     */
    public static final String ORDER_CUSTOMIZATION_ADD = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/add";
    /**
     * Ends with "/" for an appended value; the add, optional, page and pay URLs around it are
     * complete as they stand.
     */
    public static final String ORDER_CUSTOMIZATION_DELETE = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/delete/";
    public static final String ORDER_CUSTOMIZATION_OPTIONAL = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/optional";
    public static final String ORDER_CUSTOMIZATION_PAGE = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/page";
    public static final String ORDER_CUSTOMIZATION_PAY_INTENTION = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/pay/intention";
    public static final String ORDER_CUSTOMIZATION_REFUND_INTENTION = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/refund/intention";
    public static final String ORDERCUSTOMIZATION_PAY_EARNESTMONEY = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/pay/earnestMoney";
    public static final String ORDERCUSTOMIZATION_PAY_FINALPAYMENT = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/pay/finalPayment";
    public static final String MARKET_MINE_ORDERCUSTOMIZATION_ADD_INTENTION = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/add/intention";
    public static final String MARKET_MINE_ORDERCUSTOMIZATION_CANCEL = Host.OFFICAL_HOST + "/client/market/mine/orderCustomization/cancel";
    /**
     * Sits under /client/market/evaluate/, outside the mine path of the other order URLs, and ends
     * with "/" for an appended value.
     */
    public static final String MARKET_EVALUATE_PAGE_FACTORY = Host.OFFICAL_HOST + "/client/market/evaluate/page/factory/";

    // 支付 / 钱包 / 提现 / 银行卡
    public static final String PAYMENT_QUERYRESULT = Host.OFFICAL_HOST + "/client/pay/payment/queryResult/";
    public static final String PAY_MINE_WALLET_INFO = Host.OFFICAL_HOST + "/client/pay/mine/wallet/info";
    /**
     * PAY_MINE_WALLET_CHANGE + "page" gives exactly the text of PAY_MINE_WALLET_CHANGE_PAGE, so an
     * appended value joins the same prefix as the page URL.
     */
    public static final String PAY_MINE_WALLET_CHANGE = Host.OFFICAL_HOST + "/client/pay/mine/wallet/change/";
    public static final String PAY_MINE_WALLET_CHANGE_PAGE = Host.OFFICAL_HOST + "/client/pay/mine/wallet/change/page";
    public static final String CASHOUT_APPLY = Host.OFFICAL_HOST + "/client/pay/mine/cashOut/apply";
    /**
     * Ends with "/" for an appended value, while CASHOUT_LIST and CASHOUT_APPLY are complete.
     */
    public static final String CASHOUT_DETAILS = Host.OFFICAL_HOST + "/client/pay/mine/cashOut/";
    public static final String CASHOUT_LIST = Host.OFFICAL_HOST + "/client/pay/mine/cashOut/list";
    public static final String BANKCARD_ADD = Host.OFFICAL_HOST + "/client/pay/mine/bankCard/add";
    public static final String BANKCARD_DETAILS = Host.OFFICAL_HOST + "/client/pay/mine/bankCard/";
    public static final String BANKCARD_INFO = Host.OFFICAL_HOST + "/client/pay/mine/bankCard/info";
    public static final String BANKCARD_OPTIONAL = Host.OFFICAL_HOST + "/client/pay/mine/bankCard/optional";
    /**
     * Bank-card URLs: one base with "/" for an appended value, plus complete add, info, optional
     * and page URLs.
     */
    public static final String BANKCARD_PAGE = Host.OFFICAL_HOST + "/client/pay/mine/bankCard/page";

    // 设计师 / 作品
    public static final String DESIGN_DESIGNER = Host.OFFICAL_HOST + "/client/design/designer/";
    /**
     * Designer and artwork reads live under /client/design/, while the orderDesign URLs further
     * down live under /client/market/designer/.
     */
    public static final String DESIGN_DESIGNER_PAGE = Host.OFFICAL_HOST + "/client/design/designer/page";
    public static final String DESIGN_ARTWORK = Host.OFFICAL_HOST + "/client/design/artwork/";
    public static final String DESIGN_ARTWORK_PAGE = Host.OFFICAL_HOST + "/client/design/artwork/page";
    public static final String DESIGN_MINE_ARTWORK = Host.OFFICAL_HOST + "/client/design/mine/artwork/";
    public static final String DESIGN_MINE_ARTWORK_ADD = Host.OFFICAL_HOST + "/client/design/mine/artwork/add";
    public static final String DESIGN_MINE_ARTWORK_DELETE = Host.OFFICAL_HOST + "/client/design/mine/artwork/delete/";
    /**
     * Unlike every other optional URL in this class, this one ends with "/" and so takes an
     * appended value.
     */
    public static final String DESIGN_MINE_ARTWORK_OPTIONAL = Host.OFFICAL_HOST + "/client/design/mine/artwork/optional/";
    public static final String DESIGN_MINE_ARTWORK_PAGE = Host.OFFICAL_HOST + "/client/design/mine/artwork/page";
    public static final String DESIGN_MINE_ENTERAPPLY_ADD = Host.OFFICAL_HOST + "/client/design/mine/enterApply/add";
    public static final String CLIENT_DESIGN_MINE_DESIGNER_INFO = Host.OFFICAL_HOST + "/client/design/mine/designer/info";
    public static final String CLIENT_DESIGN_MINE_DESIGNER_OPTIONAL = Host.OFFICAL_HOST + "/client/design/mine/designer/optional";
    public static final String DESIGNER_ORDERDESIGN_DELETE = Host.OFFICAL_HOST + "/client/market/designer/orderDesign/delete/";
    /**
     * Detail and delete end with "/" for an appended value; evaluate, page, submit and summary are
     * complete.
     */
    public static final String DESIGNER_ORDERDESIGN_DETAIL = Host.OFFICAL_HOST + "/client/market/designer/orderDesign/detail/";
    public static final String DESIGNER_ORDERDESIGN_EVALUATE = Host.OFFICAL_HOST + "/client/market/designer/orderDesign/evaluate";
    public static final String DESIGNER_ORDERDESIGN_PAGE = Host.OFFICAL_HOST + "/client/market/designer/orderDesign/page";
    public static final String DESIGNER_ORDERDESIGN_SUBMIT = Host.OFFICAL_HOST + "/client/market/designer/orderDesign/submit";
    public static final String DESIGNER_ORDERDESIGN_SUMMARY = Host.OFFICAL_HOST + "/client/market/designer/orderDesign/summary";

    // 工厂 / 产品
    public static final String FACTORY_INFO = Host.OFFICAL_HOST + "/client/factory/info/";
    public static final String FACTORY_INFO_PAGE = Host.OFFICAL_HOST + "/client/factory/info/page";
    public static final String FACTORY_MINE_ENTERAPPLY_ADD = Host.OFFICAL_HOST + "/client/factory/mine/enterApply/add";
    /**
     * CLIENT_FACTORY_MINE_INFO and FACTORY_MINE_INFO hold equal text; changing one path does not
     * change the other.
     */
    public static final String CLIENT_FACTORY_MINE_INFO = Host.OFFICAL_HOST + "/client/factory/mine/info";
    public static final String CLIENT_FACTORY_MINE_INFO_OPTIONAL = Host.OFFICAL_HOST + "/client/factory/mine/info/optional";
    /**
     * CLIENT_FACTORY_MINE_INFO_IMAGE + "add" gives the text of FACTORY_MINE_INFO_IMAGE_ADD; the
     * descr/ and video/ bases follow the same layout with add, delete/ and page.
     */
    public static final String CLIENT_FACTORY_MINE_INFO_IMAGE = Host.OFFICAL_HOST + "/client/factory/mine/info/image/";
    public static final String FACTORY_MINE_INFO = Host.OFFICAL_HOST + "/client/factory/mine/info";
    public static final String FACTORY_MINE_INFO_INFO = Host.OFFICAL_HOST + "/client/factory/mine/info/info";
    public static final String FACTORY_MINE_INFO_DESCR = Host.OFFICAL_HOST + "/client/factory/mine/info/descr/";
    /**
     * FACTORY_MINE_INFO_DESCR + "add" equals this text, the same prefix relation as the image
     * URLs.
     */
    public static final String FACTORY_MINE_INFO_DESCR_ADD = Host.OFFICAL_HOST + "/client/factory/mine/info/descr/add";
    public static final String FACTORY_MINE_INFO_DESCR_DELETE = Host.OFFICAL_HOST + "/client/factory/mine/info/descr/delete/";
    public static final String FACTORY_MINE_INFO_DESCR_PAGE = Host.OFFICAL_HOST + "/client/factory/mine/info/descr/page";
    public static final String FACTORY_MINE_INFO_IMAGE_ADD = Host.OFFICAL_HOST + "/client/factory/mine/info/image/add";
    public static final String FACTORY_MINE_INFO_IMAGE_DELETE = Host.OFFICAL_HOST + "/client/factory/mine/info/image/delete/";
    public static final String FACTORY_MINE_INFO_IMAGE_PAGE = Host.OFFICAL_HOST + "/client/factory/mine/info/image/page";
    public static final String FACTORY_MINE_INFO_VIDEO = Host.OFFICAL_HOST + "/client/factory/mine/info/video/";
    public static final String FACTORY_MINE_INFO_VIDEO_ADD = Host.OFFICAL_HOST + "/client/factory/mine/info/video/add";
    public static final String FACTORY_MINE_INFO_VIDEO_DELETE = Host.OFFICAL_HOST + "/client/factory/mine/info/video/delete/";
    public static final String FACTORY_MINE_INFO_VIDEO_PAGE = Host.OFFICAL_HOST + "/client/factory/mine/info/video/page";
    /**
     * The deposit URLs share the /client/factory/mine/deposit/ prefix and none ends with "/", so
     * each is used as it stands.
     */
    public static final String DEPOSIT_INFO = Host.OFFICAL_HOST + "/client/factory/mine/deposit/info";
    public static final String DEPOSIT_FACTORYDEPOSITAMOUNT = Host.OFFICAL_HOST + "/client/factory/mine/deposit/factoryDepositAmount";
    public static final String DEPOSIT_PAYMENT = Host.OFFICAL_HOST + "/client/factory/mine/deposit/payment";
    public static final String DEPOSIT_SUBMIT = Host.OFFICAL_HOST + "/client/factory/mine/deposit/submit";
    public static final String DEPOSIT_DOWNLOAD = Host.OFFICAL_HOST + "/client/factory/mine/deposit/download";
    public static final String DOWNLOADTEMPLATE = Host.OFFICAL_HOST + "/client/factory/mine/deposit/downloadTemplate";
    /**
     * Production-order URLs sit under /client/market/factory/, quotation URLs under
     * /client/market/mine/, even though both are in the same group.
     */
    public static final String FACTORY_ORDERPRODUCTION_SUMMARY = Host.OFFICAL_HOST + "/client/market/factory/orderProduction/summary";
    public static final String MARKET_FACTORY_ORDERPRODUCTION = Host.OFFICAL_HOST + "/client/market/factory/orderProduction/";
    public static final String MARKET_FACTORY_ORDERPRODUCTION_DELIVERY = Host.OFFICAL_HOST + "/client/market/factory/orderProduction/delivery";
    public static final String MARKET_FACTORY_ORDERPRODUCTION_PAGE = Host.OFFICAL_HOST + "/client/market/factory/orderProduction/page";
    public static final String MARKET_MINE_ORDERQUOTATION = Host.OFFICAL_HOST + "/client/market/mine/orderQuotation/";
    public static final String MARKET_MINE_ORDERQUOTATION_DELETE = Host.OFFICAL_HOST + "/client/market/mine/orderQuotation/delete/";
    public static final String MARKET_MINE_ORDERQUOTATION_PAGE = Host.OFFICAL_HOST + "/client/market/mine/orderQuotation/page";
    public static final String MARKET_MINE_ORDERQUOTATION_SUBMIT = Host.OFFICAL_HOST + "/client/market/mine/orderQuotation/submit";
    /**
     * Properties have a base URL and a count URL; property values have neither, only add, delete/,
     * optional and page.
     */
    public static final String MARKET_MINE_PRODUCTPROPERTY = Host.OFFICAL_HOST + "/client/market/mine/productProperty/";
    public static final String MARKET_MINE_PRODUCTPROPERTY_ADD = Host.OFFICAL_HOST + "/client/market/mine/productProperty/add";
    public static final String MARKET_MINE_PRODUCTPROPERTY_COUNT = Host.OFFICAL_HOST + "/client/market/mine/productProperty/count";
    public static final String MARKET_MINE_PRODUCTPROPERTY_DELETE = Host.OFFICAL_HOST + "/client/market/mine/productProperty/delete/";
    public static final String MARKET_MINE_PRODUCTPROPERTY_OPTIONAL = Host.OFFICAL_HOST + "/client/market/mine/productProperty/optional";
    public static final String MARKET_MINE_PRODUCTPROPERTY_PAGE = Host.OFFICAL_HOST + "/client/market/mine/productProperty/page";
    public static final String MARKET_MINE_PRODUCTPROPERTYVALUE_ADD = Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/add";
    public static final String MARKET_MINE_PRODUCTPROPERTYVALUE_DELETE = Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/delete/";
    public static final String MARKET_MINE_PRODUCTPROPERTYVALUE_OPTIONAL = Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/optional";
    public static final String MARKET_MINE_PRODUCTPROPERTYVALUE_PAGE = Host.OFFICAL_HOST + "/client/market/mine/productPropertyValue/page";
    public static final String PRODUCTSPU_DETAILS = Host.OFFICAL_HOST + "/client/market/productSpu/";
    public static final String PRODUCTSPU_PAGE = Host.OFFICAL_HOST + "/client/market/productSpu/page";

    // 量尺师
    public static final String MEASURE_MINE_ENTERAPPLY_ADD = Host.OFFICAL_HOST + "/client/measure/mine/enterApply/add";
    /**
     * Measurer profile URLs sit under /client/measure/, while their order URLs sit under
     * /client/market/measurer/.
     */
    public static final String CLIENT_MEASURE_MINE_MEASURER_INFO = Host.OFFICAL_HOST + "/client/measure/mine/measurer/info";
    public static final String CLIENT_MEASURE_MINE_MEASURER_OPTIONAL = Host.OFFICAL_HOST + "/client/measure/mine/measurer/optional";
    /**
     * The base ends with "/" for an appended value and delete/ does the same; the remaining order
     * URLs are complete.
     */
    public static final String MEASURER_ORDERMEASURE = Host.OFFICAL_HOST + "/client/market/measurer/orderMeasure/";
    public static final String MEASURER_ORDERMEASURE_ARRIVE = Host.OFFICAL_HOST + "/client/market/measurer/orderMeasure/arrive";
    public static final String MEASURER_ORDERMEASURE_BESPEAK = Host.OFFICAL_HOST + "/client/market/measurer/orderMeasure/bespeak";
    public static final String MEASURER_ORDERMEASURE_DELETE = Host.OFFICAL_HOST + "/client/market/measurer/orderMeasure/delete/";
    public static final String MEASURER_ORDERMEASURE_PAGE = Host.OFFICAL_HOST + "/client/market/measurer/orderMeasure/page";
    public static final String MEASURER_ORDERMEASURE_SUMMARY = Host.OFFICAL_HOST + "/client/market/measurer/orderMeasure/summary";
    public static final String MEASURER_RDERMEASURE_SUBMIT = Host.OFFICAL_HOST + "/client/market/measurer/orderMeasure/submit";

    // 安装师
    public static final String INSTALL_MINE_ENTERAPPLY_ADD = Host.OFFICAL_HOST + "/client/install/mine/enterApply/add";
    public static final String CLIENT_NSTALL_MINE_INSTALLER_INFO = Host.OFFICAL_HOST + "/client/install/mine/installer/info";
    public static final String CLIENT_INSTALL_MINE_INSTALLER_OPTIONAL = Host.OFFICAL_HOST + "/client/install/mine/installer/optional";
    public static final String INSTALLER_ORDERINSTALL = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/";
    public static final String INSTALLER_ORDERINSTALL_ARRIVE = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/arrive";
    /**
     * assign exists only for install orders; the measure and inspecting groups have no
     * counterpart.
     */
    public static final String INSTALLER_ORDERINSTALL_ASSIGN = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/assign";
    public static final String INSTALLER_ORDERINSTALL_BESPEAK = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/bespeak";
    public static final String INSTALLER_ORDERINSTALL_DELETE = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/delete/";
    public static final String INSTALLER_ORDERINSTALL_PAGE = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/page";
    /**
     * submit and summary are complete URLs; only the base and delete/ take an appended value.
     */
    public static final String INSTALLER_ORDERINSTALL_SUBMIT = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/submit";
    public static final String INSTALLER_ORDERINSTALL_SUMMARY = Host.OFFICAL_HOST + "/client/market/installer/orderInstall/summary";

    // 验收师
    public static final String INSPECTING_MINE_ENTERAPPLY_ADD = Host.OFFICAL_HOST + "/client/inspecting/mine/enterApply/add";
    /**
     * Inspecting profile URLs sit under /client/inspecting/, order URLs under
     * /client/market/inspectingEngineer/.
     */
    public static final String CLIENT_INSPECTING_MINE_ENGINEER_INFO = Host.OFFICAL_HOST + "/client/inspecting/mine/engineer/info";
    public static final String INSPECTING_MINE_ENGINEER_OPTIONAL = Host.OFFICAL_HOST + "/client/inspecting/mine/engineer/optional";
    public static final String INSPECTINGENGINEER_ORDERINSPECTING = Host.OFFICAL_HOST + "/client/market/inspectingEngineer/orderInspecting/";
    public static final String INSPECTINGENGINEER_ORDERINSPECTING_ARRIVE = Host.OFFICAL_HOST + "/client/market/inspectingEngineer/orderInspecting/arrive";
    public static final String INSPECTINGENGINEER_ORDERINSPECTING_BESPEAK = Host.OFFICAL_HOST + "/client/market/inspectingEngineer/orderInspecting/bespeak";
    public static final String INSPECTINGENGINEER_ORDERINSPECTING_DELETE = Host.OFFICAL_HOST + "/client/market/inspectingEngineer/orderInspecting/delete/";
    public static final String INSPECTINGENGINEER_ORDERINSPECTING_PAGE = Host.OFFICAL_HOST + "/client/market/inspectingEngineer/orderInspecting/page";
    public static final String INSPECTINGENGINEER_ORDERINSPECTING_SUBMIT = Host.OFFICAL_HOST + "/client/market/inspectingEngineer/orderInspecting/submit";
    public static final String INSPECTINGENGINEER_ORDERINSPECTING_SUMMARY = Host.OFFICAL_HOST + "/client/market/inspectingEngineer/orderInspecting/summary";

    // H5 页面（由 H5 host 提供）
    public static final String H5_POLICY = getH5Host() + "/policy";
    public static final String H5_QNA = getH5Host() + "/qna";
    public static final String H5_PERSON_BID_URL = getH5Host() + "/personBid";
    public static final String H5_BID_RECORD_URL = getH5Host() + "/bidRecord";
    public static final String H5_FACTORY_GRAB_URL = getH5Host() + "/factoryGrab";
    public static final String H5_MEASURE_URL = getH5Host() + "/measure";
    public static final String H5_UPLOAD_PLAN_URL = getH5Host() + "/uploadPlan";
    /**
     * Unlike the API URLs above, these H5 paths have no /client prefix.
     */
    public static final String H5_CONFIRM_PLAN_URL = getH5Host() + "/confirmPlan";

    // 状态查询：标签 -> 状态值（未知标签返回 null）
    private static final Map<String, Integer> CUSTOMIZED_ORDER_STATUS = new HashMap<>();
    /**
     * Each map is private and filled only by the static block below, which must stay after these
     * declarations because the maps are created by their initializers in textual order.
     */
    private static final Map<String, Integer> DESIGNER_ORDER_STATUS = new HashMap<>();
    /**
     * One map serves MeasuringRulerOrderStatus, InstallationOrderStatus and AcceptanceOrderStatus,
     * so editing an entry changes all three results together.
     */
    private static final Map<String, Integer> ENGINEER_ORDER_STATUS = new HashMap<>();
    private static final Map<String, Integer> PRODUCTION_ORDER_STATUS = new HashMap<>();
    private static final Map<String, Integer> QUOTE_STATUS = new HashMap<>();
    private static final Map<String, Integer> CASH_OUT_STATUS = new HashMap<>();
    /**
     * Its values are ids, not statuses, and are read the same way through AgreementStatus.
     */
    private static final Map<String, Integer> AGREEMENT = new HashMap<>();

    static {
        // 定制订单（OrderCustomizationStatusEnum / ClientOrdersListAdapter）
        CUSTOMIZED_ORDER_STATUS.put("待评估", 1);
        // Keys must match the label text exactly; a label with an extra space or other punctuation
        // is not found.
        CUSTOMIZED_ORDER_STATUS.put("待支付定金", 2);
        CUSTOMIZED_ORDER_STATUS.put("量尺中", 3);
        CUSTOMIZED_ORDER_STATUS.put("设计中", 4);
        CUSTOMIZED_ORDER_STATUS.put("工厂报价中", 5);
        // Same label, different number per map: 审核中 is 6 here but 4 in the designer and engineer
        // maps, so a label must be looked up in the map for its order type.
        CUSTOMIZED_ORDER_STATUS.put("审核中", 6);
        CUSTOMIZED_ORDER_STATUS.put("待确认", 7);
        // 待支付 is 8 here and 9 in the designer map.
        CUSTOMIZED_ORDER_STATUS.put("待支付", 8);
        CUSTOMIZED_ORDER_STATUS.put("生产中", 9);
        CUSTOMIZED_ORDER_STATUS.put("运输中", 10);
        CUSTOMIZED_ORDER_STATUS.put("安装中", 11);
        CUSTOMIZED_ORDER_STATUS.put("验收中", 12);
        CUSTOMIZED_ORDER_STATUS.put("待评价", 13);
        CUSTOMIZED_ORDER_STATUS.put("已完成", 14);
        // Numbers jump from 14 to 20, so 15 to 19 are never returned by this map; 20 and 21 recur
        // for 已取消 and 已关闭 in every order map and the quote map, but not in the cash-out map.
        CUSTOMIZED_ORDER_STATUS.put("已取消", 20);
        CUSTOMIZED_ORDER_STATUS.put("已关闭", 21);

        // 设计订单（OrderDesignStatusEnum / DesignerOrderListAdapter）
        DESIGNER_ORDER_STATUS.put("待评估", 1);
        // 量尺中 is 2 here but 3 in the customized-order map.
        DESIGNER_ORDER_STATUS.put("量尺中", 2);
        DESIGNER_ORDER_STATUS.put("待设计", 3);
        DESIGNER_ORDER_STATUS.put("审核中", 4);
        DESIGNER_ORDER_STATUS.put("待结算", 5);
        DESIGNER_ORDER_STATUS.put("已完成", 6);
        // 7 to 9 come after the 6 of 已完成, so a test such as status >= 6 also matches 重新设计, 待报价 and
        // 待支付, as well as 20 and 21.
        DESIGNER_ORDER_STATUS.put("重新设计", 7);
        DESIGNER_ORDER_STATUS.put("待报价", 8);
        DESIGNER_ORDER_STATUS.put("待支付", 9);
        DESIGNER_ORDER_STATUS.put("已取消", 20);
        DESIGNER_ORDER_STATUS.put("已关闭", 21);

        // 量尺 / 安装 / 验收订单（MeasureOrdersListAdapter 等）
        ENGINEER_ORDER_STATUS.put("待预约", 1);
        ENGINEER_ORDER_STATUS.put("待上门", 2);
        ENGINEER_ORDER_STATUS.put("待提交", 3);
        ENGINEER_ORDER_STATUS.put("审核中", 4);
        // 待结算 is 5 here and in the designer map, but 4 in the production map.
        ENGINEER_ORDER_STATUS.put("待结算", 5);
        ENGINEER_ORDER_STATUS.put("已完成", 6);
        ENGINEER_ORDER_STATUS.put("已取消", 20);
        ENGINEER_ORDER_STATUS.put("已关闭", 21);

        // 生产订单（FactoryOrdersListAdapter）
        PRODUCTION_ORDER_STATUS.put("待生产", 1);
        PRODUCTION_ORDER_STATUS.put("待发货", 2);
        PRODUCTION_ORDER_STATUS.put("待收货", 3);
        PRODUCTION_ORDER_STATUS.put("待结算", 4);
        // 已完成 is 5 here but 6 in the designer and engineer maps and 14 in the customized-order
        // map.
        PRODUCTION_ORDER_STATUS.put("已完成", 5);
        PRODUCTION_ORDER_STATUS.put("已取消", 20);
        PRODUCTION_ORDER_STATUS.put("已关闭", 21);

        // 报价（FactoryNewspaperListAdapter）
        QUOTE_STATUS.put("待报价", 1);
        // Only four labels: any other label, such as 待结算, returns null from QuoteStatus.
        QUOTE_STATUS.put("已报价", 2);
        QUOTE_STATUS.put("已取消", 20);
        QUOTE_STATUS.put("已关闭", 21);

        // 提现（CashOutListAdapter）
        CASH_OUT_STATUS.put("待处理", 1);
        CASH_OUT_STATUS.put("处理中", 2);
        CASH_OUT_STATUS.put("提现成功", 3);
        // No 已取消 or 已关闭 entries, so those labels return null from cashOuStatus.
        CASH_OUT_STATUS.put("提现失败", 4);

        // 协议标题 -> 平台帮助条目 id（PLATFORM_PLATFORMHELP_DETAIL）
        AGREEMENT.put("全屋定制家具橙APP软件许可使用协议", 101);
        AGREEMENT.put("全屋定制家具橙APP说明", 102);
        // The space inside this title is part of the key; the same text without it is not found.
        AGREEMENT.put("正品保障 假一赔三", 103);
        AGREEMENT.put("定制合同", 104);
        // Ids jump from 104 to 121, so 105 to 120 are never returned.
        AGREEMENT.put("家具橙用户注销协议", 121);
        AGREEMENT.put("星帆设计师注销协议", 122);
        AGREEMENT.put("家具橙工厂注销协议", 123);
        AGREEMENT.put("家具橙量尺师注销协议", 124);
        AGREEMENT.put("悦居坊安装师注销协议", 125);
        AGREEMENT.put("家具橙验收师注销协议", 126);
    }

    /**
     * Returns the mapped Integer, or null for an unknown label: CustomizedOrdersOrderStatus("待支付")
     * is 8, ("支付") is null, and a null label also gives null because HashMap accepts a null key;
     * assigning a null result to an int throws NullPointerException.
     */
    public static Integer CustomizedOrdersOrderStatus(String label) {
        return CUSTOMIZED_ORDER_STATUS.get(label);
    }

    /**
     * DesignerOrderStatus("待支付") gives 9, not the 8 that the customized-order look-up gives.
     */
    public static Integer DesignerOrderStatus(String label) {
        return DESIGNER_ORDER_STATUS.get(label);
    }

    /**
     * This method and the next two read the same map, so MeasuringRulerOrderStatus("审核中"),
     * InstallationOrderStatus("审核中") and AcceptanceOrderStatus("审核中") all give 4.
     */
    public static Integer MeasuringRulerOrderStatus(String label) {
        return ENGINEER_ORDER_STATUS.get(label);
    }

    public static Integer InstallationOrderStatus(String label) {
        return ENGINEER_ORDER_STATUS.get(label);
    }

    public static Integer AcceptanceOrderStatus(String label) {
        return ENGINEER_ORDER_STATUS.get(label);
    }

    /**
     * ProductionOrderStatus("待结算") gives 4, while MeasuringRulerOrderStatus("待结算") gives 5.
     */
    public static Integer ProductionOrderStatus(String label) {
        return PRODUCTION_ORDER_STATUS.get(label);
    }

    /**
     * QuoteStatus("待报价") gives 1, whereas DesignerOrderStatus("待报价") gives 8.
     */
    public static Integer QuoteStatus(String label) {
        return QUOTE_STATUS.get(label);
    }

    /**
     * cashOuStatus("提现失败") gives 4; labels from the order maps, such as 已取消, give null.
     */
    public static Integer cashOuStatus(String label) {
        return CASH_OUT_STATUS.get(label);
    }

    /**
     * Returns an id, not a status: AgreementStatus("定制合同") gives 104, and an unknown title gives
     * null.
     */
    public static Integer AgreementStatus(String label) {
        return AGREEMENT.get(label);
    }
}
