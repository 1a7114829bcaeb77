/*
 * A String map that starts with one entry, key "x:userid", holding the login user's id as read
 * from AppState when the map is constructed.
 */
package com.soltano.quickshake.activity;

import com.soltano.quickshake.util.AppState;

import java.util.HashMap;

class UserIdParams extends HashMap<String, String> {
    final UserInfoActivity activity;

    UserIdParams(UserInfoActivity userinfoactivity) {
        super();
        activity = userinfoactivity;
        put("x:userid", AppState.loginUser.getUserid());
    }
}
