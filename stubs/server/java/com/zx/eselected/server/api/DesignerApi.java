package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Server stand-in: the designer's side.
 * <p>
 * Collections: "designers" (the designer records; id = the member's type-22 role id, see
 * AuthApi.roleId), "orderDesigns" (design orders: designerId, status 1 待评估 .. 6 已完成, 7 重新设计,
 * 8 待报价, 20/21 已取消, orderCustomizationInfo, measureInfo, resultList), "artworks" (works:
 * designerId, status 1 published / 2 off the shelf, auditStatus), "sysDictData" (artwork_style,
 * artwork_type), and at run time
 * "designFiles" (uploaded files) and "designRenderings" (rendering / PDF submissions).
 * <ul>
 * <li>orderDesign page (statusIn, pageNum, pageSize), summary (running / waiting settlement /
 * completed counts), detail/{id}; evaluate records the estimated products of a 待评估 order and moves
 * it to 量尺中 (the app sends one request per product, so a 量尺中 order still takes rows); delete/{id}
 * cancels it; submit records the design and moves 待设计 to 审核中.</li>
 * <li>orderDesign/upload stores an uploaded file (served under orderDesign/file/) and answers its path; upload/renderings records the
 * renderings and PDFs of an order (its effectImage) and moves a 待设计 / 重新设计 order to 待确认 (4).</li>
 * <li>the signed-in designer's info and its edit; the designer cancellation (the member loses its
 * designer role and is back to a client).</li>
 * <li>my works: page (mediaType), add (two paths), detail, edit (two paths), status (on / off the
 * shelf), delete; the public work detail /client/design/artwork/{id}; the style and type dictionaries.</li>
 * </ul>
 * Every route except the dictionaries and the public work detail needs a signed-in designer.
 */
public class DesignerApi {

    private static final String ORDER = "/client/market/designer/orderDesign/";
    private static final String MINE_ARTWORK = "/client/design/mine/artwork/";

