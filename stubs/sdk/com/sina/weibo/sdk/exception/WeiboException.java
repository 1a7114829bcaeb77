// Stand-in for the Weibo SDK's WeiboException (a failed sign-in); no registry serves the SDK.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
