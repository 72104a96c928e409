/*
 * Registers the factory side's HTTP handlers on the Router and serves every one of them from the
 * Store's in-memory collections, with no outside service behind them. Nearly every handler first
 * resolves the caller's factory through factory(). That method takes the id of the last type-23
 * entry in the member's roles and answers 403 when no factory row has that id or the row carries a
 * destroyTime. The quotation(), production(), ownProduct(), ownProperty() and ownValue() lookups
 * then answer 404 for a row that belongs to another factory. Status changes and edits are written
 * with put straight onto the row that Store.find or Store.insert returned. Some lists are fetched
 * whole with page size 0 and then sorted and sliced by pageOf(), where a page number or size below
 * 1 returns the full list.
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
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in: the factory (role 23) side.
 * <p>
 * The caller's factory is the "factories" row whose id is the id of the member's type-23 role
 * record (member "roles" [{type, id}], see AuthApi). Collections:
 * <ul>
 * <li>"factories": the factory's profile and information (name, cover, picUrls, registered*, location,
 * status 0 normal / 1 information incomplete / 2 blocked, depositAmount).</li>
 * <li>"orderQuotations": quotation requests to a factory (factoryId, status 1 待报价 2 已报价 20 已取消
 * 21 已关闭, designInfo, measureInfo, orderCustomizationInfo); submit prices one and makes it 已报价.</li>
 * <li>"orderProductions": production orders (factoryId, status 1 待生产 2 待发货 3 待收货 4 待结算 5 已完成
 * 20 已取消 21 已关闭, deliveryList); delivery appends an express company and number and makes it 待收货.</li>
 * <li>"expressCompanies": the express companies a delivery may name.</li>
 * <li>"productCategories", "productSpus": the market's categories and products; a factory's own
 * products have sellerId = its id. status 1 审核中 2 上架 3 下架, auditStatus 1 审核中 2 通过 3 驳回.</li>
 * <li>"productProperties", "productPropertyValues": a factory's SKU properties and their values.</li>
 * <li>"factoryVideos": the factory's videos (AddVideoActivity adds one).</li>
 * <li>"factoryDeposits": a factory's security deposit (status 1 待支付 2 待上传 3 待审核 4 已通过
 * 10 待重新上传, agreement file); "payments": payments made (every one stays unpaid, status 1).</li>
 * </ul>
 * Pages answer {code, msg, total, rows}; everything else {code, msg, data}. Errors: ApiError with the
 * message the app shows.
 */
public class FactoryApi {

    /** Uploaded deposit agreements by deposit id (the row keeps only the file name). */
    private static final Map<String, byte[]> AGREEMENTS = new ConcurrentHashMap<>();

    public static void register(Router r, Store s) {
        registerQuotations(r, s);
        registerProductions(r, s);
        registerInfo(r, s);
        registerProducts(r, s);
        registerProperties(r, s);
        registerDeposit(r, s);
        registerVideos(r, s);

        // The factory's part of cancelling the account (the app checks the phone code first).
        r.post("/client/member/mine/factory/destroy", req -> {
            Map<String, Object> factory = factory(s, req);
            Object roles = req.user.get("roles");
            if (roles instanceof List) {
                ((List<?>) roles).removeIf(role -> role instanceof Map && num(((Map<?, ?>) role).get("type")) == 23);
            }
            req.user.put("roleType", 20);
            factory.put("destroyTime", now());
            return null;
        }).auth();
    }

    // ---- quotations and the workbench summary

