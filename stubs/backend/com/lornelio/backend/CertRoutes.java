/*
 * Part of the backend stand-in (see Backend): the user's certification data and the shop it
 * leads to (BACKEND.md endpoints 9, 15, 16). A user's enterprise certification lives on the
 * "users" row (with eamineTenantStatus); a merchant's shop data on its "tenants" row.
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CertRoutes implements Backend.Routes {
    /** UserBean.ListDTO keys taken from the user's row, as the row names them */
    private static final String[][] USER_FIELDS = {
            {"userId", "userId"}, {"userName", "userName"}, {"headUrl", "headUrl"}, {"rtcSig", "rtcSig"},
            {"eamineTenantStatus", "eamineTenantStatus"}, {"authenticaStatus", "authenticaStatus"},
            {"referralCode", "referralCode"}, {"mobilePhone", "mobilePhone"}, {"wxNum", "wxNum"},
            {"tenantFirstName", "firstName"}, {"tenantJobType", "tenantJobType"}, {"businessNumUrl", "businessNumUrl"},
            {"job", "job"}, {"tenantEmail", "tenantEmail"}, {"legalPersonName", "legalPersonName"},
            {"powerOfAttorney", "powerOfAttorney"}, {"tenantId", "tenantId"}, {"tenantName", "tenantName"},
            {"houseList", "houseList"}};
    /** UserBean.ListDTO keys taken from the user's shop (tenants row) when there is one */
    private static final String[] TENANT_FIELDS = {"tenantName", "tenantJobType", "businessNumUrl", "tennatLogoUrl", "tennatIntroduce", "sellingTheType",
            "tenantCode", "tennatProvince", "tennatProvinceCode", "tennatCity", "tennatCityCode", "tennatArea",
            "tennatAreaCode", "tennatAddress", "idCardFront", "idCardReverse", "sellerBook", "houseList"};
    /** what a merchant certification writes on the shop */
    private static final String[] MERCHANT_FIELDS = {"idCardFront", "idCardReverse", "sellerBook", "tenantCode",
            "tennatIntroduce", "tennatLogoUrl"};
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api";
        backend.route("GET", api + "/v1/user/getUserInfoAndTenant", request -> {
            JSONObject answer = new JSONObject(true);
            JSONArray list = new JSONArray();
            JSONObject user = store.find("users", "userId", request.param("userId"));
            if (user != null) {
                list.add(userInfo(user));
            }
            answer.put("list", list);
            return answer;
        });
        Backend.Handler certify = request -> {
            JSONObject user = request.requireUser();
            String status = request.param("eamineTenantStatus");
            if (status == null || status.isEmpty()) {
                throw new Backend.Failure("认证状态不能为空");
            }
            if (request.param("tenantId") != null) {
                merchant(user, request);
            } else {
                enterprise(user, request);
            }
            user.put("eamineTenantStatus", status);
            return "1";
        };
        backend.route("POST", api + "/v2/user/authenticaTenant", certify);
        backend.route("POST", api + "/v1/tennatInfos", request -> {
            JSONObject tenant = ownShop(request.requireUser(), request.param("id"));
            if (request.param("tennatLogoUrl") != null) {
                tenant.put("tennatLogoUrl", request.param("tennatLogoUrl"));
            }
            return null;
        });
    }

    /** The enterprise certification: the company's contact, licence, letter and warehouse, kept on the user. */
    private void enterprise(JSONObject user, Request request) {
        String licence = request.param("businessNumUrl");
        String name = request.param("firstName");
        if (licence == null || licence.isEmpty() || name == null || name.isEmpty()) {
            throw new Backend.Failure("请填写完整的认证资料");
        }
        user.put("businessNumUrl", licence);
        user.put("firstName", name);
        user.put("mobilePhone", request.param("phone"));
        user.put("tenantJobType", request.param("tenantJobType"));
        user.put("tenantType", request.param("tenantType"));
        if (request.param("referralCode") != null) {
            user.put("referralCode", request.param("referralCode"));
        }
        if (request.param("powerOfAttorney") != null) {
            user.put("powerOfAttorney", request.param("powerOfAttorney"));
        }
        String houses = request.param("houseList");
        if (houses != null && !houses.isEmpty()) {
            user.put("houseList", JSON.parseArray(houses));
        }
    }

    /** The merchant certification (shop opening): ID card, logo, introduction, warehouses on the shop. */
    private void merchant(JSONObject user, Request request) {
        JSONObject tenant = ownShop(user, request.param("tenantId"));
        for (String field : MERCHANT_FIELDS) {
            if (request.param(field) != null) {
                tenant.put(field, request.param(field));
            }
        }
        String houses = request.param("houseList");
        if (houses != null && !houses.isEmpty()) {
            tenant.put("houseList", JSON.parseArray(houses));
        }
        if (request.param("referralCode") != null && !request.param("referralCode").isEmpty()) {
            user.put("referralCode", request.param("referralCode"));
        }
    }

    private JSONObject ownShop(JSONObject user, String tenantId) {
        JSONObject tenant = store.find("tenants", "id", tenantId);
        if (tenant == null || !user.getString("userId").equals(tenant.getString("userId"))) {
            throw new Backend.Failure("请先完成企业认证");
        }
        return tenant;
    }

    /** One UserBean.ListDTO: the user's row with its shop's fields over it. */
    private JSONObject userInfo(JSONObject user) {
        JSONObject info = new JSONObject(true);
        for (String[] field : USER_FIELDS) {
            info.put(field[0], user.get(field[1]));
        }
        if (info.get("mobilePhone") == null) {
            info.put("mobilePhone", user.getString("phone"));
        }
        // the intention orders the user made as a buyer, and those the user's shop received
        int orders = 0;
        int sales = 0;
        for (JSONObject order : store.table("orders")) {
            orders += user.getString("userId").equals(order.getString("userId")) ? 1 : 0;
            sales += !user.getString("tenantId").isEmpty() && user.getString("tenantId").equals(order.getString("sellerId")) ? 1 : 0;
        }
        info.put("orderCount", String.valueOf(orders));
        info.put("saleCount", String.valueOf(sales));
        JSONObject tenant = store.find("tenants", "id", user.getString("tenantId"));
        if (tenant != null) {
            for (String field : TENANT_FIELDS) {
                if (tenant.get(field) != null) {
                    info.put(field, tenant.get(field));
                }
            }
        }
        return info;
    }
}
