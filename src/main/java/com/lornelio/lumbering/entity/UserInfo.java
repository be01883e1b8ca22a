/*
 * Holds phone, password and code as public strings, with no logic.
 */
package com.lornelio.lumbering.entity;

public class UserInfo {
    public String phone;
    public String password;
    public String code;
}