    private static void registerQuotations(Router r, Store s) {
        r.get("/client/market/mine/orderQuotation/page", req -> {
            String factoryId = text(factory(s, req).get("id"));
            Set<String> statusIn = statusIn(req);
            return s.page("orderQuotations", row -> factoryId.equals(text(row.get("factoryId")))
                            && (statusIn == null || statusIn.contains(text(row.get("status")))),
                    req.pageNum(), req.pageSize());
        }).auth();

        r.get("/client/market/mine/orderQuotation/{id}", req -> quotation(s, req, req.id)).auth();

        r.post("/client/market/mine/orderQuotation/submit", req -> {
            Map<String, Object> quotation = quotation(s, req, req.param("id"));
            if (num(quotation.get("status")) != 1) {
                throw new ApiError(500, "该报价单不是待报价状态");
            }
            Object lines = req.body.get("resultList");
            if (!(lines instanceof List) || ((List<?>) lines).isEmpty()) {
                throw new ApiError(500, "请填写报价");
            }
            for (Object line : (List<?>) lines) {
                Object price = line instanceof Map ? ((Map<?, ?>) line).get("productPrice") : null;
                if (decimal(price) == null || decimal(price).signum() <= 0) {
                    throw new ApiError(500, "报价金额有误");
                }
            }
            quotation.put("resultList", lines);
            quotation.put("status", 2);
            quotation.put("quotationTime", now());
            return null;
        }).auth();

        r.post("/client/market/mine/orderQuotation/delete/{id}", req -> {
            quotation(s, req, req.id);
            s.delete("orderQuotations", req.id);
            return null;
        }).auth();

        r.get("/client/market/factory/orderProduction/summary", req -> {
            String factoryId = text(factory(s, req).get("id"));
            long waitQuotation = 0;
            for (Map<String, Object> row : s.rows("orderQuotations")) {
                if (factoryId.equals(text(row.get("factoryId"))) && num(row.get("status")) == 1) {
                    waitQuotation++;
                }
            }
            long running = 0;
            long waitSettle = 0;
            long completed = 0;
            for (Map<String, Object> row : s.rows("orderProductions")) {
                if (!factoryId.equals(text(row.get("factoryId")))) {
                    continue;
                }
                long status = num(row.get("status"));
                if (status >= 1 && status <= 3) {
                    running++;
                } else if (status == 4) {
                    waitSettle++;
                } else if (status == 5) {
                    completed++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("waitQuotationCount", waitQuotation);
            data.put("runningCount", running);
            data.put("waitSettleCount", waitSettle);
            data.put("completedCount", completed);
            return data;
        }).auth();
    }

    private static Map<String, Object> quotation(Store s, Req req, String id) {
        Map<String, Object> quotation = s.find("orderQuotations", id);
        if (quotation == null || !text(factory(s, req).get("id")).equals(text(quotation.get("factoryId")))) {
            throw new ApiError(404, "报价单不存在");
        }
        return quotation;
    }

    // ---- production orders, delivery, express companies

    private static void registerProductions(Router r, Store s) {
        r.get("/client/market/factory/orderProduction/page", req -> {
            String factoryId = text(factory(s, req).get("id"));
            Set<String> statusIn = statusIn(req);
            Store.Page all = s.page("orderProductions", row -> factoryId.equals(text(row.get("factoryId")))
                    && (statusIn == null || statusIn.contains(text(row.get("status")))), 0, 0);
            List<Map<String, Object>> rows = new ArrayList<>(all.rows);
            if ("createTime".equals(req.param("orderByColumn"))) {
                Comparator<Map<String, Object>> byTime = Comparator.comparing(row -> text(row.get("createTime")));
                rows.sort("false".equals(req.param("asc")) ? byTime.reversed() : byTime);
            }
            return pageOf(rows, req.pageNum(), req.pageSize());
        }).auth();

        r.get("/client/market/factory/orderProduction/{id}", req -> production(s, req, req.id)).auth();

        r.post("/client/market/factory/orderProduction/delivery", req -> {
            Map<String, Object> order = production(s, req, req.param("orderId"));
            long status = num(order.get("status"));
            if (status < 1 || status > 3) {
                throw new ApiError(500, "当前订单状态不能发货");
            }
            String deliveryNo = req.param("deliveryNo");
            if (deliveryNo == null || deliveryNo.trim().isEmpty()) {
                throw new ApiError(500, "请输入物流单号");
            }
            Map<String, Object> company = s.find("expressCompanies", req.param("deliveryCompany"));
            if (company == null) {
                throw new ApiError(500, "请选择物流公司");
            }
            Map<String, Object> delivery = new LinkedHashMap<>();
            delivery.put("deliveryCompany", company.get("id"));
            delivery.put("deliveryCompanyName", company.get("name"));
            delivery.put("deliveryNo", deliveryNo.trim());
            delivery.put("deliveryTime", now());
            List<Object> list = new ArrayList<>();
            if (order.get("deliveryList") instanceof List) {
                list.addAll((List<?>) order.get("deliveryList"));
            }
            list.add(delivery);
            order.put("deliveryList", list);
            if (status != 3) {
                order.put("status", 3);
                order.put("deliveryTime", delivery.get("deliveryTime"));
            }
            return null;
        }).auth();

        r.get("/client/express/company/page", req -> s.page("expressCompanies", null, req.pageNum(), req.pageSize()));
    }

    private static Map<String, Object> production(Store s, Req req, String id) {
        Map<String, Object> order = s.find("orderProductions", id);
        if (order == null || !text(factory(s, req).get("id")).equals(text(order.get("factoryId")))) {
            throw new ApiError(404, "订单不存在");
        }
        return order;
    }

    // ---- the factory's information (its own tab) and profile (the Mine tab)

    private static final String[] INFO_FIELDS = {"cover", "picUrls", "name", "registeredTime", "registeredCapital",
            "corporationName", "companyScale", "registeredLocation", "businessScope", "location"};
    private static final String[] REQUIRED_INFO = {"cover", "picUrls", "name", "registeredCapital", "corporationName",
            "companyScale", "registeredLocation"};

    private static void registerInfo(Router r, Store s) {
        r.get("/client/factory/mine/info/info", req -> factory(s, req)).auth();
        r.get("/client/factory/mine/info", req -> factory(s, req)).auth();

        r.post("/client/factory/mine/info/optional", req -> {
            Map<String, Object> factory = factory(s, req);
            if (req.body.containsKey("name") && empty(req.body.get("name"))) {
                throw new ApiError(500, "名称不能为空");
            }
            for (String field : INFO_FIELDS) {
                if (req.body.containsKey(field)) {
                    factory.put(field, req.body.get(field));
                }
            }
            // Information left incomplete (status 1) becomes normal once every required field is
            // there; a blocked factory (2) stays blocked.
            if (num(factory.get("status")) == 1) {
                boolean complete = true;
                for (String field : REQUIRED_INFO) {
                    complete &= !empty(factory.get(field));
                }
                if (complete) {
                    factory.put("status", 0);
                }
            }
            return null;
        }).auth();
    }

    /** The caller's factory row. */
    static Map<String, Object> factory(Store s, Req req) {
        long factoryId = -1;
        Object roles = req.user == null ? null : req.user.get("roles");
        if (roles instanceof List) {
            for (Object role : (List<?>) roles) {
                if (role instanceof Map && num(((Map<?, ?>) role).get("type")) == 23) {
                    factoryId = num(((Map<?, ?>) role).get("id"));
                }
            }
        }
        Map<String, Object> factory = s.find("factories", factoryId);
        if (factory == null || factory.get("destroyTime") != null) {
            throw new ApiError(403, "您还不是工厂");
        }
        return factory;
    }

    // ---- categories and products

    private static void registerProducts(Router r, Store s) {
        r.get("/client/market/productCategory/page", req -> s.page("productCategories", null, req.pageNum(), req.pageSize()));

        r.get("/client/market/mine/productSpu/page", req -> {
            String sellerId = text(factory(s, req).get("id"));
            Store.Page page = s.page("productSpus", row -> sellerId.equals(text(row.get("sellerId"))),
                    req.pageNum(), req.pageSize());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : page.rows) {
                rows.add(listItem(s, row));
            }
            return pageOf(rows, page.total);
        }).auth();

        r.post("/client/market/mine/productSpu/create", req -> {
            Map<String, Object> factory = factory(s, req);
            if (num(factory.get("status")) != 0) {
                throw new ApiError(500, num(factory.get("status")) == 2 ? "您的账号已封禁" : "请先完善工厂资料");
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("sellerId", text(factory.get("id")));
            putProduct(s, product, req.body);
            product.put("code", "SPU" + System.currentTimeMillis());
            product.put("status", 2);
            product.put("auditStatus", 1);
            product.put("salesCount", 0);
            product.put("createTime", now());
            // once more on the stored row: the SKU ids are made from the id the store gives the product
            putProduct(s, s.insert("productSpus", product), req.body);
            return null;
        }).auth();

        r.post("/client/market/mine/productSpu/edit", req -> {
            Map<String, Object> product = ownProduct(s, req, req.param("id"));
            putProduct(s, product, req.body);
            return null;
        }).auth();

        r.post("/client/market/mine/productSpu/status/{id}/{status}", req -> {
            Map<String, Object> product = ownProduct(s, req, req.id);
            long target = num(req.vars.get("status"));
            long status = num(product.get("status"));
            if (!((status == 2 && target == 3) || (status == 3 && target == 2))) {
                throw new ApiError(500, "当前状态不允许上下架操作");
            }
            product.put("status", target);
            return null;
        }).auth();

        r.get("/client/market/productSpu/{id}", req -> {
            Map<String, Object> product = s.find("productSpus", req.id);
            if (product == null) {
                throw new ApiError(404, "产品不存在");
            }
            return detail(s, req, product);
        });
    }

    /** Checks and copies the product fields of a create/edit body (SkuItemCtrl/ProductAddActivity send them). */
    private static void putProduct(Store s, Map<String, Object> product, Map<String, Object> body) {
        if (empty(body.get("name"))) {
            throw new ApiError(500, "请输入产品名称");
        }
        if (s.find("productCategories", body.get("categoryId")) == null) {
            throw new ApiError(500, "请选择产品分类");
        }
        if (empty(body.get("cover"))) {
            throw new ApiError(500, "请上传产品封面");
        }
        Object skus = body.get("skuList");
        if (!(skus instanceof List) || ((List<?>) skus).isEmpty()) {
            throw new ApiError(500, "请添加产品款式");
        }
        List<Map<String, Object>> skuList = new ArrayList<>();
        long skuId = 1;
        for (Object o : (List<?>) skus) {
            Map<?, ?> sku = (Map<?, ?>) o;
            if (empty(sku.get("name"))) {
                throw new ApiError(500, "请完善款式名称");
            }
            BigDecimal price = decimal(sku.get("price"));
            if (price == null || price.signum() <= 0) {
                throw new ApiError(500, "款式价格信息有误");
            }
            Map<String, Object> stored = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : sku.entrySet()) {
                stored.put(String.valueOf(e.getKey()), e.getValue());
            }
            stored.put("id", sku.get("id") != null ? sku.get("id") : num(product.get("id")) * 100 + skuId);
            skuId++;
            skuList.add(stored);
        }
        for (String field : new String[]{"name", "categoryId", "cover", "picUrls", "descr", "videoUrl", "showStock",
                "productParam"}) {
            if (body.containsKey(field)) {
                product.put(field, body.get(field));
            }
        }
        product.put("skuList", skuList);
    }

    private static Map<String, Object> ownProduct(Store s, Req req, String id) {
        Map<String, Object> product = s.find("productSpus", id);
        if (product == null || !text(factory(s, req).get("id")).equals(text(product.get("sellerId")))) {
            throw new ApiError(404, "产品不存在");
        }
        return product;
    }

    /** A product row of the factory's list: its fields with category name, price range and SKU count. */
    private static Map<String, Object> listItem(Store s, Map<String, Object> product) {
        Map<String, Object> item = new LinkedHashMap<>(product);
        item.remove("skuList");
        Map<String, Object> category = s.find("productCategories", product.get("categoryId"));
        item.put("categoryName", category == null ? "" : category.get("name"));
        BigDecimal min = null;
        BigDecimal max = null;
        int count = 0;
        if (product.get("skuList") instanceof List) {
            for (Object o : (List<?>) product.get("skuList")) {
                BigDecimal price = decimal(((Map<?, ?>) o).get("price"));
                count++;
                if (price != null) {
                    min = min == null || price.compareTo(min) < 0 ? price : min;
                    max = max == null || price.compareTo(max) > 0 ? price : max;
                }
            }
        }
        item.put("minPrice", min == null ? BigDecimal.ZERO : min);
        item.put("maxPrice", max == null ? BigDecimal.ZERO : max);
        item.put("skuCount", count);
        return item;
    }

    /**
     * The product detail (ProductDetailBean.DataBean): property names filled into each SKU; collectStatus 1 when
     * the caller has collected it (a "memberCollects" row of bizType 3), else 2.
     */
    private static Map<String, Object> detail(Store s, Req req, Map<String, Object> product) {
        Map<String, Object> data = listItem(s, product);
        List<Map<String, Object>> skuList = new ArrayList<>();
        if (product.get("skuList") instanceof List) {
            for (Object o : (List<?>) product.get("skuList")) {
                Map<String, Object> sku = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    sku.put(String.valueOf(e.getKey()), e.getValue());
                }
                List<Map<String, Object>> properties = new ArrayList<>();
                if (sku.get("properties") instanceof List) {
                    for (Object p : (List<?>) sku.get("properties")) {
                        Map<?, ?> prop = (Map<?, ?>) p;
                        Map<String, Object> named = new LinkedHashMap<>();
                        named.put("property", prop.get("property"));
                        named.put("propertyValue", prop.get("propertyValue"));
                        Map<String, Object> property = s.find("productProperties", prop.get("property"));
                        Map<String, Object> value = s.find("productPropertyValues", prop.get("propertyValue"));
                        named.put("propertyName", property == null ? "" : property.get("name"));
                        named.put("propertyValueName", value == null ? "" : value.get("name"));
                        properties.add(named);
                    }
                }
                sku.put("properties", properties);
                sku.put("propertiesText", ClientHomeApi.propertiesText(s, sku));
                skuList.add(sku);
            }
        }
        data.put("skuList", skuList);
        long memberId = req.userId();
        int collects = s.page("memberCollects", row -> num(row.get("memberId")) == memberId && num(row.get("bizType")) == 3
                && text(product.get("id")).equals(text(row.get("bizId"))), 0, 0).total;
        data.put("collectStatus", collects > 0 ? 1 : 2);
        return data;
    }

