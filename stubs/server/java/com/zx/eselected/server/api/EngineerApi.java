package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Server stand-in: the three engineer roles' endpoints: measure engineer (role 21, collection
 * "measure_orders"), install engineer (24, "install_orders") and acceptance engineer (25,
 * "inspecting_orders"); their profiles ("engineer_profiles", one row per user and role) and the
 * cancellation of each role (the role leaves the member's roles, as AuthApi keeps them, and the
 * member is a client again).
 *
 * An order row has the shape of the app's order beans (id, status, createTime, bespeakTime,
 * arriveTime, completeTime, orderAmount, serviceUnitPrice, orderCustomizationInfo{name, phone,
 * orderType, addressInfo{...}, memberInfo{...}}, resultList[{orderProductId, orderProductInfo{...},
 * content (acceptance)}]) plus engineerId, the user id of the engineer it is assigned to.
 * Status: 1 待预约, 2 待上门, 3 待提交, 4 审核中, 5 待结算, 6 已结算, 7 重新提交, 20 已取消, 21 已关闭.
 * Book (1/2 -> 2, bespeakTime), arrive (2 -> 3, arriveTime), submit (3/7 -> 4, the results are
 * merged into resultList by orderProductId, whole kept, completeTime set).
 */
public class EngineerApi {

    /** One role's order paths and its collection. */
    static final class Role {
        final int role;
        final String orders;
        final String base;
        final String submit;
        final String info;
        final String optional;
        final String destroy;

        Role(int role, String orders, String base, String submit, String info, String optional, String destroy) {
            this.role = role;
            this.orders = orders;
            this.base = base;
            this.submit = submit;
            this.info = info;
            this.optional = optional;
            this.destroy = destroy;
        }
    }

    static final Role MEASURE = new Role(21, "measure_orders", "/client/market/measurer/orderMeasure",
            "/client/market/measurer/orderMeasure/submit",
            "/client/measure/mine/measurer/info", "/client/measure/mine/measurer/optional", "/client/measure/mine/measurer/destroy");
    static final Role INSTALL = new Role(24, "install_orders", "/client/market/installer/orderInstall",
            "/client/market/installer/orderInstall/submit",
            "/client/install/mine/installer/info", "/client/install/mine/installer/optional", "/client/member/mine/installer/destroy");
    static final Role INSPECT = new Role(25, "inspecting_orders", "/client/market/inspectingEngineer/orderInspecting",
            "/client/market/inspectingEngineer/orderInspecting/submit",
            "/client/inspecting/mine/engineer/info", "/client/inspecting/mine/engineer/optional", "/client/member/mine/engineer/destroy");

    static final String PROFILES = "engineer_profiles";

    /** Statuses that count as running in the summary. */
    static final Set<Long> RUNNING = new HashSet<>(Arrays.asList(1L, 2L, 3L, 4L, 7L));

    public static void register(Router r, Store s) {
        for (Role role : new Role[]{MEASURE, INSTALL, INSPECT}) {
            orders(r, s, role);
            profile(r, s, role);
        }
    }

