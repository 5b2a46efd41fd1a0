/*
 * Holds the fields shared by requests: phone number, user id, token and a timestamp in seconds
 * taken when the object is created. The fields are public and serializable, and they can also be
 * reached through plain getters and setters.
 */
package com.evletix.zmappupdate.bean;

public class BaseReqMini implements java.io.Serializable {

    public String mobile; //手机号码

    public Integer app_userid; //用户ID

    /**
     * Milliseconds are divided by 1000, so 1234567 ms becomes 1234 s, with the remainder dropped.
     */
    public long timestamp = System.currentTimeMillis() / 1000; //时间戳

    public String token; //token

    public BaseReqMini(String mobile, Integer app_userid, String token) {
        this.mobile = mobile;
        this.app_userid = app_userid;
        this.token = token;
    }

    /**
     * 取得app_userid
     */
    public Integer getApp_userid() {
        return app_userid;
    }

    /**
     * 设置app_userid
     */
    public void setApp_userid(int app_userid) {
        this.app_userid = app_userid;
    }

    /**
     * 取得mobile
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 设置mobile
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 取得timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 设置timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 取得token
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置token
     */
    public void setToken(String token) {
        this.token = token;
    }

}
