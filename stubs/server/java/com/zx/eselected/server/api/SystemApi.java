package com.zx.eselected.server.api;

import com.zx.eselected.server.ApiError;
import com.zx.eselected.server.Req;
import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server stand-in: the /client/system endpoints.
 * - GET /client/system/region/page: regions (collection "regions": provinces type 1, cities type 2,
 *   districts type 3, linked by parentId), paged by pageNum/pageSize (all rows without pageNum) and
 *   filtered by type, parentId and name (contains). Without type and parentId it lists the cities:
 *   the app's one caller (RegionDataManager.initCities) asks for the city list so.
 * - GET /client/system/region/tree: the same regions as a tree (RegionDataManager.initRegions): each
 *   {id, parentId, name, countryCode, children}, from the provinces down.
 * - POST /client/system/file/upload (Constants.FILE_UPLOAD): stores each "file" part of the
 *   multipart body (row in "files", bytes in memory) and answers data {fileUrl, fileName, size}
 *   for the first one; GET /client/system/file/{id}/{name} serves the stored bytes back.
 */
public class SystemApi {

    public static void register(Router r, Store s) {
        r.get("/client/system/region/page", req -> {
            String type = req.param("type");
            String parentId = req.param("parentId");
            String name = req.param("name");
            String wantType = type == null && parentId == null ? "2" : type;
            return s.page("regions", row -> (wantType == null || wantType.equals(text(row.get("type"))))
                            && (parentId == null || parentId.equals(text(row.get("parentId"))))
                            && (name == null || String.valueOf(row.get("name")).contains(name)),
                    req.pageNum(), req.pageSize());
        });

        r.get("/client/system/region/tree", req -> children(s, "0"));

        Map<String, byte[]> contents = new ConcurrentHashMap<>();
        r.post("/client/system/file/upload", req -> {
            if (req.files.isEmpty()) {
                throw new ApiError(500, "上传文件不能为空");
            }
            Map<String, Object> first = null;
            for (Req.Part part : req.files) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("fileName", part.fileName);
                row.put("contentType", part.contentType);
                row.put("size", part.bytes.length);
                row = s.insert("files", row);
                String url = req.baseUrl + "/client/system/file/" + row.get("id") + "/"
                        + URLEncoder.encode(part.fileName, StandardCharsets.UTF_8).replace("+", "%20");
                s.update("files", row.get("id"), Map.of("fileUrl", url));
                contents.put(String.valueOf(row.get("id")), part.bytes);
                if (first == null) {
                    first = row;
                }
            }
            return first;
        });
        r.get("/client/system/file/{id}/{name}", req -> {
            Map<String, Object> row = s.find("files", req.id);
            byte[] bytes = contents.get(req.id);
            if (row == null || bytes == null) {
                throw new ApiError(404, "文件不存在");
            }
            return Router.download((String) row.get("contentType"), bytes);
        });
    }

    private static List<Map<String, Object>> children(Store s, String parentId) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> row : s.rows("regions")) {
            if (parentId.equals(text(row.get("parentId")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", row.get("id"));
                item.put("parentId", row.get("parentId"));
                item.put("name", row.get("name"));
                item.put("countryCode", row.get("countryCode"));
                item.put("children", children(s, text(row.get("id"))));
                items.add(item);
            }
        }
        return items;
    }

    private static String text(Object o) {
        return Objects.toString(o, null);
    }
}
