/*
 * Registers the home tab's routes on the router and answers each one by scanning the shared
 * Store's collections on every request. Factory, product and designer rows are copied and then
 * given counts, price ranges, seller or member info and follow marks that are worked out from the
 * other collections. Only the toggle routes and the cart add route write to the Store. The local
 * text helper prints whole doubles without a fraction, and num reads numbers from text, so ids
 * stored as 5.0 and "5" compare equal. pageOfList returns the whole list when pageNum or pageSize
 * is below 1.
 */
package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in: what the client's home tab and the pages it leads to read (search, factories, products,
 * designers and their works, the customized tab).
 * Reads the factory helper's "factories", "productSpus", "productCategories", "productProperties",
 * "productPropertyValues" and the designer helper's "designers", "artworks", "members"; keeps its own
 * "platformBanners", "platformVideos", "platformSettings", "factoryTags" (factoryId, tag 1-4),
 * "subscribes" and "memberCollects" (memberId, bizType, bizId) and "carts" (memberId, sellerId,
 * productSpu, productSku, productCount).
 * - GET /client/platform/platformBanner/list?module: the module's enabled banners by sort (data list).
 * - GET /client/platform/platformSetting: the platform settings (promoted video of the customized tab);
 *   data null while none are set.
 * - GET /client/media/platformVideo/page: the recommended videos, paged.
 * - GET /client/market/productSpu/page: listed products (status 2) filtered by categoryId, sellerId and
 *   searchValue (name contains); each with its price range, SKUs (property names looked up) and seller.
 * - GET /client/market/productSpu/hot/page: listed products, best-selling first.
 * - GET /client/factory/info/page: factories (status 0) filtered by tags and searchValue; uid is the
 *   seller id the factory's products carry (its id); fansCount counts its followers.
 * - GET /client/factory/info/{id}: one factory; subscribe 1/2 whether the caller follows it.
 * - POST /client/member/mine/subscribe/toggle {bizId, bizType}: follow/unfollow; data.status 1 now
 *   followed, 2 not. POST /client/member/mine/memberCollect/toggle: the same for collections (bizType 1
 *   follows the designer bizId, as a subscribe of bizType 22).
 * - POST /client/market/mine/cart/add {productSku[, productCount]}: puts the SKU into the caller's cart
 *   (adds to the count when it is there); GET /client/market/mine/cart/page?sellerId: the caller's
 *   cart grouped by seller; a line's status is 0 while its product is listed, 1 once delisted.
 * - GET /client/design/artwork/page: published works (status 1) filtered by designerId and searchValue, with the
 *   designer's info; orderByColumn/asc sort them.
 * - GET /client/design/designer/page (searchValue) and /client/design/designer/{id}: designers; the
 *   detail carries subscribe 1/2, counts and the member's IM id.
 */
public class ClientHomeApi {

    public static void register(Router r, Store s) {
        r.get("/client/platform/platformBanner/list", req -> {
            String module = req.param("module");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : s.rows("platformBanners")) {
                if ((module == null || module.equals(text(row.get("module")))) && num(row.get("status")) == 1) {
                    list.add(row);
                }
            }
            list.sort(Comparator.comparingLong(row -> num(row.get("sort"))));
            return list;
        });

        r.get("/client/platform/platformSetting", req -> {
            List<Map<String, Object>> rows = s.rows("platformSettings");
            return rows.isEmpty() ? null : rows.get(0);
        });

        r.get("/client/media/platformVideo/page", req ->
                s.page("platformVideos", row -> num(row.get("status")) == 1, req.pageNum(), req.pageSize()));

        r.get("/client/market/productSpu/page", req -> {
            String categoryId = blankToNull(req.param("categoryId"));
            String sellerId = blankToNull(req.param("sellerId"));
            String search = blankToNull(req.param("searchValue"));
            Store.Page page = s.page("productSpus", row -> num(row.get("status")) == 2
                            && (categoryId == null || categoryId.equals(text(row.get("categoryId"))))
                            && (sellerId == null || sellerId.equals(text(row.get("sellerId"))))
                            && (search == null || text(row.get("name")).toLowerCase().contains(search.toLowerCase())),
                    req.pageNum(), req.pageSize());
            return products(s, page.rows, page.total);
        });

