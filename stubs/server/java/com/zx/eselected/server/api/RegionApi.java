package com.zx.eselected.server.api;

import com.zx.eselected.server.Router;
import com.zx.eselected.server.Store;

import java.util.Objects;

/**
 * Server stand-in: regions (collection "regions": provinces type 1, cities type 2, districts type 3,
 * linked by parentId). GET /client/system/region/page pages them by pageNum/pageSize (all rows
 * without pageNum) and filters by type, parentId and name (contains). Without type and parentId it
 * lists the cities: the app's one caller (RegionDataManager.initCities) asks for the city list so.
 */
public class RegionApi {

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
    }

    private static String text(Object o) {
        return Objects.toString(o, null);
    }
}
