/*
 * Serves the client's order, payment and contract routes from Store collections and moves order
 * status only when the app calls these routes; it calls no payment provider and produces no real
 * contract document.
 */
package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Server stand-in: the client's cart removal, customized orders, their payments and contracts
 * (the cart's designer choice, the intention money, signing, my orders, ordering from a designer's work).
 * <p>
 * Collections: "orderCustomizations" (memberId, designerId = the designer's role id, factoryId, status
 * as the app's OrderStatus: 1 design communication / intention, 2 deposit due, 3 measuring, 4
 * designing, 5 factory quotation, 6 design review, 7 contract to sign, 8 balance due, 9 producing, 10
 * shipping, 11 installing, 12 acceptance, 13 to evaluate, 14 complete, 20 cancelled; subStatus,
 * earnestMoney, goodsAmount, orderAmount, finalPaymentAmount, addressInfo, productList, orderMeasure,
 * orderDesign, planImage, effectImage, times), "contracts" (memberId, bizId = order id, name, amount,
 * status 1 to confirm / 2 confirmed, createTime, completeTime), "orderEvaluates" and
 * "platformSettingValues" (the platform setting values by key id: 101 the intention money). Payments
 * go to "payments" (FactoryApi's collection, whose GET /client/pay/payment/queryResult/{id} answers
 * their status): the stand-in takes no money, so every payment stays 1 (unpaid). Reads "designers",
 * "factories", "members", "carts" (ClientHomeApi), "designCommunications" (ChatApi) and, when
 * present, "memberAddresses".
 * <ul>
 * <li>POST /client/market/mine/cart/delete/{ids}: removes the caller's cart rows (ids comma-separated).</li>
 * <li>GET /client/platform/platformSetting/{id}: one setting value {id, type, remark, content}.</li>
 * <li>GET /client/platform/platformHelp/{id}: one platform help text {id, title, content (HTML)} from
 * "platformHelps" (the agreements' collection; the valuation page reads 138, the deposit explanation).</li>
 * <li>GET /client/design/designer/select/page (searchValue, province): designers taking orders.</li>
 * <li>POST /client/market/mine/orderCustomization/add/intention {designerId}: a new order with that
 * designer (status 1); data is its id. POST .../pay/intention {orderId, payMethod, cartIds}: the
 * intention-money payment; .../refund/intention {orderId, refundReason}: refunds (cancels) an intention order once.</li>
 * <li>POST .../orderCustomization/add {addressId, designerId, factoryId, planImage, effectImage}: an
 * order from a designer's work; POST .../add/v2 {addressId, communicationId}: the order of a design
 * communication (its items and deposit; status 2); data is the new id.</li>
 * <li>GET .../orderCustomization/page (statusIn, orderByColumn=createTime, asc) and
 * .../orderCustomization/{id}: the caller's orders, with designer, factory and status texts.</li>
 * <li>POST .../orderCustomization/cancel {orderId} (status 1 or 2 only); GET .../delivery/confirm/{id}
 * (10 to 11), .../inspecting/confirm/{id} (12 to 13), .../contract/sign/{id} (7 to 8, the contract
 * confirmed); POST .../evaluate {orderId, design, production} (13 to 14).</li>
 * <li>POST .../pay/earnestMoney (status 2) and .../pay/finalPayment (status 8) {orderId, payMethod 1
 * WeChat / 2 Alipay}: {paymentId, wechat | alipay}.</li>
 * <li>GET /client/contract/mine/info/page, /client/contract/mine/info/{id}: the caller's contracts;
 * GET /client/contract/mine/info/preview/{id} and .../orderCustomization/contract/view/{orderId}
 * (?token=, as the app opens them): the contract as a PDF.</li>
 * </ul>
 */
public class ClientOrderApi {

    static final String ORDERS = "orderCustomizations";
    static final String CONTRACTS = "contracts";
    private static final String MINE = "/client/market/mine/orderCustomization";
    private static final String[] STATUS_DESC = {"", "设计沟通中", "待支付定金", "待量房测量", "设计中", "待工厂报价",
            "设计出图待审核", "待签订合同", "待支付尾款", "生产中", "运输中", "安装中", "待验收", "待评价", "已完成"};

    public static void register(Router r, Store s) {
        r.post("/client/market/mine/cart/delete/{ids}", req -> {
            List<String> ids = Arrays.asList(req.vars.get("ids").split(","));
            synchronized (s) {
                s.rows("carts").removeIf(row -> num(row.get("memberId")) == req.userId() && ids.contains(text(row.get("id"))));
            }
            return null;
        }).auth();

        r.get("/client/platform/platformSetting/{id}", req -> {
            Map<String, Object> row = s.find("platformSettingValues", req.id);
            if (row == null) {
                throw new ApiError(404, "平台设置不存在");
            }
            return row;
        });

        r.get("/client/platform/platformHelp/{id}", req -> {
            Map<String, Object> help = s.find("platformHelps", req.id);
            if (help == null) {
                throw new ApiError(404, "帮助内容不存在");
            }
            return help;
        });

        r.get("/client/design/designer/select/page", req -> {
            String search = blank(req.param("searchValue"));
            String province = blank(req.param("province"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : s.rows("designers")) {
                Map<?, ?> location = d.get("location") instanceof Map ? (Map<?, ?>) d.get("location") : null;
                if (num(d.get("status")) != 1 || (search != null && !text(d.get("nickname")).contains(search))
                        || (province != null && location != null && !province.equals(text(location.get("province"))))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", d.get("id"));
                row.put("memberId", text(d.get("memberId")));
                row.put("nickname", d.get("nickname"));
                row.put("avatar", d.get("avatar"));
                row.put("gender", d.get("gender"));
                row.put("customerCount", text(d.get("customerCount")));
                row.put("score", d.get("score"));
                row.put("scoreLevel", d.get("score") == null ? "" : "评分" + text(d.get("score")));
                row.put("serviceStatus", num(d.get("online")) == 1 ? 1 : 2);
                row.put("workExperience", d.get("workExperience"));
                row.put("workYears", text(d.get("workYears")) + "年");
                row.put("memberInfo", Map.of("imId", "member_" + text(d.get("memberId"))));
                rows.add(row);
            }
            return page(rows, req.pageNum(), req.pageSize());
        });

        registerOrders(r, s);
        registerPayments(r, s);
        registerContracts(r, s);
    }

    // ---- orders

    private static void registerOrders(Router r, Store s) {
        r.post(MINE + "/add/intention", req -> {
            Map<String, Object> designer = s.find("designers", req.param("designerId"));
            if (designer == null) {
                throw new ApiError(500, "设计师不存在");
            }
            Map<String, Object> order = newOrder(req);
            order.put("orderType", 2);
            order.put("designerId", designer.get("id"));
            order.put("intentionMoney", intentionMoney(s));
            return text(s.insert(ORDERS, order).get("id"));
        }).auth();

        r.post(MINE + "/refund/intention", req -> {
            Map<String, Object> order = mine(s, req, req.param("orderId"));
            if (num(order.get("status")) != 1) {
                throw new ApiError(500, "当前订单不可退还意向金");
            }
            order.put("status", 20);
            order.put("refundReason", req.param("refundReason"));
            order.put("refundTime", now());
            return null;
        }).auth();

        r.post(MINE + "/add", req -> {
            Map<String, Object> designer = s.find("designers", req.param("designerId"));
            Map<String, Object> factory = s.find("factories", req.param("factoryId"));
            if (designer == null || factory == null) {
                throw new ApiError(500, "请选择设计师和工厂");
            }
            Map<String, Object> order = newOrder(req);
            order.put("orderType", 1);
            order.put("designerId", designer.get("id"));
            order.put("factoryId", factory.get("id"));
            order.put("addressId", req.longParam("addressId", 0));
            order.put("addressInfo", address(s, req.param("addressId")));
            order.put("planImage", req.body.get("planImage"));
            order.put("effectImage", req.body.get("effectImage"));
            return text(s.insert(ORDERS, order).get("id"));
        }).auth();

        r.post(MINE + "/add/v2", req -> {
            Map<String, Object> communication = s.find("designCommunications", req.param("communicationId"));
            if (communication == null || num(communication.get("memberId")) != req.userId()) {
                throw new ApiError(500, "设计沟通不存在");
            }
            Map<String, Object> order = newOrder(req);
            order.put("orderType", 1);
            order.put("status", 2);
            order.put("designerId", communication.get("designerId"));
            order.put("addressId", req.longParam("addressId", 0));
            order.put("addressInfo", address(s, req.param("addressId")));
            order.put("communicationId", communication.get("id"));
            List<Map<String, Object>> products = new ArrayList<>();
            BigDecimal goods = BigDecimal.ZERO;
            for (Object o : list(communication.get("itemList"))) {
                Map<?, ?> item = (Map<?, ?>) o;
                Map<String, Object> product = new LinkedHashMap<>();
                for (String k : new String[]{"productId", "productName", "productCount", "productPrice", "productSpecImg",
                        "productSpecName", "productSkuInfoDesc"}) {
                    product.put(k, item.get(k));
                }
                products.add(product);
                goods = goods.add(money(item.get("productPrice")).multiply(money(item.get("productCount") == null ? 1 : item.get("productCount"))));
            }
            order.put("productList", products);
            order.put("goodsAmount", goods);
            order.put("earnestMoney", communication.get("designEarnestMoney") != null
                    ? money(communication.get("designEarnestMoney")) : goods.multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.HALF_UP));
            Map<String, Object> stored = s.insert(ORDERS, order);
            communication.put("customizationOrderId", text(stored.get("id")));
            communication.put("orderStatus", 1);
            return text(stored.get("id"));
        }).auth();

        r.get(MINE + "/page", req -> {
            String statusIn = blank(req.param("statusIn"));
            List<String> statuses = statusIn == null ? null : Arrays.asList(statusIn.split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : s.rows(ORDERS)) {
                if (num(order.get("memberId")) == req.userId() && (statuses == null || statuses.contains(text(order.get("status"))))) {
                    rows.add(view(s, order));
                }
            }
            if ("createTime".equals(req.param("orderByColumn"))) {
                rows.sort((a, b) -> text(a.get("createTime")).compareTo(text(b.get("createTime"))));
                if ("false".equals(req.param("asc"))) {
                    java.util.Collections.reverse(rows);
                }
            }
            return page(rows, req.pageNum(), req.pageSize());
        }).auth();

        r.get(MINE + "/{id}", req -> view(s, mine(s, req, req.id))).auth();

        r.post(MINE + "/cancel", req -> {
            Map<String, Object> order = mine(s, req, req.param("orderId"));
            long status = num(order.get("status"));
            if (status != 1 && status != 2) {
                throw new ApiError(500, "当前订单状态不可取消");
            }
            order.put("status", 20);
            order.put("cancelTime", now());
            return null;
        }).auth();

        r.get(MINE + "/delivery/confirm/{id}", req -> step(s, req, 10, 11, "confirmReceiptTime", "订单未发货，不能确认收货")).auth();
        r.get(MINE + "/inspecting/confirm/{id}", req -> step(s, req, 12, 13, "confirmInspectingTime", "订单未到验收阶段")).auth();

        r.post(MINE + "/evaluate", req -> {
            Map<String, Object> order = mine(s, req, req.param("orderId"));
            if (num(order.get("status")) != 13) {
                throw new ApiError(500, "订单未到评价阶段");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("orderId", order.get("id"));
            row.put("memberId", req.userId());
            row.put("design", req.body.get("design"));
            row.put("production", req.body.get("production"));
            row.put("createTime", now());
            s.insert("orderEvaluates", row);
            order.put("designEvaluate", req.body.get("design"));
            order.put("productionEvaluate", req.body.get("production"));
            order.put("status", 14);
            order.put("completeTime", now());
            return null;
        }).auth();
    }

    private static Object step(Store s, Req req, int from, int to, String timeField, String refusal) {
        Map<String, Object> order = mine(s, req, req.id);
        if (num(order.get("status")) != from) {
            throw new ApiError(500, refusal);
        }
        order.put("status", to);
        order.put(timeField, now());
        return null;
    }

    // ---- payments

    private static void registerPayments(Router r, Store s) {
        r.post(MINE + "/pay/intention", req -> {
            Map<String, Object> order = mine(s, req, req.param("orderId"));
            if (num(order.get("status")) != 1) {
                throw new ApiError(500, "当前订单不需支付意向金");
            }
            order.put("cartIds", req.body.get("cartIds"));
            return pay(s, req, order, "intention", money(order.get("intentionMoney")), "意向金");
        }).auth();

        r.post(MINE + "/pay/earnestMoney", req -> {
            Map<String, Object> order = mine(s, req, req.param("orderId"));
            if (num(order.get("status")) != 2) {
                throw new ApiError(500, "当前订单不需支付定金");
            }
            return pay(s, req, order, "earnestMoney", money(order.get("earnestMoney")), "定金");
        }).auth();

        r.post(MINE + "/pay/finalPayment", req -> {
            Map<String, Object> order = mine(s, req, req.param("orderId"));
            if (num(order.get("status")) != 8) {
                throw new ApiError(500, "当前订单不需支付尾款");
            }
            return pay(s, req, order, "finalPayment", money(order.get("finalPaymentAmount")), "尾款");
        }).auth();
    }

    private static Map<String, Object> pay(Store s, Req req, Map<String, Object> order, String refType, BigDecimal amount, String subject) {
        long payMethod = req.longParam("payMethod", 0);
        if (payMethod != 1 && payMethod != 2) {
            throw new ApiError(500, "请选择支付方式");
        }
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("refType", refType);
        payment.put("refId", order.get("id"));
        payment.put("memberId", req.userId());
        payment.put("amount", amount);
        payment.put("payMethod", payMethod);
        payment.put("status", 1);
        payment.put("createTime", now());
        payment = s.insert("payments", payment);

        String nonce = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("paymentId", text(payment.get("id")));
        if (payMethod == 1) {
            Map<String, Object> wechat = new LinkedHashMap<>();
            wechat.put("appId", "wx-stand-in");
            wechat.put("partnerId", "stand-in");
            wechat.put("prepayId", "prepay-" + payment.get("id"));
            wechat.put("nonceStr", nonce);
            wechat.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay expects sign to be a signature computed over the other payment fields
            // with the merchant's key, and prepayId to come from WeChat's own order call. Here
            // sign is only the first 16 characters of the random nonce, upper-cased, and prepayId
            // is built from the payment id, so the WeChat SDK cannot start a payment with these
            // values.
            wechat.put("sign", nonce.substring(0, 16).toUpperCase(Locale.ROOT));
            data.put("wechat", wechat);
        } else {
            Map<String, Object> alipay = new LinkedHashMap<>();
            alipay.put("appId", "alipay-stand-in");
            alipay.put("method", "alipay.trade.app.pay");
            alipay.put("format", "JSON");
            alipay.put("charset", "utf-8");
            alipay.put("signType", "RSA2");
            alipay.put("timestamp", now());
            alipay.put("version", "1.0");
            alipay.put("notifyUrl", "http://127.0.0.1/pay/notify");
            alipay.put("bizContent", "{\"out_trade_no\":\"" + payment.get("id") + "\",\"total_amount\":\"" + amount
                    + "\",\"subject\":\"" + subject + "\"}");
            // Alipay expects sign to be a Base64 RSA2 (SHA256withRSA) signature over the sorted
            // request parameters, made with the merchant's private key. Here it is the random
            // nonce, and appId and both certificate serial numbers are fixed placeholder strings,
            // so the Alipay SDK cannot complete a payment from this answer.
            alipay.put("sign", nonce);
            alipay.put("appCertSn", "stand-in");
            alipay.put("alipayRootCertSn", "stand-in");
            data.put("alipay", alipay);
        }
        return data;
    }

    // ---- contracts

    private static void registerContracts(Router r, Store s) {
        r.get(MINE + "/contract/sign/{id}", req -> {
            Map<String, Object> order = mine(s, req, req.id);
            if (num(order.get("status")) != 7) {
                throw new ApiError(500, "当前订单不能签订合同");
            }
            Map<String, Object> contract = contractOf(s, order);
            contract.put("status", 2);
            contract.put("completeTime", now());
            order.put("status", 8);
            order.put("contractSignTime", now());
            return null;
        }).auth();

        r.get(MINE + "/contract/view/{id}", req -> {
            Map<String, Object> user = s.userForToken(req.param("token"));
            Map<String, Object> order = s.find(ORDERS, req.id);
            if (user == null || order == null || num(order.get("memberId")) != num(user.get("id"))) {
                throw new ApiError(404, "合同不存在");
            }
            return pdf(contractOf(s, order), order);
        });

        r.get("/client/contract/mine/info/page", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.rows(CONTRACTS)) {
                if (num(c.get("memberId")) == req.userId()) {
                    rows.add(c);
                }
            }
            rows.sort((a, b) -> text(b.get("createTime")).compareTo(text(a.get("createTime"))));
            return page(rows, req.pageNum(), req.pageSize());
        }).auth();

        r.get("/client/contract/mine/info/{id}", req -> myContract(s, req.id, req.userId())).auth();

        // The app opens the preview as a PDF URL, without its token (PDF viewers send no header).
        r.get("/client/contract/mine/info/preview/{id}", req -> {
            Map<String, Object> contract = s.find(CONTRACTS, req.id);
            if (contract == null) {
                throw new ApiError(404, "合同不存在");
            }
            return pdf(contract, s.find(ORDERS, contract.get("bizId")));
        });
    }

    private static Map<String, Object> myContract(Store s, String id, long memberId) {
        Map<String, Object> contract = s.find(CONTRACTS, id);
        if (contract == null || num(contract.get("memberId")) != memberId) {
            throw new ApiError(404, "合同不存在");
        }
        return contract;
    }

    /** The order's contract, drawn up (status 1) the first time it is asked for. */
    private static Map<String, Object> contractOf(Store s, Map<String, Object> order) {
        for (Map<String, Object> c : s.rows(CONTRACTS)) {
            if (text(c.get("bizId")).equals(text(order.get("id")))) {
                return c;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("memberId", order.get("memberId"));
        row.put("bizId", text(order.get("id")));
        row.put("name", "全屋定制合同");
        row.put("amount", text(order.get("orderAmount")));
        row.put("status", 1);
        row.put("createTime", now());
        row.put("completeTime", null);
        return s.insert(CONTRACTS, row);
    }

    private static Router.Download pdf(Map<String, Object> contract, Map<String, Object> order) {
        // The contract's name, order id, amount and status appear only in a PDF comment line. The
        // page object has no /Contents stream, so a viewer shows one blank A4 page of 595 by 842
        // points.
        String body = "%PDF-1.4\n% " + text(contract.get("name")) + " / order " + text(contract.get("bizId"))
                + " / amount " + text(contract.get("amount")) + (order == null ? "" : " / status " + text(order.get("status")))
                + "\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n";
        return Router.download("application/pdf", body.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers

    private static Map<String, Object> newOrder(Req req) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("memberId", req.userId());
        order.put("status", 1);
        order.put("subStatus", 0);
        order.put("createTime", now());
        return order;
    }

    /** The caller's order, or 404. */
    private static Map<String, Object> mine(Store s, Req req, String id) {
        Map<String, Object> order = s.find(ORDERS, id);
        if (order == null || num(order.get("memberId")) != req.userId()) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    /** An order as the app reads it: the stored row plus the designer's and factory's info and the status text. */
    private static Map<String, Object> view(Store s, Map<String, Object> order) {
        Map<String, Object> out = new LinkedHashMap<>(order);
        out.put("id", text(order.get("id")));
        long status = num(order.get("status"));
        out.put("statusDesc", status == 20 ? "已取消" : status == 21 ? "已关闭"
                : status > 0 && status < STATUS_DESC.length ? STATUS_DESC[(int) status] : "");
        Map<String, Object> designer = s.find("designers", order.get("designerId"));
        if (designer != null) {
            out.put("designerName", designer.get("nickname"));
            out.put("designerInfo", party(designer.get("id"), designer.get("memberId"), designer.get("nickname"), designer.get("avatar"), 22));
        }
        Map<String, Object> factory = s.find("factories", order.get("factoryId"));
        if (factory != null) {
            out.put("factoryName", factory.get("name"));
            out.put("factoryInfo", party(factory.get("id"), factory.get("id"), factory.get("name"), factory.get("cover"), 23));
        }
        Object earnest = order.get("earnestMoney");
        Object amount = order.get("orderAmount");
        if (out.get("finalPaymentAmount") == null && earnest != null && amount != null) {
            out.put("finalPaymentAmount", money(amount).subtract(money(earnest)));
        }
        return out;
    }

    private static Map<String, Object> party(Object id, Object baseId, Object nickname, Object avatar, int type) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", id);
        info.put("baseId", baseId);
        info.put("uid", text(baseId));
        info.put("nickname", nickname);
        info.put("avatar", avatar);
        info.put("type", type);
        info.put("imId", (type == 23 ? "factory_" : "member_") + text(baseId));
        return info;
    }

    /** The address the order is sent to, from "memberAddresses" when that collection holds it. */
    private static Map<String, Object> address(Store s, String addressId) {
        Map<String, Object> a = s.find("memberAddresses", addressId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", addressId == null ? null : Long.parseLong(addressId));
        if (a != null) {
            for (String k : new String[]{"name", "phone", "province", "city", "area", "detailAddress", "regionId"}) {
                info.put(k, a.get(k));
            }
            info.put("fullAddress", a.get("fullAddress") != null ? a.get("fullAddress")
                    : text(a.get("province")) + text(a.get("city")) + text(a.get("area")) + text(a.get("detailAddress")));
        }
        return info;
    }

    private static BigDecimal intentionMoney(Store s) {
        Map<String, Object> setting = s.find("platformSettingValues", 101);
        Object content = setting == null ? null : setting.get("content");
        return content instanceof Map ? money(((Map<?, ?>) content).get("customization")) : BigDecimal.ZERO;
    }

    private static Store.Page page(List<Map<String, Object>> rows, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) {
            return new Store.Page(rows, rows.size());
        }
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, rows.size());
        int to = (int) Math.min((long) from + pageSize, rows.size());
        return new Store.Page(new ArrayList<>(rows.subList(from, to)), rows.size());
    }

    private static List<?> list(Object o) {
        return o instanceof List ? (List<?>) o : new ArrayList<>();
    }

    private static BigDecimal money(Object o) {
        if (o == null || text(o).isEmpty()) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(text(o)).setScale(2, RoundingMode.HALF_UP);
    }

    private static String blank(String v) {
        return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? -1 : (long) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return Objects.toString(o, "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
