/*
 * Part of the backend stand-in (see Backend): the buyer's intention orders (BACKEND.md endpoints
 * 25-27): the list by status, cancel, delete, the letter of intent, the re-bid, the contract and
 * the after-sales appeals, with the several-file upload (/oss/uploadForMore).
 * Tables (data/orders.json): "orders" (rows as GoodsRoutes' offer makes them; a seed row may hold
 * only the order's own fields: the goods' and shop's are added from "goods" and "tenants" when
 * answered), "orderAppeals" ({id, orderId, userId, multiplePictures, appealVideo,
 * problemDescription, processStatus 1 processing / 2 settled / 3 rejected / 4 withdrawn,
 * reasonForRejection, createTime, updateTime}).
 * A letter of intent (status 7) can be signed until the row's letterDeadline; a seed row without
 * one counts as sent when first answered and runs LETTER_HOURS from then.
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class OrderRoutes implements Backend.Routes {
    static final long LETTER_HOURS = 48;
    /** the goods fields an order shows, taken from its goods when the row lacks them */
    static final String[] GOODS_FIELDS = {"goodsId", "goodsName", "goodsUnit", "categoryId", "saleType", "sku",
            "priceUnit", "salesPrice", "salesCubePrice", "salesContainerPrice", "thumbnailUrl", "imgList"};
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api";
        backend.route("GET", api + "/v1/orderInfos/userSearchResultList", this::search);
        backend.route("POST", api + "/v2/order/update-status", request -> {
            JSONObject order = mine(store, request);
            String type = request.param("type", "");
            if (type.equals("4") && Arrays.asList(1, 5, 6, 7).contains(order.getIntValue("orderStatus"))) {
                return status(order, 4);
            }
            if (type.equals("3") && order.getIntValue("orderStatus") == 7) {
                if (timeLeft(order) <= 0) {
                    throw new Backend.Failure("签署时间已过");
                }
                return status(order, 3);
            }
            throw new Backend.Failure("订单状态已变更，请刷新后重试");
        });
        backend.route("POST", api + "/v1/orderInfos/disable", request -> {
            JSONObject order = mine(store, request);
            if (!"5".equals(request.param("type")) || !Arrays.asList(2, 3, 4).contains(order.getIntValue("orderStatus"))) {
                throw new Backend.Failure("该订单不能删除");
            }
            store.table("orders").remove(order);
            return null;
        });
        backend.route("GET", api + "/v2/msg/read", request -> {
            int marked = 0;
            for (JSONObject order : orders(request.requireUser(), request.param("type", "0"))) {
                if (order.getIntValue("unRead") == 1) {
                    order.put("unRead", 0);
                    marked++;
                }
            }
            return marked;
        });
        backend.route("POST", api + "/v2/order/contractUpload", request -> {
            JSONObject order = mine(store, request);
            String urls = request.param("contractUrl", "");
            if (order.getIntValue("orderStatus") != 3 || !"1".equals(answer(order).getString("categoryId"))) {
                throw new Backend.Failure("该订单不需要上传合同");
            }
            if (urls.isEmpty()) {
                throw new Backend.Failure("请上传合同照片");
            }
            order.put("contractUrl", urls);
            order.put("contractStatus", 1);
            return null;
        });
        backend.route("POST", api + "/v2/orderAppeals", request -> {
            JSONObject order = mine(store, request);
            JSONObject appeal = appeal(order);
            if (order.getIntValue("orderStatus") != 3 || appeal != null) {
                throw new Backend.Failure("该订单不能申诉");
            }
            appeal = new JSONObject(true);
            appeal.put("id", String.valueOf(store.nextId()));
            appeal.put("orderId", order.getString("id"));
            appeal.put("userId", order.getString("userId"));
            appeal.put("reasonForRejection", "");
            appeal.put("createTime", System.currentTimeMillis());
            edit(appeal, request, 1);
            store.table("orderAppeals").add(appeal);
            return null;
        });
        backend.route("POST", api + "/v2/orderAppeals/updateByCondition", request -> {
            JSONObject appeal = appeal(mine(store, request));
            if (appeal == null || !appeal.getString("id").equals(request.param("id"))) {
                throw new Backend.Failure("申诉不存在");
            }
            int from = appeal.getIntValue("processStatus");
            String to = request.param("processStatus", "");
            if (to.equals("4") && from == 1) {
                appeal.put("processStatus", 4);
                appeal.put("updateTime", System.currentTimeMillis());
            } else if (to.equals("1") && from == 3 || to.isEmpty() && from == 1) {
                edit(appeal, request, 1);
            } else {
                throw new Backend.Failure("申诉状态已变更，请刷新后重试");
            }
            return null;
        });
        backend.route("POST", "/oss/uploadForMore", request -> {
            List<String> parts = new ArrayList<>(request.files.keySet());
            if (parts.isEmpty()) {
                throw new Backend.Failure("没有文件");
            }
            // Multipart names a part that repeats "file", "file+", "file++", ...: in sent order
            parts.sort(Comparator.comparingInt(String::length));
            List<String> urls = new ArrayList<>();
            for (String part : parts) {
                urls.add(FileRoutes.store(backend, request.files.get(part)));
            }
            return String.join(",", urls);
        });
    }

    /** 25: the user's orders of a status ("0" every status), newest first, or one by its id. */
    private Object search(Request request) {
        JSONObject user = request.requireUser();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : orders(user, request.param("type", "0"))) {
            if (request.param("id") == null || order.getString("id").equals(request.param("id"))) {
                rows.add(answer(order));
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("createTime")).reversed());
        return Store.page(rows, request);
    }

    private List<JSONObject> orders(JSONObject user, String status) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : store.table("orders")) {
            if (order.getString("userId").equals(user.getString("userId"))
                    && (status.equals("0") || status.equals(order.getString("orderStatus")))) {
                rows.add(order);
            }
        }
        return rows;
    }

    /** The order of the request's orderId, which must be the user's. */
    private static JSONObject mine(Store store, Request request) {
        JSONObject user = request.requireUser();
        JSONObject order = store.find("orders", "id", request.param("orderId"));
        if (order == null || !order.getString("userId").equals(user.getString("userId"))) {
            throw new Backend.Failure("订单不存在");
        }
        return order;
    }

    private Object status(JSONObject order, int status) {
        order.put("orderStatus", status);
        order.put("updateTime", System.currentTimeMillis());
        return null;
    }

    /** An order as the order screens read it: with its goods, shop, letter time and appeal. */
    private JSONObject answer(JSONObject order) {
        JSONObject row = new JSONObject(true);
        row.putAll(order);
        row.put("orderInfoId", order.getString("id"));
        JSONObject goods = store.find("goods", "goodsId", order.getString("stateId"));
        for (String key : GOODS_FIELDS) {
            if (goods != null && !row.containsKey(key)) {
                row.put(key, goods.get(key));
            }
        }
        JSONObject tenant = store.find("tenants", "id", goods == null ? order.getString("sellerId") : goods.getString("tenantId"));
        if (tenant != null) {
            row.putIfAbsent("sellerId", tenant.getString("id"));
            row.putIfAbsent("tenantId", tenant.getString("id"));
            row.putIfAbsent("tenantName", tenant.getString("tenantName"));
            row.putIfAbsent("tennatLogoUrl", tenant.getString("tennatLogoUrl"));
            row.putIfAbsent("tenantRealCity", tenant.getString("tennatCity"));
            row.putIfAbsent("merchantType", tenant.getIntValue("merchantType"));
        }
        row.putIfAbsent("houseProvinces", goods == null ? "" : goods.getString("houseAddress"));
        row.putIfAbsent("warehouse", row.getString("houseProvinces"));
        row.putIfAbsent("contractStatus", 0);
        row.putIfAbsent("unRead", 0);
        row.putIfAbsent("isComment", false);
        row.putIfAbsent("orderNuclearPriceDTOS", new JSONArray());
        if (order.getIntValue("orderStatus") == 7) {
            row.put("timeLeft", String.valueOf(timeLeft(order)));
        }
        JSONObject appeal = appeal(order);
        row.put("processStatus", appeal == null ? 0 : appeal.getIntValue("processStatus"));
        if (appeal != null) {
            row.put("appealId", appeal.getString("id"));
            for (String key : new String[]{"multiplePictures", "appealVideo", "problemDescription", "reasonForRejection"}) {
                row.put(key, appeal.getString(key));
            }
            row.put("appealCreateTime", appeal.getLong("createTime"));
            row.put("appealUpdateTime", appeal.getLong("updateTime"));
        }
        return row;
    }

    /** Milliseconds left to sign the order's letter of intent. */
    static long timeLeft(JSONObject order) {
        if (!order.containsKey("letterDeadline")) {
            order.put("letterDeadline", System.currentTimeMillis() + LETTER_HOURS * 3600_000);
        }
        return Math.max(0, order.getLongValue("letterDeadline") - System.currentTimeMillis());
    }

    /** The order's appeal, or null. */
    private JSONObject appeal(JSONObject order) {
        return store.find("orderAppeals", "orderId", order.getString("id"));
    }

    /** Takes the appeal's description, pictures and videos from the request. */
    private static void edit(JSONObject appeal, Request request, int status) {
        String description = request.param("problemDescription", "");
        if (description.isEmpty()) {
            throw new Backend.Failure("问题描述不能为空");
        }
        appeal.put("problemDescription", description);
        appeal.put("multiplePictures", request.param("multiplePictures", ""));
        appeal.put("appealVideo", request.param("appealVideo", ""));
        appeal.put("processStatus", status);
        appeal.put("updateTime", System.currentTimeMillis());
    }

    /**
     * 24 with an orderId: a new offer on an order whose bid was below the price (status 6); the
     * order goes back to price checking (5) with the offer added to its history.
     */
    static Object rebid(Store store, Request request) {
        JSONObject order = mine(store, request);
        if (order.getIntValue("orderStatus") != 6) {
            throw new Backend.Failure("该订单不需要改价");
        }
        String offer = request.param("totalOffer", "");
        if (!offer.matches("\\d+(\\.\\d+)?") || Double.parseDouble(offer) <= 0) {
            throw new Backend.Failure("请输入意向报价");
        }
        long now = System.currentTimeMillis();
        JSONObject price = new JSONObject(true);
        price.put("createTime", now);
        price.put("updateTime", now);
        price.put("num", order.getString("num"));
        price.put("totalOffer", offer);
        price.put("remarks", request.param("remarks", ""));
        JSONArray history = order.getJSONArray("orderNuclearPriceDTOS");
        if (history == null) {
            history = new JSONArray();
            order.put("orderNuclearPriceDTOS", history);
        }
        history.add(0, price);
        order.put("totalOffer", offer);
        order.put("orderStatus", 5);
        order.put("updateTime", now);
        return null;
    }
}