        r.get("/client/market/productSpu/hot/page", req -> {
            List<Map<String, Object>> listed = new ArrayList<>();
            for (Map<String, Object> row : s.rows("productSpus")) {
                if (num(row.get("status")) == 2) {
                    listed.add(row);
                }
            }
            listed.sort((a, b) -> Long.compare(num(b.get("salesCount")), num(a.get("salesCount"))));
            Store.Page page = pageOfList(listed, req.pageNum(), req.pageSize());
            return products(s, page.rows, page.total);
        });

        r.get("/client/factory/info/page", req -> {
            String tags = blankToNull(req.param("tags"));
            String search = blankToNull(req.param("searchValue"));
            Store.Page page = s.page("factories", row -> num(row.get("status")) == 0
                            && (tags == null || hasTag(s, row.get("id"), tags))
                            && (search == null || text(row.get("name")).contains(search)),
                    req.pageNum(), req.pageSize());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : page.rows) {
                rows.add(factory(s, row, req));
            }
            return new Store.Page(rows, page.total);
        });

        r.get("/client/factory/info/{id}", req -> {
            Map<String, Object> row = s.find("factories", req.id);
            if (row == null) {
                throw new ApiError(404, "加工商不存在");
            }
            return factory(s, row, req);
        });

        r.post("/client/member/mine/subscribe/toggle", req -> toggle(s, "subscribes", req.param("bizType"), req)).auth();
        // bizType 1 (关注设计师) follows the designer: one of the caller's subscribes
        r.post("/client/member/mine/memberCollect/toggle", req -> "1".equals(req.param("bizType"))
                ? toggle(s, "subscribes", String.valueOf(DESIGNER), req)
                : toggle(s, "memberCollects", req.param("bizType"), req)).auth();

        r.post("/client/market/mine/cart/add", req -> {
            String skuId = blankToNull(req.param("productSku"));
            Map<String, Object> spu = null;
            Map<?, ?> sku = null;
            for (Map<String, Object> row : s.rows("productSpus")) {
                for (Map<?, ?> item : list(row.get("skuList"))) {
                    if (skuId != null && skuId.equals(text(item.get("id")))) {
                        spu = row;
                        sku = item;
                    }
                }
            }
            if (sku == null) {
                throw new ApiError(500, "商品规格不存在");
            }
            if (num(spu.get("status")) != 2) {
                throw new ApiError(500, "商品已下架");
            }
            long count = Math.max(1, req.longParam("productCount", 1));
            for (Map<String, Object> row : s.rows("carts")) {
                if (num(row.get("memberId")) == req.userId() && skuId.equals(text(row.get("productSku")))) {
                    row.put("productCount", num(row.get("productCount")) + count);
                    return null;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberId", req.userId());
            row.put("sellerId", text(spu.get("sellerId")));
            row.put("productSpu", spu.get("id"));
            row.put("productSku", sku.get("id"));
            row.put("productCount", count);
            row.put("status", 1);
            s.insert("carts", row);
            return null;
        }).auth();

        r.get("/client/market/mine/cart/page", req -> {
            String sellerId = blankToNull(req.param("sellerId"));
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> row : s.rows("carts")) {
                if (num(row.get("memberId")) != req.userId()
                        || (sellerId != null && !sellerId.equals(text(row.get("sellerId"))))) {
                    continue;
                }
                Map<String, Object> seller = s.find("factories", row.get("sellerId"));
                Map<String, Object> group = groups.computeIfAbsent(text(row.get("sellerId")), k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("memberId", req.userId());
                    g.put("sellerId", k);
                    g.put("sellerName", seller == null ? "" : seller.get("name"));
                    g.put("sellerAvatar", seller == null ? "" : seller.get("cover"));
                    g.put("productList", new ArrayList<Map<String, Object>>());
                    return g;
                });
                Map<String, Object> spu = s.find("productSpus", row.get("productSpu"));
                Map<?, ?> sku = null;
                for (Map<?, ?> item : list(spu == null ? null : spu.get("skuList"))) {
                    if (text(item.get("id")).equals(text(row.get("productSku")))) {
                        sku = item;
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", row.get("id"));
                item.put("productSpu", row.get("productSpu"));
                item.put("productSku", row.get("productSku"));
                item.put("productCount", row.get("productCount"));
                item.put("productName", spu == null ? "" : spu.get("name"));
                item.put("productCover", spu == null ? "" : spu.get("cover"));
                item.put("productSkuName", sku == null ? "" : sku.get("name"));
                item.put("productPrice", sku == null ? 0 : sku.get("price"));
                item.put("productSpec", sku == null ? "" : propertiesText(s, sku));
                item.put("status", spu != null && num(spu.get("status")) == 2 ? 0 : 1);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> products = (List<Map<String, Object>>) group.get("productList");
                products.add(item);
            }
            return pageOfList(new ArrayList<>(groups.values()), req.pageNum(), req.pageSize());
        }).auth();

        r.get("/client/design/artwork/page", req -> {
            String designerId = blankToNull(req.param("designerId"));
            String search = blankToNull(req.param("searchValue"));
            List<Map<String, Object>> works = new ArrayList<>();
            for (Map<String, Object> row : s.rows("artworks")) {
                if (num(row.get("status")) == 1
                        && (designerId == null || designerId.equals(text(row.get("designerId"))))
                        && (search == null || text(row.get("title")).contains(search) || text(row.get("descr")).contains(search))) {
                    works.add(row);
                }
            }
            sort(works, req);
            Store.Page page = pageOfList(works, req.pageNum(), req.pageSize());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : page.rows) {
                Map<String, Object> item = new LinkedHashMap<>(row);
                Map<String, Object> designer = s.find("designers", row.get("designerId"));
                item.put("designerInfo", designer == null ? null : designer(s, designer, req));
                rows.add(item);
            }
            return new Store.Page(rows, page.total);
        });

        r.get("/client/design/designer/page", req -> {
            String search = blankToNull(req.param("searchValue"));
            Store.Page page = s.page("designers", row -> num(row.get("status")) == 1
                            && (search == null || text(row.get("nickname")).contains(search)),
                    req.pageNum(), req.pageSize());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : page.rows) {
                rows.add(designer(s, row, req));
            }
            return new Store.Page(rows, page.total);
        });

        r.get("/client/design/designer/{id}", req -> {
            Map<String, Object> row = s.find("designers", req.id);
            if (row == null) {
                throw new ApiError(404, "设计师不存在");
            }
            return designer(s, row, req);
        });
    }

    // ---- follow / collect

    /** bizType of a follow of a factory (AttentionManager) and of a designer. */
    static final int FACTORY = 23;
    static final int DESIGNER = 22;
    /** bizType of a collected work (CollectionManager: 2 收藏作品). */
    static final int WORK = 2;

    private static Map<String, Object> toggle(Store s, String collection, String type, Req req) {
        String bizId = blankToNull(req.param("bizId"));
        String bizType = blankToNull(type);
        if (bizId == null || bizType == null) {
            throw new ApiError(500, "参数错误");
        }
        Map<String, Object> found = mark(s, collection, req.userId(), bizType, bizId);
        Map<String, Object> data = new LinkedHashMap<>();
        if (found != null) {
            s.delete(collection, found.get("id"));
            data.put("status", 2);
        } else {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberId", req.userId());
            row.put("bizType", Long.parseLong(bizType));
            row.put("bizId", Long.parseLong(bizId));
            s.insert(collection, row);
            data.put("status", 1);
        }
        return data;
    }

    private static Map<String, Object> mark(Store s, String collection, long memberId, Object bizType, Object bizId) {
        for (Map<String, Object> row : s.rows(collection)) {
            if (num(row.get("memberId")) == memberId && text(row.get("bizType")).equals(text(bizType))
                    && text(row.get("bizId")).equals(text(bizId))) {
                return row;
            }
        }
        return null;
    }

    private static long count(Store s, String collection, int bizType, Object bizId) {
        long n = 0;
        for (Map<String, Object> row : s.rows(collection)) {
            if (num(row.get("bizType")) == bizType && text(row.get("bizId")).equals(text(bizId))) {
                n++;
            }
        }
        return n;
    }

    // ---- rows as the app reads them

    private static Map<String, Object> factory(Store s, Map<String, Object> row, Req req) {
        Map<String, Object> item = new LinkedHashMap<>(row);
        item.put("uid", row.get("id"));
        item.put("fansCount", count(s, "subscribes", FACTORY, row.get("id")));
        item.put("online", 1);
        item.put("hasVR", false);
        item.put("subscribe", req.user != null && mark(s, "subscribes", req.userId(), FACTORY, row.get("id")) != null ? 1 : 2);
        BigDecimal min = null;
        BigDecimal max = null;
        for (Map<String, Object> spu : s.rows("productSpus")) {
            if (text(spu.get("sellerId")).equals(text(row.get("id"))) && num(spu.get("status")) == 2) {
                for (Map<?, ?> sku : list(spu.get("skuList"))) {
                    BigDecimal price = decimal(sku.get("price"));
                    if (price != null) {
                        min = min == null || price.compareTo(min) < 0 ? price : min;
                        max = max == null || price.compareTo(max) > 0 ? price : max;
                    }
                }
            }
        }
        item.put("minPrice", min == null ? BigDecimal.ZERO : min);
        item.put("maxPrice", max == null ? BigDecimal.ZERO : max);
        return item;
    }

    private static Store.Page products(Store s, List<Map<String, Object>> page, int total) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : page) {
            Map<String, Object> item = new LinkedHashMap<>(row);
            Map<String, Object> category = s.find("productCategories", row.get("categoryId"));
            item.put("categoryName", category == null ? "" : category.get("name"));
            BigDecimal min = null;
            BigDecimal max = null;
            List<Map<String, Object>> skus = new ArrayList<>();
            for (Map<?, ?> sku : list(row.get("skuList"))) {
                Map<String, Object> named = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : sku.entrySet()) {
                    named.put(String.valueOf(e.getKey()), e.getValue());
                }
                named.put("spuId", row.get("id"));
                named.put("sellerId", row.get("sellerId"));
                named.put("properties", properties(s, sku));
                named.put("propertiesText", propertiesText(s, sku));
                skus.add(named);
                BigDecimal price = decimal(sku.get("price"));
                if (price != null) {
                    min = min == null || price.compareTo(min) < 0 ? price : min;
                    max = max == null || price.compareTo(max) > 0 ? price : max;
                }
            }
            item.put("skuList", skus);
            item.put("minPrice", min == null ? BigDecimal.ZERO : min);
            item.put("maxPrice", max == null ? BigDecimal.ZERO : max);
            Map<String, Object> seller = s.find("factories", row.get("sellerId"));
            if (seller != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", seller.get("id"));
                info.put("baseId", seller.get("id"));
                info.put("type", FACTORY);
                info.put("uid", text(seller.get("id")));
                info.put("nickname", seller.get("name"));
                info.put("avatar", seller.get("cover"));
                info.put("imId", "factory_" + text(seller.get("id")));
                item.put("sellerInfo", info);
            }
            rows.add(item);
        }
        return new Store.Page(rows, total);
    }

    private static List<Map<String, Object>> properties(Store s, Map<?, ?> sku) {
        List<Map<String, Object>> named = new ArrayList<>();
        for (Map<?, ?> prop : list(sku.get("properties"))) {
            Map<String, Object> p = new LinkedHashMap<>();
            Map<String, Object> property = s.find("productProperties", prop.get("property"));
            Map<String, Object> value = s.find("productPropertyValues", prop.get("propertyValue"));
            p.put("property", prop.get("property"));
            p.put("propertyName", property == null ? "" : property.get("name"));
            p.put("propertyValue", prop.get("propertyValue"));
            p.put("propertyValueName", value == null ? "" : value.get("name"));
            named.add(p);
        }
        return named;
    }

    static String propertiesText(Store s, Map<?, ?> sku) {
        StringBuilder b = new StringBuilder();
        for (Map<String, Object> p : properties(s, sku)) {
            if (b.length() > 0) {
                b.append(' ');
            }
            b.append(p.get("propertyName")).append(':').append(p.get("propertyValueName"));
        }
        return b.toString();
    }

    private static Map<String, Object> designer(Store s, Map<String, Object> row, Req req) {
        Map<String, Object> item = new LinkedHashMap<>(row);
        long works = 0;
        long liked = 0;
        for (Map<String, Object> w : s.rows("artworks")) {
            if (text(w.get("designerId")).equals(text(row.get("id"))) && num(w.get("status")) == 1) {
                works++;
                liked += count(s, "memberCollects", WORK, w.get("id"));
            }
        }
        item.put("artworkCount", works);
        item.put("fansCount", num(row.get("fansCount")) + count(s, "subscribes", DESIGNER, row.get("id")));
        item.put("likedCount", liked);
        item.put("videoCount", 0);
        item.put("subscribe", req.user != null && mark(s, "subscribes", req.userId(), DESIGNER, row.get("id")) != null ? 1 : 2);
        Map<String, Object> member = s.find("members", row.get("memberId"));
        Map<String, Object> memberInfo = new LinkedHashMap<>();
        memberInfo.put("id", row.get("memberId"));
        memberInfo.put("imId", member == null ? "" : "member_" + text(member.get("id")));
        item.put("memberInfo", memberInfo);
        return item;
    }

    // ---- helpers

    private static boolean hasTag(Store s, Object factoryId, String tags) {
        for (Map<String, Object> row : s.rows("factoryTags")) {
            if (text(row.get("factoryId")).equals(text(factoryId))) {
                for (String t : tags.split(",")) {
                    if (t.trim().equals(text(row.get("tag")))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static void sort(List<Map<String, Object>> rows, Req req) {
        String column = blankToNull(req.param("orderByColumn"));
        if (column == null) {
            return;
        }
        String key = "createTime".equals(column) && !rows.isEmpty() && !rows.get(0).containsKey("createTime") ? "publishTime" : column;
        Comparator<Map<String, Object>> byColumn = Comparator.comparing(row -> text(row.get(key)));
        rows.sort("false".equals(req.param("asc")) ? byColumn.reversed() : byColumn);
    }

    private static Store.Page pageOfList(List<Map<String, Object>> all, int pageNo, int pageSize) {
        if (pageNo < 1 || pageSize < 1) {
            return new Store.Page(all, all.size());
        }
        int from = (int) Math.min((long) (pageNo - 1) * pageSize, all.size());
        int to = (int) Math.min((long) from + pageSize, all.size());
        return new Store.Page(new ArrayList<>(all.subList(from, to)), all.size());
    }

    private static List<Map<?, ?>> list(Object o) {
        List<Map<?, ?>> out = new ArrayList<>();
        if (o instanceof List) {
            for (Object item : (List<?>) o) {
                if (item instanceof Map) {
                    out.add((Map<?, ?>) item);
                }
            }
        }
        return out;
    }

    private static String blankToNull(String v) {
        return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
    }

    private static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return o == null ? "" : String.valueOf(o);
    }

    private static long num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).longValue();
        }
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal decimal(Object o) {
        if (o == null) {
            return null;
        }
        try {
            return new BigDecimal(String.valueOf(o));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
