// QuickSDK stand-in.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    private UserInfo userInfo;
    private GameRoleInfo roleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    /**
     * Succeeds at once with a fresh random user and no login screen, unlike QuickSDK, which runs
     * the channel's own login.
     */
    public void login(Activity activity) {
        QuickSDK.getInstance().loginNotifier.onSuccess(newUser());
    }

    public void switchAccount() {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(newUser());
    }

    private UserInfo newUser() {
        String uid = UUID.randomUUID().toString().substring(0, 8);
        return userInfo = new UserInfo(uid, "player_" + uid, UUID.randomUUID().toString());
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        this.roleInfo = roleInfo;
        this.createRole = createRole;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public GameRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
