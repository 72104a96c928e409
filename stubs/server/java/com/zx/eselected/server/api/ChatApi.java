package com.zx.eselected.server.api;

import com.tencent.imsdk.v2.IMCloud;
import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Server stand-in: chat and design communication (a member talking with a designer about a
 * design), and the IM messages the server sends into the chat.
 * <p>
 * Collections: "designCommunications" (memberId, designerId = the designer's role id, factoryId,
 * status, designStatus, orderStatus, designEarnestMoney, customizationOrderId, designOrderId,
 * refId, createTime, itemList, urged) and "designQuotations" (made at run time: the designer's
 * quotation "products" and valuation "appraisal" lines of a communication). Members and their role
 * records come from "members" (AuthApi); a member's IM id is "member_" + its id (as AuthApi issues).
 * <ul>
 * <li>GET /client/member/memberInfo/{role}/{id}: the role record of that type as [{baseId, id, name}] of the
 * member whose id, or else whose role record's own id, is {id} (empty when there is none).</li>
 * <li>GET /client/market/mine/designCommunication/member/{designerId}: the caller's communication
 * with that designer, opened (status 1) when there is none yet; opening it sends the designer the
 * "design_communicate" IM message.</li>
 * <li>GET .../designCommunication/designer/{memberId}: the calling designer's communication with that
 * member (data null when there is none).</li>
 * <li>GET .../designCommunication/urge/reply?communicationId=: the member urges the designer once
 * (an IM message to the designer); a second urge is refused.</li>
 * <li>POST /client/market/designer/orderDesign/add/appraisal and add/products: the designer's valuation
 * (by refId, in the body's customizationOrderId) and quotation (by customizationOrderId) lines;
 * each is stored and announced to the member by a "design_communication" IM message (status 23 with
 * the deposit = 5% of the valuation, status 5 for the quotation).</li>
 * <li>GET .../designCommunication/member/appraisal and member/quotation?customizationOrderId=: the
 * member reads the latest valuation / quotation (data null when there is none).</li>
 * <li>POST .../designCommunication/member/confirmQuotation {designOrderId, status}: records the
 * member's answer to the quotation.</li>
 * <li>GET .../designCommunication/member/renderings?designOrderId=: the designer's latest renderings
 * ("designRenderings", uploaded through DesignerApi) with the redesigns left (3 versions in all);
 * PUT .../member/confirm {designOrderId, status 1 = redesign, 2 = confirm}: records the answer and
 * tells the designer by IM.</li>
 * </ul>
 * IM messages go through the IM stand-in's server entry (IMCloud), custom data carrying the
 * "businessID" the app registered (IMUtil).
 */
public class ChatApi {

    static final String COMMUNICATIONS = "designCommunications";
    static final String QUOTATIONS = "designQuotations";
    private static final String MINE = "/client/market/mine/designCommunication";
    /** Design versions a customer gets: the first one and two redesigns. */
    static final int DESIGN_VERSIONS = 3;

    public static void register(Router r, Store s) {
        r.get("/client/member/memberInfo/{role}/{id}", req -> {
            synchronized (s) {
                List<Map<String, Object>> out = new ArrayList<>();
                int role = (int) num(req.vars.get("role"));
                Map<String, Object> member = s.find("members", req.vars.get("id"));
                if (member == null || roleId(member, role) < 0) {
                    member = memberOfRole(s, role, num(req.vars.get("id")));
                }
                long roleId = member == null ? -1 : roleId(member, role);
                if (roleId >= 0) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("baseId", num(member.get("id")));
                    row.put("id", roleId);
                    row.put("name", member.get("nickname"));
                    out.add(row);
                }
                return out;
            }
        }).auth();

        r.get(MINE + "/member/{id}", req -> {
            synchronized (s) {
                long memberId = req.userId();
                long designerId = num(req.id);
                Map<String, Object> designer = memberOfRole(s, 22, designerId);
                if (designer == null) {
                    throw new ApiError(404, "设计师不存在");
                }
                Map<String, Object> c = communication(s, memberId, designerId);
                if (c == null) {
                    c = open(s, memberId, designerId, designer);
                }
                return reply(s, c);
            }
        }).auth();

        r.get(MINE + "/designer/{id}", req -> {
            synchronized (s) {
                long designerId = callerRoleId(s, req, 22);
                Map<String, Object> c = communication(s, num(req.id), designerId);
                return c == null ? null : reply(s, c);
            }
        }).auth();

        r.get(MINE + "/urge/reply", req -> {
            synchronized (s) {
                Map<String, Object> c = s.find(COMMUNICATIONS, req.param("communicationId"));
                if (c == null || num(c.get("memberId")) != req.userId()) {
                    throw new ApiError(404, "设计沟通不存在");
                }
                if (Boolean.TRUE.equals(c.get("urged"))) {
                    throw new ApiError(400, "请勿重复催促");
                }
                c.put("urged", true);
                send(s, c.get("memberId"), designerMemberId(s, c), communicationData(c, 1),
                        "客户催促您尽快回复设计沟通", "催单提醒");
                return null;
            }
        }).auth();

        r.post("/client/market/designer/orderDesign/add/appraisal", req -> {
            synchronized (s) {
                long designerId = callerRoleId(s, req, 22);
                Map<String, Object> c = null;
                String refId = req.param("customizationOrderId");
                for (Map<String, Object> row : s.rows(COMMUNICATIONS)) {
                    if (refId != null && refId.equals(text(row.get("refId"))) && num(row.get("designerId")) == designerId) {
                        c = row;
                    }
                }
                if (c == null) {
                    throw new ApiError(404, "设计沟通不存在");
                }
                Map<String, Object> q = saveLines(s, c, "appraisal", req);
                BigDecimal earnest = money(q.get("total")).multiply(new BigDecimal("0.05")).setScale(2, RoundingMode.HALF_UP);
                c.put("designEarnestMoney", earnest.toPlainString());
                c.put("status", 2);
                send(s, designerMemberId(s, c), c.get("memberId"), communicationData(c, 23),
                        "设计师已发送估价清单，请确认并支付定金 ¥" + earnest.toPlainString(), "确认估价");
                return null;
            }
        }).auth();

        r.post("/client/market/designer/orderDesign/add/products", req -> {
            synchronized (s) {
                long designerId = callerRoleId(s, req, 22);
                String orderId = req.param("customizationOrderId");
                Map<String, Object> c = null;
                for (Map<String, Object> row : s.rows(COMMUNICATIONS)) {
                    if (orderId != null && !orderId.isEmpty() && orderId.equals(text(row.get("customizationOrderId")))
                            && num(row.get("designerId")) == designerId) {
                        c = row;
                    }
                }
                if (c == null) {
                    throw new ApiError(404, "设计沟通不存在");
                }
                saveLines(s, c, "products", req);
                c.put("status", 4);
                send(s, designerMemberId(s, c), c.get("memberId"), communicationData(c, 5),
                        "设计师已提交报价，请确认报价明细", "确认报价");
                return null;
            }
        }).auth();

        r.get(MINE + "/member/quotation", req -> {
            synchronized (s) {
                Map<String, Object> q = latest(s, req, "products", "customizationOrderId");
                if (q == null) {
                    return null;
                }
                Map<String, Object> c = s.find(COMMUNICATIONS, q.get("communicationId"));
                Map<String, Object> out = new LinkedHashMap<>();
                String total = money(q.get("total")).toPlainString();
                out.put("goodsTotalPrice", total);
                out.put("orderAmount", total);
                out.put("earnestMoney", money(c.get("designEarnestMoney")).toPlainString());
                out.put("purchaseContracts", "");
                out.put("quotationResult", q.get("resultList"));
                return out;
            }
        }).auth();

        r.get(MINE + "/member/appraisal", req -> {
            synchronized (s) {
                Map<String, Object> q = latest(s, req, "appraisal", "refId");
                if (q == null) {
                    return null;
                }
                Map<String, Object> c = s.find(COMMUNICATIONS, q.get("communicationId"));
                Map<String, Object> out = new LinkedHashMap<>();
                String total = money(q.get("total")).toPlainString();
                out.put("orderAmount", total);
                out.put("appraisalMoney", total);
                out.put("earnestMoney", money(c.get("designEarnestMoney")).toPlainString());
                out.put("purchaseContracts", "");
                out.put("quotationResult", q.get("resultList"));
                return out;
            }
        }).auth();

        r.get(MINE + "/member/renderings", req -> {
            synchronized (s) {
                Map<String, Object> c = byDesignOrder(s, req.param("designOrderId"), req.userId());
                Map<String, Object> latest = c == null ? null : latestRenderings(s, c);
                if (latest == null) {
                    return null;
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("remainderDesignVersion", String.valueOf(remainingVersions(s, c)));
                out.put("description", latest.get("description"));
                out.put("renderings", latest.get("renderings"));
                out.put("pdfs", latest.get("pdfs"));
                out.put("confirmStatus", num(latest.get("confirmStatus")));
                return out;
            }
        }).auth();

        r.put(MINE + "/member/confirm", req -> {
            synchronized (s) {
                Map<String, Object> c = byDesignOrder(s, req.param("designOrderId"), req.userId());
                Map<String, Object> latest = c == null ? null : latestRenderings(s, c);
                if (latest == null) {
                    throw new ApiError(404, "效果图不存在");
                }
                if (num(latest.get("confirmStatus")) == 2) {
                    throw new ApiError(400, "效果图已确认");
                }
                int status = req.intParam("status", 0);
                if (status == 1) {
                    if (remainingVersions(s, c) <= 0) {
                        throw new ApiError(400, "您已没有重新设计的机会");
                    }
                    latest.put("confirmStatus", 1);
                    send(s, c.get("memberId"), designerMemberId(s, c), communicationData(c, 1),
                            "客户希望重新设计效果图", "重新设计");
                    return null;
                } else if (status == 2) {
                    latest.put("confirmStatus", 2);
                    send(s, c.get("memberId"), designerMemberId(s, c), communicationData(c, 1),
                            "客户已确认效果图", "效果图已确认");
                    return null;
                }
                throw new ApiError(400, "状态错误");
            }
        }).auth();

        r.post(MINE + "/member/confirmQuotation", req -> {
            synchronized (s) {
                String designOrderId = req.param("designOrderId");
                Map<String, Object> c = null;
                for (Map<String, Object> row : s.rows(COMMUNICATIONS)) {
                    if (designOrderId != null && designOrderId.equals(text(row.get("designOrderId")))
                            && num(row.get("memberId")) == req.userId()) {
                        c = row;
                    }
                }
                if (c == null) {
                    throw new ApiError(404, "设计订单不存在");
                }
                c.put("quotationConfirmStatus", req.intParam("status", 0));
                return null;
            }
        }).auth();
    }

    /** The IM id of a member (as AuthApi issues it on login). */
    public static String imId(Object memberId) {
        return "member_" + num(memberId);
    }

    /**
     * Sends a custom IM message from one member to another (data holds the business id). Both
     * members' IM accounts are imported first with their nickname and avatar, as the IM service's
     * server API expects.
     */
    public static void send(Store s, Object fromMemberId, Object toMemberId, Map<String, Object> data,
                            String description, String title) {
        Map<String, Object> from = s.find("members", fromMemberId);
        Map<String, Object> to = s.find("members", toMemberId);
        if (from == null || to == null) {
            return;
        }
        for (Map<String, Object> m : new Map[]{from, to}) {
            IMCloud.importAccount(imId(m.get("id")), text(m.get("nickname")), text(m.get("avatar")));
        }
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("title", title);
        IMCloud.sendCustomMessage(imId(from.get("id")), imId(to.get("id")),
                Store.GSON.toJson(data).getBytes(StandardCharsets.UTF_8),
                description, Store.GSON.toJson(ext).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * For other parts' endpoints: tells the member of the design communication of that
     * customization order (with that designer) about a design step by a "design_communication" IM
     * message from the designer, e.g. status 7 after the renderings are uploaded.
     */
    public static void notifyDesignStep(Store s, String customizationOrderId, long designerId, int status,
                                        String description, String title) {
        synchronized (s) {
            for (Map<String, Object> c : s.rows(COMMUNICATIONS)) {
                if (customizationOrderId != null && customizationOrderId.equals(text(c.get("customizationOrderId")))
                        && num(c.get("designerId")) == designerId) {
                    send(s, designerMemberId(s, c), c.get("memberId"), communicationData(c, status), description, title);
                    return;
                }
            }
        }
    }

    /** The caller's communication with that design order, or null. */
    private static Map<String, Object> byDesignOrder(Store s, String designOrderId, long memberId) {
        for (Map<String, Object> c : s.rows(COMMUNICATIONS)) {
            if (designOrderId != null && designOrderId.equals(text(c.get("designOrderId")))
                    && num(c.get("memberId")) == memberId) {
                return c;
            }
        }
        return null;
    }

    /** The designer's latest upload of renderings ("designRenderings", DesignerApi) for the communication's order. */
    private static Map<String, Object> latestRenderings(Store s, Map<String, Object> c) {
        Map<String, Object> latest = null;
        for (Map<String, Object> row : s.rows("designRenderings")) {
            if (num(row.get("designerId")) == num(c.get("designerId"))
                    && (text(c.get("id")).equals(text(row.get("communicationId")))
                    || text(c.get("customizationOrderId")).equals(text(row.get("customizationOrderId"))))) {
                latest = row;
            }
        }
        return latest;
    }

    /** Redesigns still open: DESIGN_VERSIONS versions in all, one used by each upload. */
    private static int remainingVersions(Store s, Map<String, Object> c) {
        int uploads = 0;
        for (Map<String, Object> row : s.rows("designRenderings")) {
            if (num(row.get("designerId")) == num(c.get("designerId"))
                    && (text(c.get("id")).equals(text(row.get("communicationId")))
                    || text(c.get("customizationOrderId")).equals(text(row.get("customizationOrderId"))))) {
                uploads++;
            }
        }
        return Math.max(0, DESIGN_VERSIONS - uploads);
    }

    private static Map<String, Object> open(Store s, long memberId, long designerId, Map<String, Object> designer) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("memberId", memberId);
        row.put("designerId", designerId);
        row.put("factoryId", 0);
        row.put("status", 1);
        row.put("designStatus", 0);
        row.put("orderStatus", 0);
        row.put("designEarnestMoney", "0");
        row.put("customizationOrderId", "");
        row.put("designOrderId", "");
        row.put("createTime", now());
        row.put("itemList", new ArrayList<>());
        row = s.insert(COMMUNICATIONS, row);
        row.put("refId", String.valueOf(row.get("id")));

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("businessID", "design_communicate");
        data.put("status", 1);
        data.put("memberId", String.valueOf(memberId));
        data.put("communicationId", String.valueOf(row.get("id")));
        data.put("time", row.get("createTime"));
        send(s, memberId, designer.get("id"), data, "发起设计沟通服务", "设计沟通");
        return row;
    }

    /** The reply of a communication: the row with the designer's (and factory's) info. */
    private static Map<String, Object> reply(Store s, Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.remove("urged");
        out.put("id", text(c.get("id")));
        Map<String, Object> designer = memberOfRole(s, 22, num(c.get("designerId")));
        if (designer != null) {
            out.put("designerInfo", info(designer, num(c.get("designerId"))));
        }
        Map<String, Object> factory = memberOfRole(s, 23, num(c.get("factoryId")));
        if (factory != null) {
            out.put("factoryInfo", info(factory, num(c.get("factoryId"))));
        }
        return out;
    }

    private static Map<String, Object> info(Map<String, Object> member, long roleId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("avatar", member.get("avatar"));
        info.put("baseId", num(member.get("id")));
        info.put("id", roleId);
        info.put("imId", imId(member.get("id")));
        info.put("nickname", member.get("nickname"));
        return info;
    }

    private static Map<String, Object> communicationData(Map<String, Object> c, int status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("businessID", "design_communication");
        data.put("memberId", num(c.get("memberId")));
        data.put("communicationId", text(c.get("id")));
        data.put("designOrderId", text(c.get("designOrderId")));
        data.put("status", status);
        data.put("time", now());
        return data;
    }

    /** Stores the body's resultList as the communication's lines of that kind; "total" is their sum. */
    private static Map<String, Object> saveLines(Store s, Map<String, Object> c, String kind, Req req) {
        Object list = req.body.get("resultList");
        if (!(list instanceof List) || ((List<?>) list).isEmpty()) {
            throw new ApiError(400, "明细不能为空");
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : (List<?>) list) {
            if (!(o instanceof Map)) {
                throw new ApiError(400, "明细格式错误");
            }
            Map<?, ?> in = (Map<?, ?>) o;
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", (long) lines.size() + 1);
            line.put("productName", in.get("productName"));
            line.put("productDesignArea", money(in.get("productDesignArea")));
            line.put("pricingMethod", in.get("pricingMethod"));
            line.put("quantity", (int) num(in.get("quantity")));
            line.put("price", money(in.get("price")));
            line.put("productPrice", money(in.get("productPrice")));
            line.put("unit", in.get("unit"));
            total = total.add(money(in.get("productPrice")));
            lines.add(line);
        }
        Map<String, Object> q = new LinkedHashMap<>();
        q.put("communicationId", num(c.get("id")));
        q.put("kind", kind);
        q.put("customizationOrderId", text(c.get("customizationOrderId")));
        q.put("refId", text(c.get("refId")));
        q.put("createTime", req.param("createTime"));
        q.put("resultList", lines);
        q.put("total", total.setScale(2, RoundingMode.HALF_UP));
        return s.insert(QUOTATIONS, q);
    }

    /** The caller's latest lines of that kind for the order given in customizationOrderId (matched against key). */
    private static Map<String, Object> latest(Store s, Req req, String kind, String key) {
        String orderId = req.param("customizationOrderId");
        Map<String, Object> found = null;
        for (Map<String, Object> q : s.rows(QUOTATIONS)) {
            Map<String, Object> c = s.find(COMMUNICATIONS, q.get("communicationId"));
            if (kind.equals(q.get("kind")) && orderId != null && orderId.equals(text(q.get(key)))
                    && c != null && num(c.get("memberId")) == req.userId()) {
                found = q;
            }
        }
        return found;
    }

    private static Map<String, Object> communication(Store s, long memberId, long designerId) {
        for (Map<String, Object> row : s.rows(COMMUNICATIONS)) {
            if (num(row.get("memberId")) == memberId && num(row.get("designerId")) == designerId) {
                return row;
            }
        }
        return null;
    }

    private static Object designerMemberId(Store s, Map<String, Object> c) {
        Map<String, Object> designer = memberOfRole(s, 22, num(c.get("designerId")));
        return designer == null ? null : designer.get("id");
    }

    /** The role id of that type the caller holds, or an error when it holds none. */
    private static long callerRoleId(Store s, Req req, int type) {
        Map<String, Object> member = s.find("members", req.userId());
        long id = member == null ? -1 : roleId(member, type);
        if (id < 0) {
            throw new ApiError(403, "无权限");
        }
        return id;
    }

    /** The member holding the role record of that type and id, or null. */
    private static Map<String, Object> memberOfRole(Store s, int type, long roleId) {
        for (Map<String, Object> m : s.rows("members")) {
            if (roleId(m, type) == roleId && roleId >= 0) {
                return m;
            }
        }
        return null;
    }

    private static long roleId(Map<String, Object> member, int type) {
        Object roles = member.get("roles");
        if (roles instanceof List) {
            for (Object o : (List<?>) roles) {
                if (o instanceof Map && num(((Map<?, ?>) o).get("type")) == type) {
                    return num(((Map<?, ?>) o).get("id"));
                }
            }
        }
        return -1;
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : new BigDecimal(o.toString().trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal money(Object o) {
        try {
            return o == null ? BigDecimal.ZERO : new BigDecimal(o.toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? null : o.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
