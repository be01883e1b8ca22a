/*
 * Part of the backend stand-in (see Backend): what the splash calls (splash images, usage
 * statistics) and the time spent on a page (64: a start record's id, then its stay time).
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSONObject;

class StartRoutes implements Backend.Routes {

    @Override
    public void register(Backend backend) {
        backend.route("GET", Backend.API + "/api/v2/loadings/search",
                request -> Store.page(backend.store.table("loadings"), request));
        backend.route("POST", Backend.API + "/api/v2/timeStatisticss", request -> {
            JSONObject record = new JSONObject(request.body);
            JSONObject user = request.user();
            record.put("userId", user == null ? null : user.getString("userId"));
            backend.store.table("timeStatisticss").add(record);
            return null;
        });
        backend.route("POST", Backend.API + "/api/v2/pageStatisticss", request -> {
            JSONObject started = backend.store.find("pageStatisticss", "id", request.param("id"));
            if (started != null) {
                started.put("stayTime", request.param("stayTime"));
                return null;
            }
            JSONObject record = new JSONObject(request.body);
            record.put("id", String.valueOf(backend.store.nextId()));
            backend.store.table("pageStatisticss").add(record);
            return record.getString("id");
        });
    }
}
