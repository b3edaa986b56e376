/*
 * Stores every role field, levels and balance included, as a String set as given, unchecked; unset
 * fields stay null.
 */
package com.quickgamesdk.entity;

/**
 * Stand-in for the payment/sign-in SDK: the game's role as the SDK is told of it.
 */
public class QGRoleInfo {
    private String balance;
    private String partyName;
    private String roleId;
    private String roleName;
    private String serverName;
    private String vipLevel;
    private String roleLevel;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }
}
