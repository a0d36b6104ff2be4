// QuickSDK stand-in.
// It keeps only the fields that a test reads.
package com.quicksdk.entity;

public class GameRoleInfo {
    private String serverID;
    private String gameRoleName;
    private String gameRoleID;
    private String gameUserLevel;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setGameBalance(String gameBalance) {
    }

    public void setVipLevel(String vipLevel) {
    }

    public void setGameUserLevel(String gameUserLevel) {
        this.gameUserLevel = gameUserLevel;
    }

    public void setPartyName(String partyName) {
    }

    public void setRoleCreateTime(String roleCreateTime) {
    }

    public void setGameRolePower(String gameRolePower) {
    }

    public void setPartyRoleName(String partyRoleName) {
    }

    public String getServerID() {
        return serverID;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public String getGameUserLevel() {
        return gameUserLevel;
    }
}
