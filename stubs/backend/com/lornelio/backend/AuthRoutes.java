/*
 * Part of the backend stand-in (see Backend): accounts (BACKEND.md §2, §3 endpoints 1-8) and the
 * agreements' texts (56). Users live in the "users" table with MD5 password hashes ("pwd"); the
 * codes it "sends" by SMS or email are kept per phone / address in "codes" until used.
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class AuthRoutes implements Backend.Routes {
    /** what a login answers with (every key is read by the app) */
    private static final String[] LOGIN_KEYS = {"userName", "userId", "rtcSig", "tenantId", "tenantName", "firstName", "eamineTenantStatus"};
    private Store store;

    @Override
    public void register(Backend backend) {
        store = backend.store;
        String api = Backend.API + "/api";
        backend.route("GET", api + "/v1/sendCodeFromSms", request -> send(request.param("phone")));
        backend.route("GET", api + "/v1/sendCodeFromEmail", request -> send(request.param("emailAddress")));
        backend.route("POST", api + "/v2/user/register", request -> {
            String phone = request.param("phone");
            if (store.find("users", "phone", phone) != null) {
                throw new Backend.Failure("该手机号已注册，请直接登录");
            }
            store.useCode(phone, request.param("code"));
            return login(create("phone", phone, request.param("password")));
        });
        backend.route("POST", api + "/v2/user/phone-verification-code", request -> {
            String phone = request.param("phone");
            store.useCode(phone, request.param("verificationCode"));
            JSONObject user = store.find("users", "phone", phone);
            return login(user != null ? user : create("phone", phone, null));
        });
        backend.route("POST", api + "/v2/user/loginByPhone", request -> {
            if (request.param("logintoken") != null) {
                // a carrier's one-click token: no carrier here to check it with
                throw new Backend.Failure("一键登录失败，请使用其他登录方式");
            }
            return passwordLogin("phone", request.param("phone"), request.param("pwd"));
        });
        Backend.Handler byEmail = request -> passwordLogin("email", request.param("email"), request.param("pwd"));
        backend.route("POST", api + "/v2/user/loginByEmail", byEmail);
        backend.route("POST", api + "/v1/user/loginByEmail", byEmail);
        backend.route("POST", api + "/v1/user/register", request -> {
            String email = request.param("email");
            if (store.find("users", "email", email) != null) {
                throw new Backend.Failure("该邮箱已注册，请直接登录");
            }
            store.useCode(email, request.param("code"));
            create("email", email, request.param("password"));
            return null;
        });
        backend.route("POST", api + "/v1/user/forgetPwd", request -> {
            String field = "2".equals(request.param("msgType")) ? "email" : "phone";
            String account = request.param(field);
            JSONObject user = store.find("users", field, account);
            if (user == null) {
                throw new Backend.Failure("该账号未注册");
            }
            store.useCode(account, request.param("code"));
            user.put("pwd", request.param("password"));
            return null;
        });
        backend.route("GET", api + "/v1/protocols/search", request -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : store.table("protocols")) {
                if (row.getString("type").equals(request.param("type"))) {
                    rows.add(row);
                }
            }
            return Store.page(rows, request);
        });
    }

    /** A new code for the phone or address, replacing any earlier one (kept in "codes"). */
    private Object send(String to) {
        if (to == null || to.trim().isEmpty()) {
            throw new Backend.Failure("请输入手机号或邮箱");
        }
        store.sendCode(to);
        return null;
    }

    private Object passwordLogin(String field, String account, String pwd) {
        JSONObject user = store.find("users", field, account);
        if (user == null) {
            throw new Backend.Failure("该账号未注册");
        }
        if (pwd == null || !pwd.equalsIgnoreCase(user.getString("pwd"))) {
            throw new Backend.Failure("账号或密码错误");
        }
        return login(user);
    }

    private JSONObject create(String field, String account, String pwd) {
        String userId = String.valueOf(store.nextId());
        JSONObject user = new JSONObject(true);
        user.put("userId", userId);
        user.put("userName", "phone".equals(field) ? "用户" + account.substring(Math.max(0, account.length() - 4))
                : account.substring(0, Math.max(0, account.indexOf('@'))));
        user.put("phone", "phone".equals(field) ? account : "");
        user.put("email", "email".equals(field) ? account : "");
        user.put("pwd", pwd);
        user.put("rtcSig", "sig-" + userId);
        user.put("tenantId", "");
        user.put("tenantName", "");
        user.put("firstName", "");
        user.put("eamineTenantStatus", "0");
        store.table("users").add(user);
        return user;
    }

    /** A new session; the account's sessions elsewhere end (their next request gets 403). */
    private JSONObject login(JSONObject user) {
        store.supersedeTokens(user.getString("userId"));
        JSONObject data = new JSONObject(true);
        data.put("x-token", store.issueToken(user));
        for (String key : LOGIN_KEYS) {
            data.put(key, user.getString(key) == null ? "" : user.getString(key));
        }
        return data;
    }
}
