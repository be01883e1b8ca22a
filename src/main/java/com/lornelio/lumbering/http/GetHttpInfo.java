package com.lornelio.lumbering.http;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据请求
 *
 */
public class GetHttpInfo {

    /**
     * x-token赋值
     * @return 请求头信息
     */
    public static Map<String, String> Header(String token) {
        // Only the x-token header is set; a null token is stored as a null value in the map.
        Map<String, String> header = new HashMap<>();
        header.put("x-token", token);
        return header;
    }

    /**
     * 所有商品列表接口Map组装
     *
     * @param currentPage 分页
     * @param pageSize    每页大小
     * @param saleType    销售类型
     * @param categoryId  分类
     * @return Map<String, String>
     */
    public static Map<String, String> allshop(String currentPage, String pageSize, String saleType, String categoryId) {
        // All four values are put as given; a null argument becomes a null entry rather than being
        // skipped.
        Map<String, String> header = new HashMap<>();
        header.put("currentPage", currentPage);
        header.put("pageSize", pageSize);
        header.put("saleType", saleType);
        header.put("categoryId", categoryId);
        return header;
    }

    /**
     * 所有商品列表接口Map组装
     *
     * @param saleType    销售类型
     * @param currentPage 分页
     * @param pageSize    每页大小
     * @return Map<String, String>
     */
    public static Map<String, String> allshop(String saleType, String currentPage, String pageSize) {
        // Unlike the four-argument overload, this fixes onSale and recommend to "1" and sends no
        // categoryId, so it only lists goods that are on sale and recommended.
        Map<String, String> header = new HashMap<>();
        header.put("currentPage", currentPage);
        header.put("pageSize", pageSize);
        header.put("saleType", saleType);
        header.put("onSale", "1");
        header.put("recommend", "1");
        return header;
    }

    /**
     * 商品详情
     * @param goodsId 商品Id
     * @return Map<String, String>
     */
    public static Map<String, String> goodsdetail(String goodsId) {
        Map<String, String> header = new HashMap<>();
        header.put("goodsId", goodsId);
        return header;
    }

    /**
     * 密码登录接口Map组装
     * @param phone 手机号
     * @param pwd 密码
     * @param email 邮箱
     * @param equipment 设备信息
     * @param ip ip地址
     * @param registrationId 设备推送标识
     * @return Map<String, String>
     */
    public static Map<String, String> loginbyphone(String phone, String pwd, String email,String equipment,String ip,String registrationId) {
        Map<String, String> header = new HashMap<>();
        header.put("phone", phone);
        header.put("pwd", pwd);
        header.put("email", email);
        header.put("equipment", equipment);
        header.put("ip", ip);
        header.put("registrationId", registrationId);
        // DEVICE is always "Android" for every login map built here.
        header.put("DEVICE", "Android");
        return header;
    }

    /**
     * Shorter phone login that omits equipment, ip and registrationId.
     */
    public static Map<String, String> loginbyphone(String phone, String pwd, String email) {
        Map<String, String> header = new HashMap<>();
        header.put("phone", phone);
        header.put("pwd", pwd);
        header.put("email", email);
        header.put("DEVICE", "Android");
        return header;
    }

    /**
     * 密钥登录接口Map组装
     * @param logintoken 密钥
     * @param equipment 设备信息
     * @param registrationId 设备推送标识
     * @param ip ip地址
     * @return Map<String, String>
     */
    public static Map<String, String> loginbyKey(String logintoken, String equipment, String registrationId,String ip) {
        Map<String, String> header = new HashMap<>();
        header.put("logintoken", logintoken);
        header.put("equipment", equipment);
        header.put("ip", ip);
        header.put("registrationId", registrationId);
        header.put("DEVICE", "Android");
        return header;
    }

    /**
     * 邮箱登录接口Map组装
     * @param email 邮箱
     * @param pwd 密码
     * @return Map<String, String>
     */
    public static Map<String, String> loginbyEmail(String email, String pwd) {
        // Without equipment and ip; the four-argument overload adds both.
        Map<String, String> header = new HashMap<>();
        header.put("pwd", pwd);
        header.put("email", email);
        header.put("DEVICE", "Android");
        return header;
    }

    /**
     * 邮箱登录接口Map组装
     * @param email 邮箱
     * @param pwd 密码
     * @param equipment 设备信息
     * @param ip ip地址
     * @return Map<String, String>
     */
    public static Map<String, String> loginbyEmail(String email, String pwd, String equipment, String ip) {
        Map<String, String> header = new HashMap<>();
        header.put("pwd", pwd);
        header.put("email", email);
        header.put("equipment", equipment);
        header.put("ip", ip);
        header.put("DEVICE", "Android");
        return header;
    }

    /**
     * 注册接口Map组装
     * @param email 邮箱
     * @param code 验证码
     * @param password 设置密码
     * @param registerType 注册类型
     * @return Map<String, String>
     */
    public static Map<String, String> register(String email, String code, String password, String registerType) {
        Map<String, String> header = new HashMap<>();
        header.put("email", email);
        header.put("code", code);
        header.put("password", password);
        header.put("registerType", registerType);
        return header;
    }

    /**
     * 修改密码接口Map组装
     * @param email 邮箱
     * @param phone 手机号
     * @param password 旧密码
     * @param newPassword 新密码
     * @param msgType 验证码类型
     * @param code 验证码
     * @return Map<String, String>
     */
    public static Map<String, String> modifypassword(String email, String phone, String password, String newPassword, String msgType,String code) {
        // All six keys are always present; which of email or phone and which code type apply is
        // left to the caller's values.
        Map<String, String> header = new HashMap<>();
        header.put("email",email);
        header.put("phone",phone);
        header.put("password",password);
        header.put("newPassword",newPassword);
        header.put("msgType",msgType);
        header.put("code",code);
        return header;
    }

    /**
     * 记录会员操作时间接口Map组装（开始时间）
     * @return Map<String, String>
     */
    public static Map<String, String> timeStatisticss(String statisticsType) {
        Map<String, String> header = new HashMap<>();
        // channel is always 2 for both start and page statistics.
        header.put("channel", String.valueOf(2));
        header.put("statisticsType", statisticsType);
        return header;
    }

    /**
     * 记录页面操作时间接口Map组装
     * @return Map<String, String>
     */
    public static Map<String, String> pageStatisticss(String statisticsType, String remarks) {
        Map<String, String> header = new HashMap<>();
        header.put("channel", String.valueOf(2));
        header.put("statisticsType", statisticsType);
        header.put("remarks", remarks);
        return header;
    }

    /**
     * 记录会员操作时间接口Map组装（停留时间）
     * @return Map<String, String>
     */
    public static Map<String, String> endStatisticss(String id, String stayTime, String remarks) {
        // No channel is sent here; id pairs this end record with the one opened before.
        Map<String, String> header = new HashMap<>();
        header.put("id", id);
        header.put("stayTime", stayTime);
        header.put("remarks", remarks);
        return header;
    }

}