    private static void orders(Router r, Store s, Role role) {
        r.get(role.base + "/page", req -> {
            Set<String> statusIn = csv(req.param("statusIn"));
            long me = req.userId();
            return s.page(role.orders, row -> num(row.get("engineerId")) == me
                    && (statusIn.isEmpty() || statusIn.contains(String.valueOf(num(row.get("status"))))), req.pageNum(), req.pageSize());
        }).auth();

        r.get(role.base + "/summary", req -> {
            long running = 0, waitSettle = 0, completed = 0;
            synchronized (s) {
                for (Map<String, Object> row : s.rows(role.orders)) {
                    if (num(row.get("engineerId")) != req.userId()) {
                        continue;
                    }
                    long st = num(row.get("status"));
                    if (RUNNING.contains(st)) {
                        running++;
                    } else if (st == 5) {
                        waitSettle++;
                    } else if (st == 6) {
                        completed++;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("runningCount", running);
            data.put("waitSettleCount", waitSettle);
            data.put("completedCount", completed);
            return data;
        }).auth();

        r.post(role.base + "/bespeak", req -> {
            String time = req.param("bespeakTime");
            if (time == null || time.trim().isEmpty()) {
                throw new ApiError(500, "预约上门时间不能为空");
            }
            synchronized (s) {
                Map<String, Object> order = mine(s, role, req, req.param("orderId"));
                long st = num(order.get("status"));
                if (st != 1 && st != 2) {
                    throw new ApiError(500, "订单当前状态不能预约上门时间");
                }
                order.put("bespeakTime", time);
                order.put("status", 2L);
            }
            return true;
        }).auth();

        r.post(role.base + "/arrive", req -> {
            synchronized (s) {
                Map<String, Object> order = mine(s, role, req, req.param("orderId"));
                if (num(order.get("status")) != 2) {
                    throw new ApiError(500, "订单当前状态不能确认上门");
                }
                order.put("arriveTime", now());
                order.put("status", 3L);
            }
            return true;
        }).auth();

        r.post(role.submit, req -> {
            synchronized (s) {
                Map<String, Object> order = mine(s, role, req, req.param("id"));
                long st = num(order.get("status"));
                if (st != 3 && st != 7) {
                    throw new ApiError(500, "订单当前状态不能提交结果");
                }
                Object results = req.body.get("resultList");
                if (!(results instanceof List) || ((List<?>) results).isEmpty()) {
                    throw new ApiError(500, "提交结果不能为空");
                }
                mergeResults(order, (List<?>) results);
                if (req.body.get("whole") != null) {
                    order.put("whole", req.body.get("whole"));
                }
                order.put("completeTime", now());
                order.put("status", 4L);
            }
            return true;
        }).auth();

        r.post(role.base + "/delete/{id}", req -> {
            synchronized (s) {
                for (String id : csv(req.id)) {
                    mine(s, role, req, id);
                    s.delete(role.orders, id);
                }
            }
            return true;
        }).auth();

        r.get(role.base + "/{id}", req -> mine(s, role, req, req.id)).auth();
    }

    /** Puts each submitted product result into the order's resultList entry of the same orderProductId. */
    @SuppressWarnings("unchecked")
    private static void mergeResults(Map<String, Object> order, List<?> results) {
        Object list = order.get("resultList");
        List<Object> stored = list instanceof List ? (List<Object>) list : new ArrayList<>();
        for (Object o : results) {
            if (!(o instanceof Map)) {
                continue;
            }
            Map<String, Object> result = (Map<String, Object>) o;
            String productId = text(result.get("orderProductId"));
            Map<String, Object> target = null;
            for (Object st : stored) {
                if (st instanceof Map && Objects.equals(productId, text(((Map<String, Object>) st).get("orderProductId")))) {
                    target = (Map<String, Object>) st;
                }
            }
            if (target == null) {
                target = new LinkedHashMap<>();
                stored.add(target);
            }
            for (Map.Entry<String, Object> e : result.entrySet()) {
                target.put(e.getKey(), e.getValue());
            }
        }
        order.put("resultList", stored);
    }

    private static void profile(Router r, Store s, Role role) {
        r.get(role.info, req -> profileOf(s, role, req)).auth();

        r.post(role.optional, req -> {
            synchronized (s) {
                Map<String, Object> p = profileOf(s, role, req);
                for (String key : new String[]{"avatar", "nickname", "workExperience", "location"}) {
                    if (req.body.containsKey(key)) {
                        if ("nickname".equals(key) && (req.body.get(key) == null || text(req.body.get(key)).trim().isEmpty())) {
                            throw new ApiError(500, "昵称不能为空");
                        }
                        p.put(key, req.body.get(key));
                    }
                }
            }
            return true;
        }).auth();

        r.post(role.destroy, req -> {
            synchronized (s) {
                Map<String, Object> member = AuthApi.member(s, req);
                Object roles = member.get("roles");
                if (roles instanceof List) {
                    ((List<?>) roles).removeIf(x -> x instanceof Map && num(((Map<?, ?>) x).get("type")) == role.role);
                }
                member.put("roleType", 20);
                Map<String, Object> p = profileOf(s, role, req);
                s.delete(PROFILES, p.get("id"));
            }
            return null;
        }).auth();
    }

    /** The caller's profile row for the role; made from the user row the first time. */
    private static Map<String, Object> profileOf(Store s, Role role, Req req) {
        synchronized (s) {
            for (Map<String, Object> row : s.rows(PROFILES)) {
                if (num(row.get("userId")) == req.userId() && num(row.get("role")) == role.role) {
                    return row;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", req.userId());
            row.put("role", (long) role.role);
            row.put("nickname", req.user.get("nickname"));
            row.put("avatar", req.user.get("avatar"));
            row.put("phone", req.user.get("phone"));
            row.put("workExperience", null);
            Map<String, Object> location = new LinkedHashMap<>();
            for (String key : new String[]{"province", "city", "area", "address", "lat", "lon"}) {
                location.put(key, null);
            }
            row.put("location", location);
            return s.insert(PROFILES, row);
        }
    }

    /** The order with that id assigned to the caller, else an error reply. */
    private static Map<String, Object> mine(Store s, Role role, Req req, String id) {
        if (id == null || id.trim().isEmpty()) {
            throw new ApiError(500, "订单ID不能为空");
        }
        Map<String, Object> order = s.find(role.orders, id.trim());
        if (order == null || num(order.get("engineerId")) != req.userId()) {
            throw new ApiError(500, "订单不存在");
        }
        return order;
    }

    static Set<String> csv(String v) {
        Set<String> out = new HashSet<>();
        if (v != null) {
            for (String p : v.split(",")) {
                if (!p.trim().isEmpty()) {
                    out.add(p.trim());
                }
            }
        }
        return out;
    }

    static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? -1 : (long) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? null : o.toString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
