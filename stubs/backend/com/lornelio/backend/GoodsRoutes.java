/*
 * Part of the backend stand-in (see Backend): goods, shops, their SKU filter keys, sales persons,
 * price offers and collections (BACKEND.md endpoints 17, 18, 20-22, 24, 29, 30). Seed data in
 * data/goods.json: "tenants" (the shops), "goods", "goodsSkuKeys", "salesPersons", "goodsPrices"
 * (price history); offers go to "orders", collections to "collects" (per user).
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class GoodsRoutes implements Backend.Routes {
    /** the enterprise-certified states (eamineTenantStatus) that may make offers */
    private static final Set<String> CERTIFIED = new HashSet<>(Arrays.asList("2", "4", "5", "6"));
    /** keys the goods detail reads one by one (a missing key stops the screen) */
    private static final String[] DETAIL_KEYS = {"thumbnailUrl", "goodsName", "categoryId", "goodsId", "tenantId",
            "saleType", "saleUnit", "sku", "goodsDetail", "totalInventory", "salesPrice", "goodsUnit", "houseAddress",
            "salesContainerNum", "salesContainerPrice", "salesCubePrice", "salesCubeNum", "isOffer", "subsidy"};
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api/v1";
        backend.route("GET", api + "/goods/search", this::searchGoods);
        backend.route("GET", api + "/goodsSkuKeys/selectSearchKeyValueApp", request -> store.table("goodsSkuKeys"));
        backend.route("GET", api + "/goods/searchByGoodsId", this::goodsDetail);
        backend.route("GET", api + "/tennatInfos/selectTennatInfo", this::searchShops);
        backend.route("GET", api + "/salePeosons/search", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : store.table("salesPersons")) {
                if (Store.matches(request.param("tenantId"), row.getString("tenantId"))) {
                    rows.add(row);
                }
            }
            return Store.page(rows, request);
        });
        backend.route("POST", api + "/orderInfos", this::offer);
        backend.route("POST", api + "/collects", request -> {
            JSONObject user = request.requireUser();
            String stateId = required(request, "stateId");
            String type = required(request, "type");
            if (store.collect(user.getString("userId"), stateId, type) == null) {
                store.addCollect(user.getString("userId"), stateId, type);
            }
            return null;
        });
        backend.route("POST", api + "/collects/disable", request -> {
            JSONObject row = store.collect(request.requireUser().getString("userId"), required(request, "stateId"), required(request, "type"));
            store.table("collects").remove(row);
            return null;
        });
    }

    /** 20: goods on sale by category, sale type, shop, name, SKU values and price range; sorted by price or newest first. */
    private Object searchGoods(Request request) throws Exception {
        JSONObject user = request.user();
        List<List<String>> sku = skuFilter(request.param("skuArray"));
        long today = startOfToday();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : store.table("goods")) {
            if ("1".equals(request.param("onSale")) && goods.getIntValue("onSale") != 1
                    || !Store.matches(request.param("categoryId", "0").equals("0") ? null : request.param("categoryId"), goods.getString("categoryId"))
                    || !Store.matches(request.param("saleType"), goods.getString("saleType"))
                    || !Store.matches(request.param("tenantId"), goods.getString("tenantId"))
                    || request.param("goodsName") != null && !goods.getString("goodsName").contains(request.param("goodsName"))
                    || "1".equals(request.param("joshinToday")) && goods.getLongValue("releaseTime") < today
                    || !skuMatches(goods, sku)) {
                continue;
            }
            rows.add(listed(goods, user));
        }
        String sort = request.param("salesPriceSort", "");
        if (sort.equals("0") || sort.equals("1")) {
            Comparator<JSONObject> byPrice = Comparator.comparingDouble(row -> row.getDoubleValue("salesPrice"));
            rows.sort(sort.equals("0") ? byPrice : byPrice.reversed());
        } else {
            rows.sort(Comparator.comparingLong((JSONObject row) -> row.getLongValue("releaseTime")).reversed());
        }
        return Store.page(rows, request);
    }

    /**
     * The chosen SKU values of skuArray ([{typeId, tagsIds:"[id,id]"}]), one list of accepted
     * value names per key (keyName first); the price-range key's values name ranges. An entry
     * {typeId:"-1", price:"{begin:a,end:b}"} is a typed range.
     */
    private List<List<String>> skuFilter(String skuArray) {
        List<List<String>> filter = new ArrayList<>();
        if (skuArray == null || !skuArray.trim().startsWith("[")) {
            return filter;
        }
        for (Object item : JSON.parseArray(skuArray)) {
            JSONObject entry = (JSONObject) item;
            List<String> accepted = new ArrayList<>();
            if ("-1".equals(entry.getString("typeId"))) {
                List<String> bounds = numbers(entry.getString("price"));
                if (bounds.size() < 2) {
                    continue;
                }
                accepted.add("价格区间");
                accepted.add(bounds.get(0) + "-" + bounds.get(1));
                filter.add(accepted);
                continue;
            }
            JSONObject key = null;
            for (JSONObject row : store.table("goodsSkuKeys")) {
                if (row.getString("keyId").equals(entry.getString("typeId"))) {
                    key = row;
                }
            }
            if (key == null) {
                continue;
            }
            accepted.add(key.getString("keyName"));
            List<String> ids = Arrays.asList(entry.getString("tagsIds").replaceAll("[\\[\\]\"\\s]", "").split(","));
            for (Object value : key.getJSONArray("keyValueList")) {
                if (ids.contains(((JSONObject) value).getString("valueId"))) {
                    accepted.add(((JSONObject) value).getString("valueName"));
                }
            }
            filter.add(accepted);
        }
        return filter;
    }

    /** Whether the goods has, for every filtered key, one of the chosen values (or a price in a chosen range). */
    private static boolean skuMatches(JSONObject goods, List<List<String>> filter) {
        JSONArray sku = JSON.parseArray(goods.getString("sku"));
        for (List<String> accepted : filter) {
            boolean any = false;
            for (String value : accepted.subList(1, accepted.size())) {
                if (accepted.get(0).equals("价格区间")) {
                    any |= inRange(goods.getDoubleValue("salesPrice"), value);
                } else {
                    for (Object pair : sku) {
                        any |= accepted.get(0).equals(((JSONObject) pair).getString("key"))
                                && value.equals(((JSONObject) pair).getString("value"));
                    }
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    /** A range named "a-b", "a以上" or "b以下". */
    private static boolean inRange(double price, String range) {
        List<String> bounds = numbers(range);
        if (range.contains("以上")) {
            return price >= Double.parseDouble(bounds.get(0));
        }
        if (range.contains("以下")) {
            return price <= Double.parseDouble(bounds.get(0));
        }
        return bounds.size() == 2 && price >= Double.parseDouble(bounds.get(0)) && price <= Double.parseDouble(bounds.get(1));
    }

    private static List<String> numbers(String text) {
        List<String> found = new ArrayList<>();
        Matcher matcher = NUMBER.matcher(text == null ? "" : text);
        while (matcher.find()) {
            found.add(matcher.group());
        }
        return found;
    }

    /** 22: one goods with its shop, the caller's collect state and its price history. */
    private Object goodsDetail(Request request) {
        JSONObject user = request.user();
        JSONObject goods = store.find("goods", "goodsId", request.param("goodsId"));
        if (goods == null) {
            throw new Backend.Failure("商品不存在或已下架");
        }
        JSONObject detail = listed(goods, user);
        for (String key : DETAIL_KEYS) {
            detail.putIfAbsent(key, "");
        }
        JSONObject tenant = store.find("tenants", "id", goods.getString("tenantId"));
        detail.put("score", tenant.getString("score"));
        detail.put("userId", tenant.getString("userId"));
        JSONObject collect = user == null ? null : store.collect(user.getString("userId"), goods.getString("goodsId"), "1");
        detail.put("collectId", collect == null ? "" : collect.getString("id"));
        detail.put("isCollect", collect == null ? "0" : "1");
        JSONArray prices = new JSONArray();
        for (JSONObject row : store.table("goodsPrices")) {
            if (row.getString("goodsId").equals(goods.getString("goodsId"))) {
                JSONObject point = new JSONObject(true);
                point.put("data", row.getString("data"));
                point.put("price", row.getString("price"));
                prices.add(point);
            }
        }
        prices.sort(Comparator.comparing(point -> ((JSONObject) point).getString("data")));
        detail.put("priceList", prices);
        detail.putIfAbsent("shipDetailsFormDTO", new JSONArray());
        return detail;
    }

    /** A goods record as lists show it: with its shop's name, logo and type, and the caller's isCollect. */
    private JSONObject listed(JSONObject goods, JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.putAll(goods);
        JSONObject tenant = store.find("tenants", "id", goods.getString("tenantId"));
        row.put("tenantName", tenant.getString("tenantName"));
        row.put("tenantLogoUrl", tenant.getString("tennatLogoUrl"));
        row.put("tenantIntroduce", tenant.getString("tennatIntroduce"));
        row.put("merchantType", tenant.getIntValue("merchantType"));
        row.put("isCollect", user != null && store.collect(user.getString("userId"), goods.getString("goodsId"), "1") != null ? 1 : 0);
        return row;
    }

    /** 17: shops by id or name (paged), each with its goods on sale and the caller's isCollect. */
    private Object searchShops(Request request) {
        JSONObject user = request.user();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject tenant : store.table("tenants")) {
            if (!Store.matches(request.param("id"), tenant.getString("id"))
                    || request.param("tenantName") != null && !tenant.getString("tenantName").contains(request.param("tenantName"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.putAll(tenant);
            row.put("tenantId", tenant.getString("id"));
            row.put("isCollect", user != null && store.collect(user.getString("userId"), tenant.getString("id"), "2") != null ? 1 : 0);
            JSONArray goodsList = new JSONArray();
            for (JSONObject goods : store.table("goods")) {
                if (goods.getString("tenantId").equals(tenant.getString("id")) && goods.getIntValue("onSale") == 1) {
                    goodsList.add(listed(goods, user));
                }
            }
            row.put("goodsList", goodsList);
            row.putIfAbsent("houseList", new JSONArray());
            rows.add(row);
        }
        return Store.page(rows, request);
    }

    /**
     * 24: a price offer from a certified buyer becomes an intention order (status 1) of the goods'
     * shop; with an orderId it is a new offer on that order (OrderRoutes.rebid).
     */
    private Object offer(Request request) {
        if (request.param("orderId") != null) {
            return OrderRoutes.rebid(store, request);
        }
        JSONObject user = request.requireUser();
        JSONObject goods = store.find("goods", "goodsId", request.param("stateId"));
        if (goods == null) {
            throw new Backend.Failure("商品不存在或已下架");
        }
        if (!CERTIFIED.contains(user.getString("eamineTenantStatus"))) {
            throw new Backend.Failure("您的企业未认证，请先完成企业认证");
        }
        if (goods.getString("tenantId").equals(user.getString("tenantId"))) {
            throw new Backend.Failure("不能对自己店铺的商品出价");
        }
        if ("1".equals(goods.getString("isOffer"))) {
            throw new Backend.Failure("很遗憾，已超过该商品出价时间段！");
        }
        if (positive(request.param("totalOffer")) == 0) {
            throw new Backend.Failure("请输入意向报价");
        }
        if (positive(request.param("num")) == 0) {
            throw new Backend.Failure("请输入求购数量");
        }
        JSONObject tenant = store.find("tenants", "id", goods.getString("tenantId"));
        long now = System.currentTimeMillis();
        String id = String.valueOf(store.nextId());
        JSONObject order = new JSONObject(true);
        order.put("id", id);
        order.put("orderInfoId", id);
        order.put("orderNum", "YX" + now + id);
        order.put("orderStatus", 1);
        order.put("userId", user.getString("userId"));
        order.put("mobilePhone", request.param("buyerPhone"));
        order.put("stateId", goods.getString("goodsId"));
        for (String key : OrderRoutes.GOODS_FIELDS) {
            order.put(key, goods.get(key));
        }
        order.put("totalOffer", request.param("totalOffer"));
        order.put("num", request.param("num"));
        order.put("totalPrice", String.format("%.2f", positive(request.param("totalOffer")) * positive(request.param("num"))));
        order.put("unit", Integer.parseInt(request.param("unit", "-1")));
        order.put("cloudHose", request.param("cloudHose", ""));
        order.put("warehouse", request.param("cloudHose", goods.getString("houseAddress")));
        order.put("secondBid", request.param("secondBid"));
        order.put("sellerId", tenant.getString("id"));
        order.put("tenantId", tenant.getString("id"));
        order.put("tenantName", tenant.getString("tenantName"));
        order.put("tennatLogoUrl", tenant.getString("tennatLogoUrl"));
        order.put("tenantRealCity", tenant.getString("tennatCity"));
        order.put("merchantType", tenant.getIntValue("merchantType"));
        order.put("isComment", false);
        order.put("contractStatus", 0);
        order.put("unRead", 0);
        order.put("createTime", now);
        order.put("updateTime", now);
        JSONObject price = new JSONObject(true);
        price.put("createTime", now);
        price.put("updateTime", now);
        price.put("num", request.param("num"));
        price.put("totalOffer", request.param("totalOffer"));
        price.put("remarks", "买家出价");
        order.put("orderNuclearPriceDTOS", new JSONArray(new ArrayList<>(List.of(price))));
        store.table("orders").add(order);
        return null;
    }

    private static double positive(String number) {
        try {
            return Math.max(0, Double.parseDouble(number));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String required(Request request, String name) {
        String value = request.param(name);
        if (value == null || value.isEmpty() || value.equals("null")) {
            throw new Backend.Failure("缺少参数 " + name);
        }
        return value;
    }

    private static long startOfToday() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
