/*
 * Part of the backend stand-in (see Backend): live rooms and their replays, the goods shown in a
 * room, the times goods were presented, hosting a show and the video zone (BACKEND.md endpoints
 * 31, 32, 43-52 as the live screens use them; the banners and the home's video are HomeRoutes').
 * Tables (stubs/backend/data/live.json): "rooms" (id = the rtc id; roomString = the TRTC room and
 * IM group id; categoryType "0" futures / "1" spot; isFinished; videoUrl of the replay), "rtcGoods"
 * ({roomId = roomString, goodsId}), "rtcInfos" (a goods presented at rtcTime, or with type "1" a
 * link-mic segment from rtcTime to endTime whose video is in remarks; seconds from the start),
 * "typeManages" (by typeCode: "video" categories, the home's "icon"s), "videos", "banners"; codes sent to a
 * merchant go to "codes" like the account codes; a room collected is a "collects" row of type 3.
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class LiveRoutes implements Backend.Routes {
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api";
        backend.route("GET", api + "/v1/getRoomList", request -> Store.page(rooms(request, null), request));
        backend.route("GET", api + "/v2/room/list", request ->
                Store.page(rooms(request, "1".equals(request.param("type")) ? Boolean.TRUE : Boolean.FALSE), request));
        backend.route("GET", api + "/v1/getRtcStatus", request -> {
            List<JSONObject> rooms = new ArrayList<>();
            for (JSONObject room : store.table("rooms")) {
                if (room.getString("tenantId").equals(request.param("saleId"))) {
                    rooms.add(room);
                }
            }
            rooms.sort(LIVE_FIRST);
            if (rooms.isEmpty()) {
                throw new Backend.Failure("暂无直播");
            }
            JSONObject status = new JSONObject(true);
            for (String key : new String[]{"id", "tenantId", "userId", "isFinished", "videoUrl"}) {
                status.put(key, rooms.get(0).get(key));
            }
            status.put("roomId", rooms.get(0).getString("roomString"));
            return status;
        });
        backend.route("GET", api + "/v1/rtcsById", this::roomById);
        backend.route("GET", api + "/v1/rtcGoodss/search", request -> {
            JSONObject user = request.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject goods : roomGoods(request.param("rtcId"))) {
                rows.add(goodsRow(goods, user));
            }
            return Store.page(rows, request);
        });
        backend.route("GET", api + "/v1/selectRtcStatusByTenantId", request -> {
            String userId = request.param("userId", "");
            JSONObject user = request.user();
            return store.collect(userId.isEmpty() && user != null ? user.getString("userId") : userId,
                    request.param("tenantId"), "3") != null;
        });
        backend.route("POST", api + "/v2/collect/or/cancel", this::collectOrCancel);
        backend.route("GET", api + "/v1/sendCodeToTenant", request -> {
            store.sendCode(merchant(request).getString("phone"));
            return null;
        });
        backend.route("POST", api + "/v1/rtcs", this::openRoom);
        backend.route("POST", api + "/v2/rtcInfos", request -> {
            String rtcId = request.param("rtcId", "");
            if (store.find("rooms", "id", rtcId) == null) {
                throw new Backend.Failure("直播间不存在");
            }
            JSONObject info = new JSONObject(true);
            info.put("id", String.valueOf(store.nextId()));
            info.put("rtcId", rtcId);
            info.put("goodsId", request.param("goodsId"));
            info.put("rtcTime", request.param("rtcTime", "0"));
            info.put("endTime", "");
            info.put("remarks", "");
            info.put("type", request.param("type", ""));
            store.table("rtcInfos").add(info);
            return info.getString("id");
        });
        backend.route("POST", api + "/v2/rtcInfos/updateEndTimeById", request -> {
            JSONObject info = store.find("rtcInfos", "id", request.param("rtcInfosId"));
            if (info == null) {
                throw new Backend.Failure("讲解记录不存在");
            }
            info.put("endTime", request.param("endTime"));
            return null;
        });
        backend.route("GET", api + "/v2/rtcInfos/list", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject info : store.table("rtcInfos")) {
                if (info.getString("rtcId").equals(request.param("rtcId"))) {
                    rows.add(info);
                }
            }
            rows.sort(Comparator.comparingLong(info -> Long.parseLong(info.getString("rtcTime"))));
            return rows;
        });
        backend.route("GET", api + "/v1/typeManages/searchList", this::types);
        backend.route("GET", api + "/v1/videos/search", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject video : store.table("videos")) {
                if (video.getString("videoType").equals(request.param("videoType"))
                        && video.getString("status").equals(request.param("status", "1"))
                        && video.getString("videoShow").equals(request.param("videoShow", "0"))) {
                    rows.add(video);
                }
            }
            rows.sort(Comparator.comparingLong((JSONObject video) -> video.getLongValue("createTime")).reversed());
            return Store.page(rows, request);
        });
    }

    /** Shows still on air first, then the newest. */
    private static final Comparator<JSONObject> LIVE_FIRST = Comparator
            .comparing((JSONObject room) -> room.getBooleanValue("isFinished"))
            .thenComparing(Comparator.comparingLong((JSONObject room) -> room.getLongValue("createTime")).reversed());

    /**
     * 43, 44: rooms of a market (categoryType) or shop (tenantId), each with its shop, goods and
     * the caller's collect state; finished: only replays (true, with a video) or only live shows
     * (false), or both (null).
     */
    private List<JSONObject> rooms(Request request, Boolean finished) {
        JSONObject user = request.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject room : store.table("rooms")) {
            if (!Store.matches(request.param("categoryType"), room.getString("categoryType"))
                    || !Store.matches(request.param("tenantId"), room.getString("tenantId"))
                    || finished != null && (finished != room.getBooleanValue("isFinished")
                    || finished && room.getString("videoUrl").isEmpty())) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.putAll(room);
            JSONObject tenant = store.find("tenants", "id", room.getString("tenantId"));
            row.put("tenantName", tenant.getString("tenantName"));
            row.put("logoUrl", tenant.getString("tennatLogoUrl"));
            row.put("isCollect", user != null && store.collect(user.getString("userId"), room.getString("id"), "3") != null ? 1 : 0);
            JSONArray goods = new JSONArray();
            for (JSONObject item : roomGoods(room.getString("roomString"))) {
                goods.add(goodsRow(item, user));
            }
            row.put("goodsVOList", goods);
            rows.add(row);
        }
        rows.sort(LIVE_FIRST);
        return rows;
    }

    /**
     * 47: a room as a watcher joins it: its shop, and the IM/TRTC account the caller watches as
     * (userCurrentId with its signature sig): the user asked for, else the session's, else a new
     * guest.
     */
    private Object roomById(Request request) {
        JSONObject room = store.find("rooms", "id", request.param("id"));
        if (room == null) {
            throw new Backend.Failure("直播间不存在");
        }
        JSONObject user = request.user();
        String userId = request.param("userId", user == null ? "" : user.getString("userId"));
        JSONObject account = store.find("users", "userId", userId);
        if (account == null) {
            account = store.find("guests", "userId", userId);
        }
        if (account == null) {
            account = store.newGuest();
        }
        JSONObject tenant = store.find("tenants", "id", room.getString("tenantId"));
        JSONObject answer = new JSONObject(true);
        answer.put("id", room.getString("id"));
        answer.put("rtcId", room.getString("id"));
        answer.put("roomId", room.getString("roomString"));
        answer.put("userCurrentId", account.getString("userId"));
        answer.put("sig", account.getString("rtcSig"));
        answer.put("tenantName", tenant.getString("tenantName"));
        answer.put("tenantLogo", tenant.getString("tennatLogoUrl"));
        for (String key : new String[]{"theme", "coverImageUrl", "remarks", "videoUrl"}) {
            answer.put(key, room.getString(key));
        }
        answer.put("isCollect", user != null && store.collect(user.getString("userId"), room.getString("id"), "3") != null ? 1 : 0);
        return answer;
    }

    /** The goods shown in a room (by its roomString), in the order they were added. */
    private List<JSONObject> roomGoods(String roomId) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject link : store.table("rtcGoods")) {
            if (link.getString("roomId").equals(roomId)) {
                JSONObject item = store.find("goods", "goodsId", link.getString("goodsId"));
                if (item != null) {
                    goods.add(item);
                }
            }
        }
        return goods;
    }

    private JSONObject goodsRow(JSONObject goods, JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.putAll(goods);
        row.put("isCollect", user != null && store.collect(user.getString("userId"), goods.getString("goodsId"), "1") != null ? 1 : 0);
        return row;
    }

    /** 31: collects the item, or cancels the collection when the user has it (goods, articles). */
    private Object collectOrCancel(Request request) {
        JSONObject user = request.requireUser();
        String stateId = request.param("stateId", "");
        String type = request.param("type", "");
        if (stateId.isEmpty() || type.isEmpty()) {
            throw new Backend.Failure("缺少参数");
        }
        JSONObject row = store.collect(user.getString("userId"), stateId, type);
        if (row == null) {
            store.addCollect(user.getString("userId"), stateId, type);
        } else {
            store.table("collects").remove(row);
        }
        return null;
    }

    /** The caller, who must be a certified merchant with a shop. */
    private JSONObject merchant(Request request) {
        JSONObject user = request.requireUser();
        if (!"5".equals(user.getString("eamineTenantStatus")) || user.getString("tenantId").isEmpty()) {
            throw new Backend.Failure("请先完成商户认证");
        }
        return user;
    }

    /**
     * 49: a merchant opens a live room for the chosen goods with the code sent to its phone; the
     * room's market follows the first goods (futures or spot).
     */
    private Object openRoom(Request request) {
        JSONObject user = merchant(request);
        JSONObject sent = store.sentCode(user.getString("phone"), request.param("smsCode"));
        JSONArray goodsIds = request.body.getJSONArray("goodsId");
        if (goodsIds == null || goodsIds.isEmpty()) {
            throw new Backend.Failure("请先选择直播商品");
        }
        String theme = request.param("theme", "");
        String cover = request.param("coverImageUrl", "");
        if (theme.isEmpty() || cover.isEmpty()) {
            throw new Backend.Failure("请填写直播主题并上传封面");
        }
        store.table("codes").remove(sent);
        JSONObject tenant = store.find("tenants", "id", user.getString("tenantId"));
        long id = store.nextId();
        JSONObject room = new JSONObject(true);
        room.put("id", String.valueOf(id));
        room.put("roomString", String.valueOf(880000 + id % 100000));
        JSONObject first = store.find("goods", "goodsId", goodsIds.getString(0));
        room.put("categoryType", first != null && "2".equals(first.getString("categoryId")) ? "1" : "0");
        room.put("tenantId", tenant.getString("id"));
        room.put("userId", user.getString("userId"));
        room.put("theme", theme);
        room.put("coverImageUrl", cover);
        room.put("remarks", theme);
        room.put("videoUrl", "");
        room.put("isFinished", false);
        room.put("createTime", System.currentTimeMillis());
        store.table("rooms").add(room);
        for (Object goodsId : goodsIds) {
            JSONObject link = new JSONObject(true);
            link.put("roomId", room.getString("roomString"));
            link.put("goodsId", String.valueOf(goodsId));
            store.table("rtcGoods").add(link);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("roomId", room.getString("roomString"));
        answer.put("rtcSig", user.getString("rtcSig"));
        answer.put("rtcId", id);
        answer.put("theme", theme);
        answer.put("tenantName", tenant.getString("tenantName"));
        answer.put("coverImageUrl", cover);
        return answer;
    }

    /** 51, 53: the categories of a kind (typeCode "video": the video zone's tabs). */
    private Object types(Request request) {
        JSONArray rows = new JSONArray();
        for (JSONObject type : store.table("typeManages")) {
            if (type.getString("typeCode").equals(request.param("typeCode"))) {
                rows.add(type);
            }
        }
        return rows;
    }
}
