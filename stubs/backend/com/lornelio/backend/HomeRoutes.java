/*
 * Part of the backend stand-in (see Backend): what the home tab and the screens it opens ask for
 * (BACKEND.md endpoints 13, 19, 28, 53-55, 58, 59, 61; the rooms, icons and article collects are
 * served by LiveRoutes). Seed data in
 * data/home.json: "banners" (by place: 1 home, 9 services), "hotMsgs", "marquees" (the shop news
 * line), "typeManages" (by typeCode: "icon" the home's icons), "videos" (index 1 = on the home),
 * "informations" (type "1" articles, "2" services with their shop; the live card's rooms are
 * live.json's), "versions" (the newest by createTime is the current one). Push registrations go to
 * "userPushs"; letters of intent are the buyer's orders in status 7 until read ("letterRead").
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeRoutes implements Backend.Routes {
    /** an order waiting for its letter of intent to be signed */
    private static final int LETTER_OF_INTENT = 7;
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api";
        backend.route("GET", api + "/v1/banners/search", request -> Store.page(select("banners", "place", request.param("place"),
                "status", request.param("status")), request));
        backend.route("GET", api + "/v1/hotMsgs/searchList", request -> store.table("hotMsgs"));
        backend.route("GET", api + "/v1/marqueeManagements/selectShopList", request -> shopNews());
        backend.route("GET", api + "/v1/videos/searchListIndex", request -> {
            JSONArray videos = new JSONArray();
            for (JSONObject row : select("videos", "index", "1", "status", "1")) {
                JSONObject entry = new JSONObject(true);
                entry.put("id", row.getString("id"));
                entry.put("typeName", row.getString("videoName"));
                entry.put("typeImg", row.getString("videoCover"));
                videos.add(entry);
            }
            return videos;
        });
        backend.route("GET", api + "/v1/videosById", request -> found(store.find("videos", "id", request.param("id")), "视频不存在"));
        backend.route("POST", api + "/v2/userPushs", request -> {
            JSONObject record = new JSONObject(request.body);
            record.put("createTime", System.currentTimeMillis());
            store.table("userPushs").add(record);
            return null;
        });
        backend.route("POST", api + "/v2/order/searchLetterOfIntent", request -> letters(request.param("userId", "")));
        backend.route("POST", api + "/v2/order/updLetterOfIntentToRead", request -> {
            for (JSONObject order : unsignedLetters(request.requireUser().getString("userId"))) {
                order.put("letterRead", 1);
            }
            return null;
        });
        backend.route("GET", api + "/v2/user/newVersionUpdate", request -> {
            List<JSONObject> versions = new ArrayList<>(store.table("versions"));
            versions.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("createTime")).reversed());
            return versions.isEmpty() ? null : versions.get(0);
        });
        backend.route("GET", api + "/v1/informations/search", this::informations);
        backend.route("GET", api + "/v1/informationsById", this::information);
    }

    /** 19: the shop news line of the home: each entry with its shop's name, open shops only. */
    private JSONArray shopNews() {
        JSONArray news = new JSONArray();
        for (JSONObject row : store.table("marquees")) {
            JSONObject tenant = store.find("tenants", "id", row.getString("tenantId"));
            if (tenant != null && tenant.getIntValue("status") == 1) {
                JSONObject entry = new JSONObject(true);
                entry.put("tenantId", tenant.getString("id"));
                entry.put("tenantName", tenant.getString("tenantName"));
                entry.put("content", row.getString("content"));
                news.add(entry);
            }
        }
        return news;
    }

    /** 28: the user's letters of intent not read yet. */
    private JSONArray letters(String userId) {
        JSONArray letters = new JSONArray();
        for (JSONObject order : unsignedLetters(userId)) {
            if (order.getIntValue("letterRead") == 1) {
                continue;
            }
            JSONObject letter = new JSONObject(true);
            letter.put("orderId", order.getString("id"));
            for (String key : new String[]{"orderNum", "goodsName", "tenantName", "createTime"}) {
                letter.put(key, order.get(key));
            }
            letter.put("timeLeft", String.valueOf(OrderRoutes.timeLeft(order)));
            letters.add(letter);
        }
        return letters;
    }

    private List<JSONObject> unsignedLetters(String userId) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : store.table("orders")) {
            if (userId.equals(order.getString("userId")) && order.getIntValue("orderStatus") == LETTER_OF_INTENT) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** 61: articles (type "1") or services ("2") whose headline or summary holds the search text, newest first. */
    private Object informations(Request request) {
        JSONObject user = request.user();
        String text = request.param("remarks", "");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject info : select("informations", "type", request.param("type"), "classifyId", request.param("classifyId"))) {
            if (!info.getString("headline").contains(text) && !info.getString("remark").contains(text)) {
                continue;
            }
            JSONObject row = pick(info, "informationId", "headline", "content", "imgUrl", "remark", "createTime");
            row.put("isCollect", isCollect(user, info));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("createTime")).reversed());
        return Store.page(rows, request);
    }

    /** 59: one article or service, with the caller's isCollect and, for a service, the shop's contact. */
    private Object information(Request request) {
        JSONObject info = found(store.find("informations", "informationId", request.param("id")), "内容不存在");
        JSONObject row = pick(info, "informationId", "headline", "content", "imgUrl", "remark");
        row.put("isCollect", isCollect(request.user(), info));
        JSONObject tenant = store.find("tenants", "id", info.getString("tenantId"));
        row.put("id", tenant == null ? "" : tenant.getString("userId"));
        row.put("tenant_name", tenant == null ? "" : tenant.getString("tenantName"));
        row.put("tennat_logo_url", tenant == null ? "" : tenant.getString("tennatLogoUrl"));
        return new JSONArray(List.of(row));
    }

    private String isCollect(JSONObject user, JSONObject info) {
        return user != null && store.collect(user.getString("userId"), info.getString("informationId"), "4") != null ? "1" : "0";
    }

    /** The rows of a table whose fields hold the values; an absent or empty value selects all. */
    private List<JSONObject> select(String table, String field, String value, String field2, String value2) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if ((value == null || value.isEmpty() || value.equals(row.getString(field)))
                    && (value2 == null || value2.isEmpty() || value2.equals(row.getString(field2)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject picked = new JSONObject(true);
        for (String key : keys) {
            picked.put(key, row.get(key));
        }
        return picked;
    }

    private static JSONObject found(JSONObject row, String message) {
        if (row == null) {
            throw new Backend.Failure(message);
        }
        return row;
    }
}
