/*
 * Part of the backend stand-in (see Backend): what the splash calls (splash images, usage
 * statistics).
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
    }
}
