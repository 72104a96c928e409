/*
 * Registers the Mine tab's routes on the router. Most are behind auth and read or change the Store
 * rows whose memberId matches req.userId. A row fetched by id that belongs to another member gives
 * the same 404 as a missing row. Paged lists go through cut, which returns every row when pageNum
 * or pageSize is below 1. latestFirst and marked build their lists newest first. recordHistory is
 * the public entry for other routes: it removes the member's earlier view of the same item before
 * adding a new one, so each item appears once. Here num turns text it cannot parse into -1, where
 * the home helper gives 0.
 */
package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Server stand-in: the client's Mine tab and the screens it opens.
 * <p>
 * Own collections: "memberAddresses" (memberId, name, phone, postCode, province, city, area,
 * detailAddress, regionId, lat, lon, defaultStatus 1/0, status), "histories" (memberId, bizType, bizId,
 * createTime: what the member viewed), "complaints" (memberId, orderId, type, content, phone, voucher,
 * status 1 待处理 / 2 处理中 / 3 处理完成, processList), "memberRealNames" (memberId, idCardName, idCardNo,
 * idCardPortrait, idCardNationalEmblem, auditStatus 0/1/2), "enterApplies" (memberId, role 21..25, the
 * form's fields, status 0 待审核), "platformNotices" (title, type 1/2, content, createTime),
 * "platformHelps" (the agreements and entry notices: title, content HTML), "platformContact",
 * "platformAppVersions" (version code, versionNo, versionDesc, url, fource).
 * Reads the login helper's "members", the home helper's "subscribes" and "memberCollects" (memberId,
 * bizType, bizId), and "designers", "factories", "artworks", "platformVideos", "factoryVideos",
 * "contracts". bizTypes: 22 designer, 23 factory, 2 work, 20 video.
 * <ul>
 * <li>member: POST memberInfo/optional {nickname, avatar} edits the caller; POST memberInfo/destroy
 * removes the caller's account (and its token); POST /client/logout ends the token;
 * POST memberInfo/alipayAuthorizationParams: the Alipay auth parameters of the app.</li>
 * <li>counters: memberCollect/count, subscribe/count, history/count, memberAddress/count,
 * /client/contract/mine/info/count: data is the caller's number of rows.</li>
 * <li>addresses: page, {id}, add, optional (edit), default/{id} (the only default), delete/{id};
 * name, phone and the region are required.</li>
 * <li>memberCollect/page/1 videos, /page/2 works; subscribe/page/1 designers, /page/2 factories;
 * history/page/1..4 designers, factories, works, videos; history/delete/{bizType}/{bizId}.</li>
 * <li>complaints: add {content, orderId, phone, type, voucher}, page, {id} with its process, delete/{id}.</li>
 * <li>real name: memberRealName/add {idCardName, idCardNo, idCardPortrait, idCardNationalEmblem}
 * (an 18-character ID number and both photos: approved at once, the member's realName set), using,
 * {id}, page.</li>
 * <li>entry applications: {factory,design,measure,install,inspecting}/mine/enterApply/add and /page;
 * one pending application per role; a real-name check is required.</li>
 * <li>platform: notice/page, notice/{id}, platformHelp/detail/{id}, platformHelp/list, listType, page,
 * contactUs, platformAppVersion/checkAppVersion (update when the store's highest version is above the
 * version sent).</li>
 * </ul>
 */
public class ClientMineApi {

    static final String MEMBER = "/client/member/mine";
    static final int DESIGNER = 22;
    static final int FACTORY = 23;
    static final int WORK = 2;
    static final int VIDEO = 20;

    public static void register(Router r, Store s) {
        // ---- the member
        r.post(MEMBER + "/memberInfo/optional", req -> {
            Map<String, Object> member = AuthApi.member(s, req);
            String nickname = req.param("nickname");
            String avatar = req.param("avatar");
            if (nickname != null) {
                if (nickname.trim().isEmpty()) {
                    throw new ApiError(400, "昵称不能为空");
                }
                member.put("nickname", nickname.trim());
            }
            if (avatar != null) {
                member.put("avatar", avatar);
            }
            return null;
        }).auth();

        r.post(MEMBER + "/memberInfo/destroy", req -> {
            Map<String, Object> member = AuthApi.member(s, req);
            s.delete("members", member.get("id"));
            s.revokeToken(req.token);
            return null;
        }).auth();

        r.post("/client/logout", req -> {
            s.revokeToken(req.token);
            return null;
        });

        r.post(MEMBER + "/memberInfo/alipayAuthorizationParams", req -> {
            Map<String, Object> member = AuthApi.member(s, req);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("apiname", "com.alipay.account.auth");
            data.put("appId", "2021000000000000");
            data.put("appName", "mc");
            data.put("authType", "AUTHACCOUNT");
            data.put("bizType", "openservice");
            data.put("method", "alipay.open.auth.sdk.code.get");
            data.put("pid", "2088000000000000");
            data.put("productId", "APP_FAST_LOGIN");
            data.put("scope", "kuaijie");
            data.put("sign", "");
            data.put("signType", "RSA2");
            data.put("targetId", "member" + member.get("id"));
            return data;
        }).auth();

        // ---- counters
        r.get(MEMBER + "/memberCollect/count", req -> count(s, "memberCollects", req.userId(), null)).auth();
        r.get(MEMBER + "/subscribe/count", req -> count(s, "subscribes", req.userId(), null)).auth();
        r.get(MEMBER + "/history/count", req -> count(s, "histories", req.userId(), null)).auth();
        r.get(MEMBER + "/memberAddress/count", req -> count(s, "memberAddresses", req.userId(), null)).auth();
        r.get("/client/contract/mine/info/count", req -> count(s, "contracts", req.userId(), null)).auth();

        // ---- addresses
        r.get(MEMBER + "/memberAddress/page", req ->
                s.page("memberAddresses", mine(req), req.pageNum(), req.pageSize())).auth();
        r.get(MEMBER + "/memberAddress/{id}", req -> {
            Map<String, Object> a = address(s, req);
            Map<String, Object> data = new LinkedHashMap<>(a);
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("province", a.get("province"));
            location.put("city", a.get("city"));
            location.put("area", a.get("area"));
            location.put("address", a.get("detailAddress"));
            location.put("lat", a.get("lat"));
            location.put("lon", a.get("lon"));
            data.put("location", location);
            return data;
        }).auth();
        r.post(MEMBER + "/memberAddress/add", req -> {
            Map<String, Object> row = addressFields(req, null);
            row.put("memberId", req.userId());
            row.put("status", 1);
            row.put("createTime", now());
            Map<String, Object> stored = s.insert("memberAddresses", row);
            if (num(stored.get("defaultStatus")) == 1) {
                makeDefault(s, req.userId(), stored.get("id"));
            }
            return stored.get("id");
        }).auth();
        r.post(MEMBER + "/memberAddress/optional", req -> {
            Map<String, Object> a = s.find("memberAddresses", req.param("id"));
            if (a == null || num(a.get("memberId")) != req.userId()) {
                throw new ApiError(404, "地址不存在");
            }
            a.putAll(addressFields(req, a));
            if (num(a.get("defaultStatus")) == 1) {
                makeDefault(s, req.userId(), a.get("id"));
            }
            return null;
        }).auth();
        r.post(MEMBER + "/memberAddress/default/{id}", req -> {
            Map<String, Object> a = address(s, req);
            makeDefault(s, req.userId(), a.get("id"));
            return null;
        }).auth();
        r.post(MEMBER + "/memberAddress/delete/{id}", req -> {
            Map<String, Object> a = address(s, req);
            s.delete("memberAddresses", a.get("id"));
            return null;
        }).auth();

        // ---- collections, follows, history
        r.get(MEMBER + "/memberCollect/page/{kind}", req -> {
            int kind = (int) parse(req.vars.get("kind"));
            int bizType = kind == 1 ? VIDEO : WORK;
            return marked(s, "memberCollects", req, bizType);
        }).auth();
        r.get(MEMBER + "/subscribe/page/{kind}", req -> {
            int kind = (int) parse(req.vars.get("kind"));
            return marked(s, "subscribes", req, kind == 1 ? DESIGNER : FACTORY);
        }).auth();
        r.get(MEMBER + "/history/page/{kind}", req -> {
            int kind = (int) parse(req.vars.get("kind"));
            int[] types = {DESIGNER, FACTORY, WORK, VIDEO};
            if (kind < 1 || kind > 4) {
                throw new ApiError(400, "参数错误");
            }
            return marked(s, "histories", req, types[kind - 1]);
        }).auth();
        r.post(MEMBER + "/history/delete/{bizType}/{bizId}", req -> {
            String bizType = req.vars.get("bizType");
            String bizId = req.vars.get("bizId");
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> row : s.rows("histories")) {
                if (num(row.get("memberId")) == req.userId() && text(row.get("bizType")).equals(bizType)
                        && text(row.get("bizId")).equals(bizId)) {
                    ids.add(row.get("id"));
                }
            }
            if (ids.isEmpty()) {
                throw new ApiError(404, "记录不存在");
            }
            for (Object id : ids) {
                s.delete("histories", id);
            }
            return null;
        }).auth();

        // ---- complaints
        r.post(MEMBER + "/complaint/add", req -> {
            String content = required(req, "content", "请输入投诉内容");
            String orderId = required(req, "orderId", "请选择订单");
            String type = required(req, "type", "请选择投诉类型");
            String phone = required(req, "phone", "请输入联系电话");
            Map<String, Object> order = s.find("orderCustomizations", orderId);
            if (order == null || num(order.get("memberId")) != req.userId()) {
                throw new ApiError(400, "订单不存在");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberId", req.userId());
            row.put("orderId", orderId);
            row.put("type", type);
            row.put("content", content);
            row.put("phone", phone);
            row.put("voucher", req.param("voucher"));
            row.put("status", 1);
            row.put("createTime", now());
            List<Object> process = new ArrayList<>();
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("content", "投诉已提交，等待平台处理");
            step.put("createTime", row.get("createTime"));
            step.put("state", 1);
            step.put("voucher", req.param("voucher"));
            process.add(step);
            row.put("processList", process);
            return s.insert("complaints", row).get("id");
        }).auth();
        r.get(MEMBER + "/complaint/page", req ->
                s.page("complaints", mine(req), req.pageNum(), req.pageSize())).auth();
        r.get(MEMBER + "/complaint/{id}", req -> complaint(s, req)).auth();
        r.post(MEMBER + "/complaint/delete/{id}", req -> {
            s.delete("complaints", complaint(s, req).get("id"));
            return null;
        }).auth();

        // ---- real name
        r.post(MEMBER + "/memberRealName/add", req -> {
            Map<String, Object> member = AuthApi.member(s, req);
            String name = required(req, "idCardName", "请输入真实姓名");
            String no = required(req, "idCardNo", "请输入身份证号码");
            if (!no.trim().matches("\\d{17}[\\dXx]")) {
                throw new ApiError(400, "身份证号码格式不正确");
            }
            String portrait = required(req, "idCardPortrait", "请上传身份证人像面");
            String emblem = required(req, "idCardNationalEmblem", "请上传身份证国徽面");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberId", member.get("id"));
            row.put("idCardName", name.trim());
            row.put("idCardNo", no.trim().toUpperCase(Locale.ROOT));
            row.put("idCardPortrait", portrait);
            row.put("idCardNationalEmblem", emblem);
            row.put("idCardValidity", "");
            row.put("auditStatus", 1);
            row.put("auditRemark", "");
            row.put("createTime", now());
            row.put("auditCompleteTime", now());
            Map<String, Object> stored = s.insert("memberRealNames", row);
            Map<String, Object> realName = new LinkedHashMap<>(stored);
            realName.put("realNameId", stored.get("id"));
            member.put("realName", realName);
            member.put("realNameStatus", 1);
            member.put("realNameTime", now());
            return stored.get("id");
        }).auth();
        r.get(MEMBER + "/memberRealName/using", req -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> row : s.rows("memberRealNames")) {
                if (num(row.get("memberId")) == req.userId()) {
                    latest = row;
                }
            }
            return latest;
        }).auth();
        r.get(MEMBER + "/memberRealName/page", req -> latestFirst(s, "memberRealNames", mine(req), req)).auth();
        r.get(MEMBER + "/memberRealName/{id}", req -> {
            Map<String, Object> row = s.find("memberRealNames", req.id);
            if (row == null || num(row.get("memberId")) != req.userId()) {
                throw new ApiError(404, "实名信息不存在");
            }
            return row;
        }).auth();

        // ---- entry applications
        String[][] roles = {{"factory", "23"}, {"design", "22"}, {"measure", "21"}, {"install", "24"}, {"inspecting", "25"}};
        for (String[] role : roles) {
            int type = Integer.parseInt(role[1]);
            String base = "/client/" + role[0] + "/mine/enterApply";
            r.post(base + "/add", req -> enterApply(s, req, type)).auth();
            r.get(base + "/page", req -> latestFirst(s, "enterApplies",
                    row -> num(row.get("memberId")) == req.userId() && num(row.get("role")) == type, req)).auth();
        }

        // ---- platform texts
        r.get("/client/platform/notice/page", req -> s.page("platformNotices", null, req.pageNum(), req.pageSize()));
        r.get("/client/platform/notice/{id}", req -> {
            Map<String, Object> row = s.find("platformNotices", req.id);
            if (row == null) {
                throw new ApiError(404, "公告不存在");
            }
            return row;
        });
        r.get("/client/platform/platformHelp/detail/{id}", req -> {
            Map<String, Object> row = s.find("platformHelps", req.id);
            if (row == null) {
                throw new ApiError(404, "帮助内容不存在");
            }
            return row;
        });
        r.get("/client/platform/platformHelp/list", req -> s.page("platformHelps", null, req.pageNum(), req.pageSize()));
        r.get("/client/platform/platformHelp/listType", req -> {
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> row : s.rows("platformHelps")) {
                if (row.get("type") != null && !types.contains(row.get("type"))) {
                    types.add(row.get("type"));
                }
            }
            return types;
        });
        r.get("/client/platform/platformHelp/page", req -> s.page("platformHelps", null, req.pageNum(), req.pageSize()));
        r.get("/client/platform/contactUs", req -> {
            List<Map<String, Object>> rows = s.rows("platformContact");
            return rows.isEmpty() ? null : rows.get(0);
        });
        r.post("/client/platform/platformAppVersion/checkAppVersion", req -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> row : s.rows("platformAppVersions")) {
                if (latest == null || num(row.get("version")) > num(latest.get("version"))) {
                    latest = row;
                }
            }
            boolean update = latest != null && num(latest.get("version")) > req.intParam("version", 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("update", update);
            data.put("fource", update && Boolean.TRUE.equals(latest.get("fource")));
            data.put("version", update ? num(latest.get("version")) : req.intParam("version", 0));
            data.put("versionNo", update ? text(latest.get("versionNo")) : "");
            data.put("versionDesc", update ? text(latest.get("versionDesc")) : "已是最新版本");
            data.put("url", update ? text(latest.get("url")) : "");
            return data;
        });
    }

    /** Records that the member viewed bizId (for other parts' detail routes: 22 designer, 23 factory, 2 work, 20 video). */
    public static void recordHistory(Store s, long memberId, int bizType, Object bizId) {
        for (Map<String, Object> row : new ArrayList<>(s.rows("histories"))) {
            if (num(row.get("memberId")) == memberId && num(row.get("bizType")) == bizType
                    && text(row.get("bizId")).equals(text(bizId))) {
                s.delete("histories", row.get("id"));
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("memberId", memberId);
        row.put("bizType", bizType);
        row.put("bizId", parse(text(bizId)));
        row.put("createTime", now());
        s.insert("histories", row);
    }

    private static Predicate<Map<String, Object>> mine(Req req) {
        long me = req.userId();
        return row -> num(row.get("memberId")) == me;
    }

    private static long count(Store s, String c, long memberId, Integer bizType) {
        long n = 0;
        for (Map<String, Object> row : s.rows(c)) {
            if (num(row.get("memberId")) == memberId && (bizType == null || num(row.get("bizType")) == bizType)) {
                n++;
            }
        }
        return n;
    }

    /** The caller's rows of c, newest first, paged. */
    private static Store.Page latestFirst(Store s, String c, Predicate<Map<String, Object>> filter, Req req) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> row : s.rows(c)) {
            if (filter.test(row)) {
                all.add(0, row);
            }
        }
        return cut(all, req);
    }

    private static Store.Page cut(List<Map<String, Object>> all, Req req) {
        int pageNum = req.pageNum();
        int pageSize = req.pageSize();
        if (pageNum < 1 || pageSize < 1) {
            return new Store.Page(all, all.size());
        }
        int from = Math.min((pageNum - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        return new Store.Page(new ArrayList<>(all.subList(from, to)), all.size());
    }

    // ---- addresses

    private static Map<String, Object> address(Store s, Req req) {
        Map<String, Object> a = s.find("memberAddresses", req.id);
        if (a == null || num(a.get("memberId")) != req.userId()) {
            throw new ApiError(404, "地址不存在");
        }
        return a;
    }

    /** The address fields of an add/edit body {name, phone, postCode, defaultStatus, location{...}}. */
    private static Map<String, Object> addressFields(Req req, Map<String, Object> old) {
        Map<String, Object> row = new LinkedHashMap<>();
        Map<?, ?> location = req.body.get("location") instanceof Map ? (Map<?, ?>) req.body.get("location") : null;
        String name = req.param("name");
        String phone = req.param("phone");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError(400, "请输入收货人");
        }
        if (phone == null || phone.trim().isEmpty()) {
            throw new ApiError(400, "请输入手机号码");
        }
        String province = location == null ? null : text(location.get("province"));
        String city = location == null ? null : text(location.get("city"));
        String area = location == null ? null : text(location.get("area"));
        String detail = location == null ? null : text(location.get("address"));
        if ((province == null || province.isEmpty()) && old == null) {
            throw new ApiError(400, "请选择所在地区");
        }
        if ((detail == null || detail.isEmpty()) && old == null) {
            throw new ApiError(400, "请输入详细地址");
        }
        row.put("name", name.trim());
        row.put("phone", phone.trim());
        row.put("postCode", req.param("postCode") == null ? "" : req.param("postCode"));
        row.put("defaultStatus", req.intParam("defaultStatus", old == null ? 0 : (int) num(old.get("defaultStatus"))));
        if (location != null) {
            // an edit without a newly picked region keeps the stored one
            putGiven(row, "province", province);
            putGiven(row, "city", city);
            putGiven(row, "area", area);
            putGiven(row, "detailAddress", detail);
            row.put("lat", location.get("lat"));
            row.put("lon", location.get("lon"));
        }
        return row;
    }

    private static void putGiven(Map<String, Object> row, String key, String value) {
        if (value != null && !value.isEmpty()) {
            row.put(key, value);
        }
    }

    /** Makes the address the member's only default one. */
    private static void makeDefault(Store s, long memberId, Object id) {
        for (Map<String, Object> row : s.rows("memberAddresses")) {
            if (num(row.get("memberId")) == memberId) {
                row.put("defaultStatus", text(row.get("id")).equals(text(id)) ? 1 : 0);
            }
        }
    }

    // ---- collections, follows, history

    /** The caller's marks of bizType in c (newest first) as the rows the list screens read. */
    private static Store.Page marked(Store s, String c, Req req, int bizType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> mark : s.rows(c)) {
            if (num(mark.get("memberId")) != req.userId() || num(mark.get("bizType")) != bizType) {
                continue;
            }
            Map<String, Object> row = view(s, req, bizType, mark.get("bizId"));
            if (row != null) {
                row.put("bizType", bizType);
                row.put("bizId", mark.get("bizId"));
                out.add(0, row);
            }
        }
        return cut(out, req);
    }

    private static Map<String, Object> view(Store s, Req req, int bizType, Object bizId) {
        if (bizType == DESIGNER) {
            Map<String, Object> d = s.find("designers", bizId);
            if (d == null) {
                return null;
            }
            Map<String, Object> row = new LinkedHashMap<>(d);
            row.put("fansCount", fans(s, DESIGNER, bizId));
            row.put("videoCount", 0);
            row.put("subscribe", followed(s, req, DESIGNER, bizId) ? 1 : 2);
            return row;
        }
        if (bizType == FACTORY) {
            Map<String, Object> f = s.find("factories", bizId);
            if (f == null) {
                return null;
            }
            Map<String, Object> row = new LinkedHashMap<>(f);
            row.put("uid", f.get("id"));
            row.put("score", f.get("score") == null ? 0 : f.get("score"));
            long videos = 0;
            for (Map<String, Object> v : s.rows("factoryVideos")) {
                if (text(v.get("factoryId")).equals(text(f.get("id")))) {
                    videos++;
                }
            }
            row.put("videoCount", videos);
            row.put("fansCount", fans(s, FACTORY, bizId));
            row.put("subscribe", followed(s, req, FACTORY, bizId) ? 1 : 2);
            return row;
        }
        if (bizType == WORK) {
            Map<String, Object> w = s.find("artworks", bizId);
            if (w == null) {
                return null;
            }
            Map<String, Object> row = new LinkedHashMap<>(w);
            row.put("collectStatus", collected(s, req, WORK, bizId) ? 1 : 2);
            return row;
        }
        Map<String, Object> v = s.find("platformVideos", bizId);
        if (v == null) {
            v = s.find("factoryVideos", bizId);
        }
        if (v == null) {
            return null;
        }
        Map<String, Object> row = new LinkedHashMap<>(v);
        long collects = 0;
        for (Map<String, Object> m : s.rows("memberCollects")) {
            if (num(m.get("bizType")) == VIDEO && text(m.get("bizId")).equals(text(bizId))) {
                collects++;
            }
        }
        row.put("collectCount", collects);
        return row;
    }

    private static long fans(Store s, int bizType, Object bizId) {
        long n = 0;
        for (Map<String, Object> m : s.rows("subscribes")) {
            if (num(m.get("bizType")) == bizType && text(m.get("bizId")).equals(text(bizId))) {
                n++;
            }
        }
        return n;
    }

    private static boolean followed(Store s, Req req, int bizType, Object bizId) {
        return has(s, "subscribes", req.userId(), bizType, bizId);
    }

    private static boolean collected(Store s, Req req, int bizType, Object bizId) {
        return has(s, "memberCollects", req.userId(), bizType, bizId);
    }

    private static boolean has(Store s, String c, long memberId, int bizType, Object bizId) {
        for (Map<String, Object> m : s.rows(c)) {
            if (num(m.get("memberId")) == memberId && num(m.get("bizType")) == bizType
                    && text(m.get("bizId")).equals(text(bizId))) {
                return true;
            }
        }
        return false;
    }

    // ---- complaints and applications

    private static Map<String, Object> complaint(Store s, Req req) {
        Map<String, Object> row = s.find("complaints", req.id);
        if (row == null || num(row.get("memberId")) != req.userId()) {
            throw new ApiError(404, "投诉不存在");
        }
        return row;
    }

    private static Object enterApply(Store s, Req req, int role) {
        Map<String, Object> member = AuthApi.member(s, req);
        if (num(member.get("realNameStatus")) != 1) {
            throw new ApiError(400, "请先完成实名认证");
        }
        if (AuthApi.roleId(member, role) != -1) {
            throw new ApiError(400, "您已入驻该身份");
        }
        for (Map<String, Object> row : s.rows("enterApplies")) {
            if (num(row.get("memberId")) == req.userId() && num(row.get("role")) == role && num(row.get("status")) == 0) {
                throw new ApiError(400, "您的入驻申请正在审核中");
            }
        }
        Map<?, ?> location = req.body.get("location") instanceof Map ? (Map<?, ?>) req.body.get("location") : null;
        if (location == null || text(location.get("province")).isEmpty() || text(location.get("address")).isEmpty()) {
            throw new ApiError(400, "请选择地址");
        }
        if (role == FACTORY) {
            required(req, "name", "请输入工厂名称");
            required(req, "businessLicense", "请上传营业执照");
        } else {
            required(req, "workYears", "请输入您的工作年限");
            required(req, "workExperience", "请输入您的工作经历");
        }
        Map<String, Object> row = new LinkedHashMap<>(req.body);
        row.put("memberId", req.userId());
        row.put("role", role);
        row.put("status", 0);
        row.put("auditRemark", "");
        row.put("createTime", now());
        return s.insert("enterApplies", row).get("id");
    }

    // ---- helpers

    private static String required(Req req, String name, String message) {
        String v = req.param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, message);
        }
        return v;
    }

    private static String text(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    private static long num(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : parse(text(o));
    }

    private static long parse(String v) {
        try {
            return (long) Double.parseDouble(v);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
