/*
 * Part of the backend stand-in (see Backend): the message centre (BACKEND.md §3 endpoints 38-42),
 * the IM signature (45) and the customer-service contact of the articles (60).
 * Tables (stubs/backend/data/msg.json): "sysMsgs" (system messages, for everyone; "sysReads" holds
 * {userId, id} once a user has read one), "myMsgs" (a user's order messages, type "1", and shop
 * messages, type "2"; isRead 1 = not yet read, which the list marks red, 0 = read), "fields" (who
 * answers for a kind of page: {field, id (IM user id), tenant_name, tennat_logo_url}), "guests"
 * (guest IM accounts {userId, rtcSig}).
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MsgRoutes implements Backend.Routes {
    static final String SYSTEM = "0";
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api";
        backend.route("GET", api + "/v2/msg/count", request -> count(userId(request)));
        backend.route("GET", api + "/v1/sys/search", request -> Store.page(Store.newestFirst(store.table("sysMsgs")), request));
        backend.route("GET", api + "/v2/myMsg/searchOrderShop", request ->
                Store.page(mine(request.requireUser().getString("userId"), request.param("type", "1")), request));
        backend.route("GET", api + "/v2/msg/allRead", request -> allRead(request.requireUser().getString("userId"), request.param("type", "")));
        backend.route("POST", api + "/v1/checkShopId", request -> {
            JSONArray shops = new JSONArray();
            for (String id : request.param("id", "").split(",")) {
                if (isShop(id.trim())) {
                    shops.add(id.trim());
                }
            }
            return shops;
        });
        backend.route("GET", api + "/v1/getRtcSig", request -> rtcSig(request.param("userId", "")));
        backend.route("GET", api + "/v2/getField", request -> {
            JSONArray answer = new JSONArray();
            for (JSONObject row : store.table("fields")) {
                if (row.getString("field").equals(request.param("id"))) {
                    JSONObject contact = new JSONObject(true);
                    contact.putAll(row);
                    contact.remove("field");
                    answer.add(contact);
                }
            }
            return answer;
        });
    }

    /** The user the counts are for: the userId asked about, else the session's. */
    private String userId(Request request) {
        String userId = request.param("userId", "");
        return userId.isEmpty() ? request.requireUser().getString("userId") : userId;
    }

    /** Unread system, order and shop messages of the user, each with its latest message. */
    private JSONObject count(String userId) {
        List<JSONObject> sys = new ArrayList<>();
        for (JSONObject msg : store.table("sysMsgs")) {
            if (!read(userId, msg)) {
                sys.add(msg);
            }
        }
        JSONObject counts = new JSONObject(true);
        put(counts, "sys", sys);
        put(counts, "order", unread(mine(userId, "1")));
        put(counts, "shop", unread(mine(userId, "2")));
        return counts;
    }

    private static void put(JSONObject counts, String kind, List<JSONObject> unread) {
        List<JSONObject> sorted = Store.newestFirst(unread);
        counts.put(kind + "MsgNum", sorted.size());
        counts.put(kind + "MsgContent", sorted.isEmpty() ? "" : sorted.get(0).getString("msgContent"));
        counts.put(kind + "MsgDate", sorted.isEmpty() ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(sorted.get(0).getLongValue("createTime"))));
    }

    private static List<JSONObject> unread(List<JSONObject> msgs) {
        List<JSONObject> unread = new ArrayList<>();
        for (JSONObject msg : msgs) {
            if (msg.getIntValue("isRead") == 1) {
                unread.add(msg);
            }
        }
        return unread;
    }

    private boolean read(String userId, JSONObject sysMsg) {
        for (JSONObject mark : store.table("sysReads")) {
            if (mark.getString("userId").equals(userId) && mark.getString("id").equals(sysMsg.getString("id"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's messages of the type (order "1", shop "2"), newest first. */
    private List<JSONObject> mine(String userId, String type) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject msg : store.table("myMsgs")) {
            if (msg.getString("userId").equals(userId) && msg.getString("type").equals(type)) {
                rows.add(msg);
            }
        }
        return Store.newestFirst(rows);
    }

    /** Marks the user's messages of the type read; answers how many were unread. */
    private int allRead(String userId, String type) {
        int marked = 0;
        if (SYSTEM.equals(type)) {
            for (JSONObject msg : store.table("sysMsgs")) {
                if (!read(userId, msg)) {
                    JSONObject mark = new JSONObject(true);
                    mark.put("userId", userId);
                    mark.put("id", msg.getString("id"));
                    store.table("sysReads").add(mark);
                    marked++;
                }
            }
            return marked;
        }
        for (JSONObject msg : unread(mine(userId, type))) {
            msg.put("isRead", 0);
            marked++;
        }
        return marked;
    }

    /** A user id belongs to a shop when its owner is a certified merchant (status "5") or owns a tenant. */
    private boolean isShop(String userId) {
        JSONObject user = store.find("users", "userId", userId);
        if (user != null && !user.getString("tenantId").isEmpty() && "5".equals(user.getString("eamineTenantStatus"))) {
            return true;
        }
        return store.find("tenants", "userId", userId) != null;
    }

    /** The IM account's signature; an empty user id gets a new guest account. */
    private JSONObject rtcSig(String userId) {
        JSONObject account;
        if (userId.isEmpty()) {
            account = store.newGuest();
        } else {
            account = store.find("users", "userId", userId);
            if (account == null) {
                account = store.find("guests", "userId", userId);
            }
            if (account == null) {
                throw new Backend.Failure("用户不存在");
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("sig", account.getString("rtcSig"));
        answer.put("userId", account.getString("userId"));
        return answer;
    }
}