    public static void register(Router r, Store s) {
        // ---- design orders: the workbench lists and details, assessment, settlement and cancellation
        r.get(ORDER + "page", req -> {
            long designerId = designerId(s, req);
            List<String> statusIn = list(req.param("statusIn"));
            Store.Page all = s.page("orderDesigns", row -> text(row.get("designerId")).equals(String.valueOf(designerId))
                    && (statusIn.isEmpty() || statusIn.contains(text(row.get("status")))), 0, 0);
            String column = req.param("orderByColumn");
            List<Map<String, Object>> rows = new ArrayList<>(all.rows);
            if (column != null && !column.isEmpty()) {
                rows.sort((a, b) -> text(a.get(column)).compareTo(text(b.get(column))));
                if ("false".equals(req.param("asc"))) {
                    java.util.Collections.reverse(rows);
                }
            }
            int pageNum = req.pageNum();
            int pageSize = req.pageSize();
            if (pageNum < 1) {
                return new Store.Page(rows, rows.size());
            }
            int from = Math.min((pageNum - 1) * pageSize, rows.size());
            return new Store.Page(new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size()))), rows.size());
        }).auth();

        r.get(ORDER + "summary", req -> {
            long designerId = designerId(s, req);
            long running = 0;
            long waitSettle = 0;
            long completed = 0;
            for (Map<String, Object> row : s.rows("orderDesigns")) {
                if (!text(row.get("designerId")).equals(String.valueOf(designerId))) {
                    continue;
                }
                int status = num(row.get("status"));
                if (status == 5) {
                    waitSettle++;
                } else if (status == 6) {
                    completed++;
                } else if (status < 20) {
                    running++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("runningCount", running);
            data.put("waitSettleCount", waitSettle);
            data.put("completedCount", completed);
            return data;
        }).auth();

        r.get(ORDER + "detail/{id}", req -> order(s, req)).auth();

        r.post(ORDER + "evaluate", req -> {
            Map<String, Object> order = s.find("orderDesigns", req.param("id"));
            if (order == null || !mine(s, req, order)) {
                throw new ApiError(404, "订单不存在");
            }
            if (num(order.get("status")) > 2) {
                throw new ApiError(400, "订单当前状态不能评估");
            }
            Object products = req.body.get("productList");
            if (!(products instanceof List) || ((List<?>) products).isEmpty()) {
                throw new ApiError(400, "请添加评估商品");
            }
            // the rows of one submit come at once, each on its own handler thread
            synchronized (s) {
                List<Object> evaluated = new ArrayList<>();
                Object before = order.get("evaluateList");
                if (before instanceof List) {
                    evaluated.addAll((List<?>) before);
                }
                evaluated.addAll((List<?>) products);
                order.put("evaluateList", evaluated);
            }
            order.put("evaluatedTime", now());
            order.put("status", 2);
            return null;
        }).auth();

        r.post(ORDER + "delete/{id}", req -> {
            Map<String, Object> order = order(s, req);
            if (num(order.get("status")) >= 5) {
                throw new ApiError(400, "订单当前状态不能取消");
            }
            order.put("status", 20);
            return null;
        }).auth();

        r.get(ORDER + "submit", req -> submit(s, req)).auth();
        r.post(ORDER + "submit", req -> submit(s, req)).auth();

        Map<String, byte[]> contents = new java.util.concurrent.ConcurrentHashMap<>();
        r.post(ORDER + "upload", req -> {
            designerId(s, req);
            if (req.files.isEmpty()) {
                throw new ApiError(500, "上传文件不能为空");
            }
            Req.Part part = req.files.get(0);
            String name = part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName;
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 ? name.substring(dot + 1) : "";
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("fileName", name);
            file.put("contentType", part.contentType);
            file.put("size", part.bytes.length);
            file.put("status", req.param("status"));
            file.put("memberId", req.userId());
            file = s.insert("designFiles", file);
            String path = ORDER + "file/" + file.get("id") + "/" + java.net.URLEncoder.encode(name, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
            file.put("picPath", path);
            contents.put(String.valueOf(file.get("id")), part.bytes);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("domain", req.baseUrl);
            data.put("picPath", path);
            data.put("ext", ext);
            return data;
        }).auth();

        r.get(ORDER + "file/{id}/{name}", req -> {
            Map<String, Object> row = s.find("designFiles", req.id);
            byte[] bytes = contents.get(req.id);
            if (row == null || bytes == null) {
                throw new ApiError(404, "文件不存在");
            }
            return Router.download(String.valueOf(row.get("contentType")), bytes);
        });

        r.post(ORDER + "upload/renderings", req -> {
            long designerId = designerId(s, req);
            List<String> renderings = strings(req.body.get("renderings"));
            List<String> pdfs = strings(req.body.get("pdfs"));
            if (renderings.isEmpty() && pdfs.isEmpty()) {
                throw new ApiError(400, "请上传效果图");
            }
            Map<String, Object> row = new LinkedHashMap<>(req.body);
            row.put("designerId", designerId);
            s.insert("designRenderings", row);
            String customizationOrderId = req.param("customizationOrderId");
            for (Map<String, Object> order : s.rows("orderDesigns")) {
                if (customizationOrderId != null && text(order.get("designerId")).equals(String.valueOf(designerId))
                        && (customizationOrderId.equals(text(order.get("orderCustomizationId")))
                        || customizationOrderId.equals(text(order.get("id"))))) {
                    Map<String, Object> info = map(order, "orderCustomizationInfo");
                    List<Object> effect = new ArrayList<>();
                    for (String url : renderings) {
                        effect.add(file(url));
                    }
                    for (String url : pdfs) {
                        effect.add(file(url));
                    }
                    info.put("effectImage", effect);
                    int status = num(order.get("status"));
                    if (status == 3 || status == 7) {
                        order.put("status", 4);
                    }
                    order.put("designTime", now());
                }
            }
            return null;
        }).auth();

        // ---- the designer's own profile and its edit, and the cancellation of the designer account
        r.get("/client/design/mine/designer/info", req -> designer(s, req)).auth();

        r.post("/client/design/mine/designer/optional", req -> {
            Map<String, Object> designer = designer(s, req);
            for (String k : new String[]{"avatar", "nickname", "workExperience", "location"}) {
                if (req.body.containsKey(k)) {
                    designer.put(k, req.body.get(k));
                }
            }
            Map<String, Object> member = AuthApi.member(s, req);
            if (req.body.get("avatar") != null) {
                member.put("avatar", req.body.get("avatar"));
            }
            return null;
        }).auth();

        r.post("/client/member/mine/designer/destroy", req -> {
            Map<String, Object> designer = designer(s, req);
            Map<String, Object> member = AuthApi.member(s, req);
            Object roles = member.get("roles");
            if (roles instanceof List) {
                ((List<?>) roles).removeIf(role -> role instanceof Map && num(((Map<?, ?>) role).get("type")) == 22);
            }
            member.put("roleType", 20);
            designer.put("status", 0);
            designer.put("destroyTime", now());
            return null;
        }).auth();

        // ---- the designer's published works
        r.get(MINE_ARTWORK + "page", req -> {
            long designerId = designerId(s, req);
            String mediaType = req.param("mediaType");
            return s.page("artworks", row -> text(row.get("designerId")).equals(String.valueOf(designerId))
                            && (mediaType == null || mediaType.isEmpty() || "null".equals(mediaType)
                            || mediaType.equals(text(row.get("mediaType")))),
                    req.pageNum(), req.pageSize());
        }).auth();

        Router.Handler add = req -> {
            long designerId = designerId(s, req);
            String content = req.param("mediaContent");
            if (content == null || content.isEmpty()) {
                throw new ApiError(400, "请上传作品图片");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("designerId", designerId);
            putWork(s, row, req);
            row.put("status", req.body.get("status") == null ? 1 : num(req.body.get("status")));
            row.put("auditStatus", 1);
            row.put("publishTime", now());
            row.put("collectCount", 0);
            return s.insert("artworks", row).get("id");
        };
        r.post(MINE_ARTWORK + "add", add).auth();

        Router.Handler edit = req -> {
            Map<String, Object> row = myWork(s, req, req.id != null ? req.id : req.param("id"));
            putWork(s, row, req);
            if (req.body.get("status") != null) {
                row.put("status", num(req.body.get("status")));
            }
            return null;
        };
        r.post(MINE_ARTWORK + "optional", edit).auth();
        r.post(MINE_ARTWORK + "optional/{id}", edit).auth();

        r.get(MINE_ARTWORK + "{id}", req -> myWork(s, req, req.id)).auth();

        r.post(MINE_ARTWORK + "status/{id}/{status}", req -> {
            Map<String, Object> row = myWork(s, req, req.id);
            int status = Integer.parseInt(req.vars.get("status"));
            if (status != 1 && status != 2) {
                throw new ApiError(400, "状态错误");
            }
            row.put("status", status);
            return null;
        }).auth();

        r.post(MINE_ARTWORK + "delete/{id}", req -> {
            for (String id : list(req.id)) {
                myWork(s, req, id);
                s.delete("artworks", id);
            }
            return null;
        }).auth();

        r.get("/client/design/artwork/{id}", req -> {
            Map<String, Object> row = s.find("artworks", req.id);
            if (row == null) {
                throw new ApiError(404, "作品不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(row);
            data.put("designerInfo", s.find("designers", row.get("designerId")));
            data.put("collectStatus", s.page("memberCollects", m -> num(m.get("memberId")) == req.userId()
                    && num(m.get("bizType")) == 2 && text(req.id).equals(text(m.get("bizId"))), 0, 0).total > 0 ? 1 : 2);
            return data;
        });

        r.get("/client/system/sysDictData/list/type/artwork_style", req -> dict(s, "artwork_style"));
        r.get("/client/system/sysDictData/list/type/artwork_type", req -> dict(s, "artwork_type"));
    }

    /** The signed-in member's designer id; a member that is no designer gets an error. */
    static long designerId(Store s, Req req) {
        long id = AuthApi.roleId(AuthApi.member(s, req), 22);
        if (id < 0) {
            throw new ApiError(403, "当前账号不是设计师");
        }
        return id;
    }

    private static Map<String, Object> designer(Store s, Req req) {
        Map<String, Object> designer = s.find("designers", designerId(s, req));
        if (designer == null) {
            throw new ApiError(404, "设计师不存在");
        }
        return designer;
    }

    private static boolean mine(Store s, Req req, Map<String, Object> order) {
        return text(order.get("designerId")).equals(String.valueOf(designerId(s, req)));
    }

    private static Map<String, Object> order(Store s, Req req) {
        Map<String, Object> order = s.find("orderDesigns", req.id);
        if (order == null || !mine(s, req, order)) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    private static Object submit(Store s, Req req) {
        Map<String, Object> order = s.find("orderDesigns", req.param("id"));
        if (order == null || !mine(s, req, order)) {
            throw new ApiError(404, "订单不存在");
        }
        int status = num(order.get("status"));
        if (status != 3 && status != 7) {
            throw new ApiError(400, "订单当前状态不能提交设计");
        }
        if (req.body.get("resultList") != null) {
            order.put("designResult", req.body.get("resultList"));
        }
        order.put("quotation", req.body.get("quotation"));
        order.put("designTime", now());
        order.put("status", 4);
        return null;
    }

    private static Map<String, Object> myWork(Store s, Req req, String id) {
        Map<String, Object> row = s.find("artworks", id);
        if (row == null || !text(row.get("designerId")).equals(String.valueOf(designerId(s, req)))) {
            throw new ApiError(404, "作品不存在");
        }
        return row;
    }

    private static void putWork(Store s, Map<String, Object> row, Req req) {
        for (String k : new String[]{"title", "descr", "mediaContent", "mediaCover", "style", "type"}) {
            if (req.param(k) != null) {
                row.put(k, req.param(k));
            }
        }
        if (row.get("mediaCover") == null || text(row.get("mediaCover")).isEmpty()) {
            List<String> urls = list(text(row.get("mediaContent")));
            row.put("mediaCover", urls.isEmpty() ? "" : urls.get(0));
        }
        row.put("mediaType", req.body.get("mediaType") == null ? 1 : num(req.body.get("mediaType")));
        row.put("styleText", label(s, "artwork_style", text(row.get("style"))));
        row.put("typeText", label(s, "artwork_type", text(row.get("type"))));
    }

    private static List<Map<String, Object>> dict(Store s, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.rows("sysDictData")) {
            if (type.equals(row.get("type"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The labels of the comma-separated dictionary values (the app sends labels or values). */
    private static String label(Store s, String type, String values) {
        List<String> labels = new ArrayList<>();
        for (String v : list(values)) {
            for (Map<String, Object> row : dict(s, type)) {
                if (v.equals(text(row.get("value"))) || v.equals(text(row.get("label")))) {
                    labels.add(text(row.get("label")));
                }
            }
        }
        return String.join(",", labels);
    }

    private static Map<String, Object> file(String url) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("fileUrl", url);
        f.put("fileName", java.net.URLDecoder.decode(url.substring(url.lastIndexOf('/') + 1), java.nio.charset.StandardCharsets.UTF_8));
        int dot = url.lastIndexOf('.');
        f.put("fileType", dot >= 0 ? url.substring(dot + 1) : "");
        return f;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> row, String key) {
        Object v = row.get(key);
        if (!(v instanceof Map)) {
            v = new LinkedHashMap<String, Object>();
            row.put(key, v);
        }
        return (Map<String, Object>) v;
    }

    private static List<String> strings(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                if (o != null && !o.toString().isEmpty()) {
                    out.add(o.toString());
                }
            }
        }
        return out;
    }

    private static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String v : Arrays.asList(csv.split(","))) {
                if (!v.trim().isEmpty()) {
                    out.add(v.trim());
                }
            }
        }
        return out;
    }

    private static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(Object o) {
        try {
            return (int) Double.parseDouble(text(o));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
