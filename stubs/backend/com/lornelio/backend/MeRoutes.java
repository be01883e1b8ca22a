/*
 * Part of the backend stand-in (see Backend): the me tab's jobs (BACKEND.md endpoints 10-12,
 * 33-37): profile changes, log out, account deletion and merchant migration, the collect list
 * by type, comments and their replies, feedback types and feedback. Seed data in data/me.json:
 * "dictItems" {dicTypeCode, dicItemCode, dicItemName}, "comments" {id, userId, stateId (order id),
 * goodsId, type, score, content, createTime; a reply has parentId, its comment's id}, the orders
 * commented on (merged into orders.json's "orders"), and collects of live.json's rooms and
 * home.json's articles. Feedback goes to "retroactions", migrations to
 * "migrations".
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class MeRoutes implements Backend.Routes {
    /** what a migration request must carry besides the two codes */
    private static final String[] MIGRATION_FIELDS = {"businessNumUrl", "firstName", "job", "phone", "tenantEmail"};
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api";
        backend.route("POST", api + "/v1/updateUser", this::updateUser);
        backend.route("POST", api + "/v2/user/cancel/migration", this::cancel);
        backend.route("GET", api + "/v2/user/loginOut", request -> {
            JSONObject user = request.user();
            if (user != null) {
                store.revokeTokens(user.getString("userId"));
            }
            return null;
        });
        backend.route("GET", api + "/v1/collects/webCollectList", this::collectList);
        backend.route("GET", api + "/v1/comments/searchList", request -> {
            String userId = request.requireUser().getString("userId");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : Store.newestFirst(store.table("comments"))) {
                if (userId.equals(comment.getString("userId")) && isComment(comment)
                        && comment.getString("type").equals(request.param("type", "2"))) {
                    rows.add(listed(comment));
                }
            }
            return Store.page(rows, request);
        });
        backend.route("GET", api + "/v1/comments/search", request -> {
            // the order's comment, then the replies to it
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject comment : store.table("comments")) {
                if (comment.getString("stateId").equals(request.param("stateId")) && isComment(comment)
                        && comment.getString("type").equals(request.param("type", "2"))) {
                    rows.add(listed(comment));
                    for (JSONObject reply : store.table("comments")) {
                        if (comment.getString("id").equals(reply.getString("parentId"))) {
                            rows.add(listed(reply));
                        }
                    }
                }
            }
            return Store.page(rows, request);
        });
        backend.route("POST", api + "/v1/comments", this::comment);
        backend.route("GET", api + "/v1/dictItems/dicTypeCode", request -> {
            JSONArray items = new JSONArray();
            for (JSONObject row : store.table("dictItems")) {
                if (row.getString("dicTypeCode").equals(request.param("dicTypeCode"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("dicItemCode", row.getString("dicItemCode"));
                    item.put("dicItemName", row.getString("dicItemName"));
                    items.add(item);
                }
            }
            return items;
        });
        backend.route("POST", api + "/v1/retroactions", this::feedback);
    }

    /** 10: a new avatar (the uploaded file's address) or nickname for the session's user. */
    private Object updateUser(Request request) {
        JSONObject user = request.requireUser();
        String headUrl = request.param("headUrl");
        String userName = request.param("userName");
        if (headUrl == null && userName == null) {
            throw new Backend.Failure("没有要修改的资料");
        }
        if (userName != null) {
            if (userName.trim().isEmpty()) {
                throw new Backend.Failure("昵称不能为空");
            }
            user.put("userName", userName.trim());
        }
        if (headUrl != null) {
            if (headUrl.trim().isEmpty()) {
                throw new Backend.Failure("请上传头像");
            }
            user.put("headUrl", headUrl);
        }
        return null;
    }

    /**
     * 11: cancelType "1" deletes the account; "2" (a merchant) hands the shop to a new contact,
     * both phones proved by their SMS codes, then deletes the account. Its sessions end.
     */
    private Object cancel(Request request) {
        JSONObject user = request.requireUser();
        if (!user.getString("userId").equals(request.param("userId"))) {
            throw new Backend.Failure("账号信息不符");
        }
        if ("2".equals(request.param("cancelType"))) {
            JSONObject tenant = store.find("tenants", "id", request.param("tenantId"));
            if (tenant == null || !user.getString("userId").equals(tenant.getString("userId"))) {
                throw new Backend.Failure("商户信息不存在");
            }
            for (String field : MIGRATION_FIELDS) {
                if (request.param(field, "").trim().isEmpty()) {
                    throw new Backend.Failure("请填写完整的迁移信息");
                }
            }
            store.useCode(request.param("mobilePhone"), request.param("verificationCodeOne"));
            store.useCode(request.param("phone"), request.param("verificationCodeTwo"));
            JSONObject migration = new JSONObject(true);
            migration.put("id", String.valueOf(store.nextId()));
            migration.put("tenantId", tenant.getString("id"));
            migration.put("fromUserId", user.getString("userId"));
            for (String field : MIGRATION_FIELDS) {
                migration.put(field, request.param(field));
            }
            migration.put("createTime", System.currentTimeMillis());
            store.table("migrations").add(migration);
        } else if (!"1".equals(request.param("cancelType"))) {
            throw new Backend.Failure("注销类型错误");
        }
        String userId = user.getString("userId");
        store.table("users").remove(user);
        store.table("collects").removeIf(row -> userId.equals(row.getString("userId")));
        store.revokeTokens(userId);
        return null;
    }

    /** 33: the session user's collections of one type, newest first, as the list of that type shows them. */
    private Object collectList(Request request) {
        String userId = request.requireUser().getString("userId");
        String type = request.param("type", "1");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject collect : Store.newestFirst(store.table("collects"))) {
            if (userId.equals(collect.getString("userId")) && type.equals(collect.getString("type"))) {
                JSONObject row = collected(type, collect.getString("stateId"));
                if (row != null) {
                    row.put("collectId", collect.getString("id"));
                    row.put("isCollect", 1);
                    row.put("createTime", collect.getString("createTime"));
                    rows.add(row);
                }
            }
        }
        return Store.page(rows, request);
    }

    /** The collected goods, shop (with its goods on sale), room or article; null when it is gone. */
    private JSONObject collected(String type, String stateId) {
        JSONObject row = new JSONObject(true);
        switch (type) {
            case "1":
                JSONObject goods = store.find("goods", "goodsId", stateId);
                if (goods == null) {
                    return null;
                }
                row.putAll(goods);
                row.put("imgUrlList", goods.get("imgList"));
                return row;
            case "2":
                JSONObject tenant = store.find("tenants", "id", stateId);
                if (tenant == null) {
                    return null;
                }
                row.putAll(tenant);
                row.put("tenantId", tenant.getString("id"));
                JSONArray goodsList = new JSONArray();
                for (JSONObject item : store.table("goods")) {
                    if (stateId.equals(item.getString("tenantId")) && item.getIntValue("onSale") == 1) {
                        JSONObject listed = new JSONObject(true);
                        listed.putAll(item);
                        listed.put("imgUrlList", item.get("imgList"));
                        goodsList.add(listed);
                    }
                }
                row.put("goodsList", goodsList);
                return row;
            case "3":
                JSONObject room = store.find("rooms", "id", stateId);
                if (room == null) {
                    return null;
                }
                row.putAll(room);
                return row;
            default:
                JSONObject article = store.find("informations", "informationId", stateId);
                if (article == null) {
                    return null;
                }
                row.putAll(article);
                return row;
        }
    }

    /** 36: the buyer's one comment on an order of theirs. */
    private Object comment(Request request) {
        JSONObject user = request.requireUser();
        JSONObject order = store.find("orders", "id", request.param("stateId"));
        if (order == null || !user.getString("userId").equals(order.getString("userId"))) {
            throw new Backend.Failure("订单不存在");
        }
        if (request.param("content", "").trim().isEmpty()) {
            throw new Backend.Failure("请输入评价内容");
        }
        for (JSONObject row : store.table("comments")) {
            if (order.getString("id").equals(row.getString("stateId")) && isComment(row)) {
                throw new Backend.Failure("该订单已评价");
            }
        }
        JSONObject comment = new JSONObject(true);
        comment.put("id", String.valueOf(store.nextId()));
        comment.put("userId", user.getString("userId"));
        comment.put("stateId", order.getString("id"));
        comment.put("goodsId", order.getString("goodsId"));
        comment.put("type", request.param("type", "2"));
        comment.put("score", request.param("score"));
        comment.put("content", request.param("content"));
        comment.put("createTime", System.currentTimeMillis());
        store.table("comments").add(comment);
        order.put("isComment", true);
        return null;
    }

    /** A comment, not a reply to one. */
    private static boolean isComment(JSONObject comment) {
        return comment.getString("parentId") == null || comment.getString("parentId").isEmpty();
    }

    /** A comment as the lists show it: its writer's name, and its goods and their shop. */
    private JSONObject listed(JSONObject comment) {
        JSONObject row = new JSONObject(true);
        JSONObject goods = store.find("goods", "goodsId", comment.getString("goodsId"));
        if (goods != null) {
            for (String key : new String[]{"goodsName", "goodsUnit", "categoryId", "sku", "thumbnailUrl", "saleType"}) {
                row.put(key, goods.get(key));
            }
            row.put("salesPrice", goods.getDouble("salesPrice"));
            JSONObject tenant = store.find("tenants", "id", goods.getString("tenantId"));
            if (tenant != null) {
                for (String key : new String[]{"tenantName", "tennatLogoUrl", "tennatProvince", "tennatCity", "tennatArea"}) {
                    row.put(key, tenant.get(key));
                }
            }
        }
        row.putAll(comment);
        row.put("commentId", comment.getString("id"));
        JSONObject writer = store.find("users", "userId", comment.getString("userId"));
        row.put("createName", writer == null ? "" : writer.getString("userName"));
        return row;
    }

    /** 37: feedback of a known type, from a user or a guest. */
    private Object feedback(Request request) {
        if (request.param("content", "").trim().isEmpty()) {
            throw new Backend.Failure("请输入反馈内容");
        }
        JSONObject type = null;
        for (JSONObject row : store.table("dictItems")) {
            if (row.getString("dicTypeCode").equals("feedback") && row.getString("dicItemCode").equals(request.param("dictDetails"))) {
                type = row;
            }
        }
        if (type == null) {
            throw new Backend.Failure("请选择反馈类型");
        }
        JSONObject user = request.user();
        JSONObject feedback = new JSONObject(true);
        feedback.put("id", String.valueOf(store.nextId()));
        feedback.put("userId", user == null ? null : user.getString("userId"));
        feedback.put("content", request.param("content"));
        feedback.put("contactInformation", request.param("contactInformation"));
        feedback.put("dictDetails", type.getString("dicItemCode"));
        feedback.put("createTime", System.currentTimeMillis());
        store.table("retroactions").add(feedback);
        return null;
    }
}
