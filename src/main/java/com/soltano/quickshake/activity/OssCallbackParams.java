package com.soltano.quickshake.activity;

import java.util.HashMap;

/**
 * OSS upload callback parameters: once the avatar is stored, OSS posts the object name and the
 * user id (the "x:userid" var of UserIdParams) to callbackUrl.
 */
class OssCallbackParams extends HashMap<String, String> {
    final UserInfoActivity activity;

    OssCallbackParams(UserInfoActivity userinfoactivity) {
        super();
        activity = userinfoactivity;
        // callbackUrl is read once here; later changes to the activity's value are not seen.
        put("callbackUrl", activity.callbackUrl);
        // OSS fills in ${object} with the object name and ${x:userid} with the custom var of that
        // name.
        put("callbackBody", "filename=${object}&userid=${x:userid}");
    }
}
