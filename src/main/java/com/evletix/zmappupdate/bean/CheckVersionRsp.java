/*
 * Version-check response that adds a target version, an update command, a download URL and upgrade
 * tips to BaseRsp's result and message. update_cmd is read against the UPDATE_NONE, UPDATE_OPTION
 * and UPDATE_FORCE constants.
 */
package com.evletix.zmappupdate.bean;

/**
 * 检查新版本
 */
public class CheckVersionRsp extends BaseRsp {

    /**
     * 版本更新命令(无更新)
     */
    public static final int UPDATE_NONE = 0;

    /**
     * 版本更新命令(可选更新)
     */
    public static final int UPDATE_OPTION = 1;

    /**
     * 版本更新命令(强制更新)
     */
    public static final int UPDATE_FORCE = 2;

    public int version;

    /**
     * Meant to be 0, 1 or 2, matching the constants above; nothing here restricts it to those
     * values.
     */
    public int update_cmd; //版本更新命令

    public String url; //应用下载地址

    /**
     * Returns null whatever err_msg holds. Read the field directly for the message; the inherited
     * toString still prints it.
     */
    @Override
    public String getErrMsg() {
        return null;
    }

    public int getUpdateCmd() {
        return update_cmd;
    }

    public String update_tips; //升级提示

    public String getUpdateTips() {
        return update_tips;
    }

    public void setUpdateTips(String update_tips) {
        this.update_tips = update_tips;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints this type's fields, then appends BaseRsp's "[result=..., msg=...]"; update_cmd is
        // not included.
        return "CheckVersionRsp{" +
                "update_tips='" + update_tips + '\'' +
                ", url='" + url + '\'' +
                ", version=" + version +
                "} " + super.toString();
    }
}
