/*
 * Holds the app ids, keys, scopes and redirect address that the social sign-in and push SDKs are
 * set up with. WXEntryActivity reads WeChat_APP_ID, and CaiboApp registers Xiaomi push with the
 * two XiaoMi values.
 */
package com.sylevo.common.wxapi;

/**
 * Ids and scopes of the social sign-in and payment SDKs. The ids are settings of each
 * installation; no real key is kept here.
 */
public class Constants {

    public static final String WeChat_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WeChat_AppSecret = "YOUR_WECHAT_APP_SECRET";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_SCOPE = "get_user_info";

    public static final String WeiBo_APP_ID = "YOUR_WEIBO_APP_KEY";
    public static final String WeiBo_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * Weibo takes its scopes as one comma-separated string.
     */
    public static final String WeiBo_SCOPE = "email,direct_messages_read,direct_messages_write";

    public static final String XiaoMi_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XiaoMi_APP_KEY = "YOUR_XIAOMI_APP_KEY";
}