    // ---- SKU properties and their values

    private static void registerProperties(Router r, Store s) {
        r.get("/client/market/mine/productProperty/page", req -> {
            String sellerId = text(factory(s, req).get("id"));
            String search = req.param("searchValue");
            boolean all = search == null || search.isEmpty() || "null".equals(search);
            return s.page("productProperties", row -> sellerId.equals(text(row.get("sellerId")))
                            && (all || text(row.get("name")).contains(search) || text(row.get("code")).contains(search)),
                    req.pageNum(), req.pageSize());
        }).auth();

        r.get("/client/market/mine/productProperty/count", req -> {
            String sellerId = text(factory(s, req).get("id"));
            return s.page("productProperties", row -> sellerId.equals(text(row.get("sellerId"))), 0, 0).total;
        }).auth();

        r.get("/client/market/mine/productProperty/{id}", req -> ownProperty(s, req, req.id)).auth();

        r.post("/client/market/mine/productProperty/add", req -> {
            String sellerId = text(factory(s, req).get("id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sellerId", sellerId);
            checkProperty(s, sellerId, null, req.param("code"), req.param("name"));
            row.put("code", req.param("code").trim());
            row.put("name", req.param("name").trim());
            row.put("status", 1);
            s.insert("productProperties", row);
            return null;
        }).auth();

        Router.Handler editProperty = req -> {
            Map<String, Object> property = ownProperty(s, req, req.param("id"));
            String code = req.param("code") == null ? text(property.get("code")) : req.param("code");
            String name = req.param("name") == null ? text(property.get("name")) : req.param("name");
            checkProperty(s, text(property.get("sellerId")), text(property.get("id")), code, name);
            property.put("code", code.trim());
            property.put("name", name.trim());
            return null;
        };
        r.post("/app/market/productProperty/mine/optional", editProperty).auth();
        r.post("/client/market/mine/productProperty/optional", editProperty).auth();

        r.post("/client/market/mine/productProperty/delete/{id}", req -> {
            ownProperty(s, req, req.id);
            s.delete("productProperties", req.id);
            s.rows("productPropertyValues").removeIf(v -> req.id.equals(text(v.get("propertyId"))));
            return null;
        }).auth();

        r.get("/client/market/mine/productPropertyValue/page", req -> {
            String sellerId = text(factory(s, req).get("id"));
            String propertyId = req.param("propertyId");
            Set<String> propertyIdIn = split(req.param("propertyIdIn"));
            List<Map<String, Object>> rows = new ArrayList<>(s.page("productPropertyValues", row -> {
                Map<String, Object> property = s.find("productProperties", row.get("propertyId"));
                return property != null && sellerId.equals(text(property.get("sellerId")))
                        && (propertyId == null || propertyId.equals(text(row.get("propertyId"))))
                        && (propertyIdIn == null || propertyIdIn.contains(text(row.get("propertyId"))));
            }, 0, 0).rows);
            rows.sort(Comparator.comparingLong(row -> num(row.get("sort"))));
            return pageOf(rows, req.pageNum(), req.pageSize());
        }).auth();

        r.post("/client/market/mine/productPropertyValue/add", req -> {
            Map<String, Object> property = ownProperty(s, req, req.param("propertyId"));
            checkValue(s, text(property.get("id")), null, req.param("name"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("propertyId", property.get("id"));
            row.put("name", req.param("name").trim());
            row.put("sort", req.longParam("sort", 0));
            row.put("status", req.longParam("status", 1));
            s.insert("productPropertyValues", row);
            return null;
        }).auth();

        r.post("/client/market/mine/productPropertyValue/optional", req -> {
            Map<String, Object> value = ownValue(s, req, req.param("id"));
            String name = req.param("name");
            checkValue(s, text(value.get("propertyId")), text(value.get("id")), name);
            value.put("name", name.trim());
            if (req.param("sort") != null) {
                value.put("sort", req.longParam("sort", 0));
            }
            return null;
        }).auth();

        r.post("/client/market/mine/productPropertyValue/delete/{id}", req -> {
            ownValue(s, req, req.id);
            s.delete("productPropertyValues", req.id);
            return null;
        }).auth();
    }

    private static void checkProperty(Store s, String sellerId, String selfId, String code, String name) {
        if (empty(code)) {
            throw new ApiError(500, "请输入规格编码");
        }
        if (empty(name)) {
            throw new ApiError(500, "请输入规格名称");
        }
        for (Map<String, Object> row : s.rows("productProperties")) {
            if (sellerId.equals(text(row.get("sellerId"))) && !text(row.get("id")).equals(selfId)
                    && name.trim().equals(text(row.get("name")))) {
                throw new ApiError(500, "规格名称已存在");
            }
        }
    }

    private static void checkValue(Store s, String propertyId, String selfId, String name) {
        if (empty(name)) {
            throw new ApiError(500, "请输入规格值");
        }
        for (Map<String, Object> row : s.rows("productPropertyValues")) {
            if (propertyId.equals(text(row.get("propertyId"))) && !text(row.get("id")).equals(selfId)
                    && name.trim().equals(text(row.get("name")))) {
                throw new ApiError(500, "规格值已存在");
            }
        }
    }

    private static Map<String, Object> ownProperty(Store s, Req req, String id) {
        Map<String, Object> property = s.find("productProperties", id);
        if (property == null || !text(factory(s, req).get("id")).equals(text(property.get("sellerId")))) {
            throw new ApiError(404, "规格不存在");
        }
        return property;
    }

    private static Map<String, Object> ownValue(Store s, Req req, String id) {
        Map<String, Object> value = s.find("productPropertyValues", id);
        if (value == null) {
            throw new ApiError(404, "规格值不存在");
        }
        ownProperty(s, req, text(value.get("propertyId")));
        return value;
    }

    // ---- the security deposit

    private static void registerDeposit(Router r, Store s) {
        r.get("/client/factory/mine/deposit/info", req -> deposit(s, factory(s, req))).auth();

        r.get("/client/factory/mine/deposit/factoryDepositAmount", req -> amount(factory(s, req).get("depositAmount"))).auth();

        r.post("/client/factory/mine/deposit/payment", req -> {
            Map<String, Object> factory = factory(s, req);
            long payMethod = req.longParam("payMethod", 0);
            if (payMethod != 1 && payMethod != 2) {
                throw new ApiError(500, "请选择支付方式");
            }
            Map<String, Object> deposit = deposit(s, factory);
            if (deposit == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("factoryId", factory.get("id"));
                row.put("depositAmount", amount(factory.get("depositAmount")));
                row.put("status", 1);
                row.put("createTime", now());
                deposit = s.insert("factoryDeposits", row);
            } else if (num(deposit.get("status")) != 1) {
                throw new ApiError(500, "保证金已缴纳");
            }
            deposit.put("remark", req.param("remark"));

            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("refType", "factoryDeposit");
            payment.put("refId", deposit.get("id"));
            payment.put("memberId", req.userId());
            payment.put("amount", deposit.get("depositAmount"));
            payment.put("payMethod", payMethod);
            payment.put("status", 1);
            payment.put("createTime", now());
            payment = s.insert("payments", payment);
            return paymentData(payment, payMethod);
        }).auth();

        r.get("/client/pay/payment/queryResult/{id}", req -> {
            Map<String, Object> payment = s.find("payments", req.id);
            if (payment == null) {
                throw new ApiError(404, "支付单不存在");
            }
            // The stand-in takes no money: a payment stays unpaid.
            return num(payment.get("status"));
        }).auth();

        r.post("/client/factory/mine/deposit/submit", req -> {
            Map<String, Object> deposit = deposit(s, factory(s, req));
            if (deposit == null || !text(deposit.get("id")).equals(req.param("id"))) {
                throw new ApiError(404, "保证金记录不存在");
            }
            long status = num(deposit.get("status"));
            if (status != 2 && status != 10) {
                throw new ApiError(500, "当前状态不能上传协议");
            }
            Req.Part file = req.files.isEmpty() ? null : req.files.get(0);
            if (file == null || file.bytes.length < 5
                    || !"%PDF".equals(new String(file.bytes, 0, 4, StandardCharsets.ISO_8859_1))) {
                throw new ApiError(500, "请上传PDF格式的协议");
            }
            AGREEMENTS.put(text(deposit.get("id")), file.bytes);
            deposit.put("agreementName", file.fileName);
            deposit.put("status", 3);
            deposit.put("submitTime", now());
            return null;
        }).auth();

        // The signed agreement the factory uploaded, and the blank agreement template (?id=deposit id).
        r.get("/client/factory/mine/deposit/download", req -> {
            Map<String, Object> deposit = deposit(s, factory(s, req));
            byte[] bytes = deposit == null ? null : AGREEMENTS.get(text(deposit.get("id")));
            if (bytes == null || deposit.get("agreementName") == null || !text(deposit.get("id")).equals(req.param("id"))) {
                throw new ApiError(404, "协议不存在");
            }
            return Router.download("application/pdf", bytes);
        }).auth();

        r.get("/client/factory/mine/deposit/downloadTemplate", req -> {
            Map<String, Object> factory = factory(s, req);
            String pdf = "%PDF-1.4\n% deposit agreement template: " + text(factory.get("id")) + ", "
                    + amount(factory.get("depositAmount")) + " CNY\n%%EOF\n";
            return Router.download("application/pdf", pdf.getBytes(StandardCharsets.ISO_8859_1));
        }).auth();
    }

    /** The factory's deposit row, or null while it has none. */
    private static Map<String, Object> deposit(Store s, Map<String, Object> factory) {
        for (Map<String, Object> row : s.rows("factoryDeposits")) {
            if (text(factory.get("id")).equals(text(row.get("factoryId")))) {
                return row;
            }
        }
        return null;
    }

    /** What the app needs to open the pay SDK (ReturnOrderPaymentBen.DataBean). */
    private static Map<String, Object> paymentData(Map<String, Object> payment, long payMethod) {
        // The sign fields are filled with this random nonce rather than a signature computed over
        // the parameters, as WeChat Pay and Alipay require, and the app and certificate ids are
        // fixed strings. The result fits the app's payment bean but cannot complete a real
        // payment.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("paymentId", text(payment.get("id")));
        if (payMethod == 1) {
            Map<String, Object> wechat = new LinkedHashMap<>();
            wechat.put("appId", "wx-stand-in");
            wechat.put("partnerId", "stand-in");
            wechat.put("prepayId", "prepay-" + payment.get("id"));
            wechat.put("nonceStr", nonce);
            wechat.put("timeStamp", timestamp);
            wechat.put("sign", nonce.substring(0, 16).toUpperCase(Locale.ROOT));
            data.put("wechat", wechat);
        } else {
            Map<String, Object> alipay = new LinkedHashMap<>();
            alipay.put("appId", "alipay-stand-in");
            alipay.put("method", "alipay.trade.app.pay");
            alipay.put("format", "JSON");
            alipay.put("charset", "utf-8");
            alipay.put("signType", "RSA2");
            alipay.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            alipay.put("version", "1.0");
            alipay.put("notifyUrl", "http://127.0.0.1/pay/notify");
            alipay.put("bizContent", "{\"out_trade_no\":\"" + payment.get("id") + "\",\"total_amount\":\""
                    + payment.get("amount") + "\",\"subject\":\"保证金\"}");
            alipay.put("sign", nonce);
            alipay.put("appCertSn", "stand-in");
            alipay.put("alipayRootCertSn", "stand-in");
            data.put("alipay", alipay);
        }
        return data;
    }

    // ---- the factory's videos (AddVideoActivity)

    private static void registerVideos(Router r, Store s) {
        r.post("/client/factory/mine/info/video/add", req -> {
            Map<String, Object> factory = factory(s, req);
            if (empty(req.param("url"))) {
                throw new ApiError(500, "请上传视频");
            }
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("factoryId", factory.get("id"));
            video.put("url", req.param("url"));
            video.put("cover", req.param("cover"));
            video.put("descr", "");
            video.put("collectCount", 0);
            video.put("status", req.longParam("status", 1));
            video.put("sort", req.longParam("sort", 0));
            video.put("createTime", now());
            s.insert("factoryVideos", video);
            return null;
        }).auth();

        r.get("/client/factory/mine/info/video/page", req -> {
            String factoryId = text(factory(s, req).get("id"));
            return s.page("factoryVideos", row -> factoryId.equals(text(row.get("factoryId"))), req.pageNum(), req.pageSize());
        }).auth();
    }

    // ---- helpers

    private static Set<String> statusIn(Req req) {
        return split(req.param("statusIn"));
    }

    private static Set<String> split(String list) {
        if (list == null || list.trim().isEmpty()) {
            return null;
        }
        Set<String> out = new HashSet<>();
        for (String part : list.split(",")) {
            out.add(part.trim());
        }
        return out;
    }

    private static Store.Page pageOf(List<Map<String, Object>> all, int pageNum, int pageSize) {
        if (pageNum < 1 || pageSize < 1) {
            return pageOf(all, all.size());
        }
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        return pageOf(new ArrayList<>(all.subList(from, to)), all.size());
    }

    private static Store.Page pageOf(List<Map<String, Object>> rows, int total) {
        return new Store.Page(rows, total);
    }

    private static boolean empty(Object o) {
        return o == null || o.toString().trim().isEmpty();
    }

    private static BigDecimal decimal(Object o) {
        if (o == null || o.toString().trim().isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A money amount with two decimals (5000 gives 5000.00). */
    private static BigDecimal amount(Object o) {
        BigDecimal d = decimal(o);
        return d == null ? null : d.setScale(2, RoundingMode.HALF_UP);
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
