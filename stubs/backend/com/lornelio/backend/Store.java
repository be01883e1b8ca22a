/*
 * Part of the backend stand-in (see Backend): the in-memory data. Each file of stubs/backend/data
 * is a JSON object of tables (name -> array of records); "{server}" in a seed string becomes the
 * server's own address, so seeded image links are served by it.
 */
package com.lornelio.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store {
    /** where the seed data and the served files lie (relative to the project root by default) */
    static final File ROOT = new File(System.getProperty("lumber.backend.dir", "stubs/backend"));

    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** tokens whose account has since logged in elsewhere */
    private final Set<String> superseded = new HashSet<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId;

    synchronized void reset(String serverUrl) {
        tables.clear();
        tokens.clear();
        superseded.clear();
        uploads.clear();
        nextId = 10000;
        File[] files = new File(ROOT, "data").listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IllegalStateException("no seed data in " + new File(ROOT, "data").getAbsolutePath());
        }
        for (File file : files) {
            try {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                JSONObject seed = JSON.parseObject(text.replace("{server}", serverUrl));
                for (String name : seed.keySet()) {
                    List<JSONObject> rows = table(name);
                    for (Object row : seed.getJSONArray(name)) {
                        rows.add((JSONObject) row);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A table's records (an empty, stored table when none was seeded). */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record of the table whose field holds the value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public synchronized String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("userId"));
        return token;
    }

    public synchronized void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** Ends the user's sessions because the account logged in elsewhere (the client hears 403). */
    public synchronized void supersedeTokens(String userId) {
        tokens.entrySet().removeIf(entry -> {
            if (userId.equals(entry.getValue())) {
                superseded.add(entry.getKey());
                return true;
            }
            return false;
        });
    }

    synchronized boolean isSuperseded(String token) {
        return superseded.contains(token);
    }

    synchronized JSONObject userByToken(String token) {
        String userId = tokens.get(token);
        return userId == null ? null : find("users", "userId", userId);
    }

    /** The user's collect record of the state (goods 1, shop 2, room 3, article 4), or null. */
    public synchronized JSONObject collect(String userId, String stateId, String type) {
        for (JSONObject row : table("collects")) {
            if (row.getString("userId").equals(userId) && row.getString("stateId").equals(stateId)
                    && row.getString("type").equals(type)) {
                return row;
            }
        }
        return null;
    }

    public synchronized void addCollect(String userId, String stateId, String type) {
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(nextId()));
        row.put("userId", userId);
        row.put("stateId", stateId);
        row.put("type", type);
        row.put("createTime", System.currentTimeMillis());
        table("collects").add(row);
    }

    /** A new code for the phone or address, replacing any earlier one (kept in "codes"). */
    public synchronized void sendCode(String to) {
        table("codes").removeIf(row -> to.equals(row.getString("to")));
        JSONObject code = new JSONObject(true);
        code.put("to", to);
        code.put("code", String.format("%06d", random.nextInt(1000000)));
        table("codes").add(code);
        // the message it would send, on the console of whoever runs the stand-in
        System.out.println("[backend] code for " + to + ": " + code.getString("code"));
    }

    /** The code sent to the phone or address; a wrong one is refused. */
    public synchronized JSONObject sentCode(String to, String code) {
        JSONObject sent = find("codes", "to", to);
        if (sent == null || !sent.getString("code").equals(code)) {
            throw new Backend.Failure("验证码错误");
        }
        return sent;
    }

    /** Checks the code sent to the phone or address and uses it up. */
    public synchronized void useCode(String to, String code) {
        table("codes").remove(sentCode(to, code));
    }

    /** A new guest IM account (kept in "guests"). */
    public synchronized JSONObject newGuest() {
        JSONObject account = new JSONObject(true);
        account.put("userId", "guest" + nextId());
        account.put("rtcSig", "sig-" + account.getString("userId"));
        table("guests").add(account);
        return account;
    }

    /** An absent or empty filter matches everything. */
    public static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    public static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return sorted;
    }

    /**
     * One page of the rows, as the app's paged answers hold it: currentPage (from 1) and pageSize
     * come from the request (default 1 and 20).
     */
    public static JSONObject page(List<JSONObject> rows, Request request) {
        int page = Math.max(1, request.intParam("currentPage", 1));
        int size = Math.max(1, request.intParam("pageSize", 20));
        JSONObject answer = new JSONObject(true);
        answer.put("count", rows.size());
        answer.put("currentPage", page);
        answer.put("pageSize", size);
        answer.put("totalPage", (rows.size() + size - 1) / size);
        int from = Math.min(rows.size(), (page - 1) * size);
        answer.put("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)))));
        return answer;
    }
}
