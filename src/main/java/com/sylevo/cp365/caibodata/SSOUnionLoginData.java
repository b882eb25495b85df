/*
 * Every field is a string, including the code and sex.
 */
package com.sylevo.cp365.caibodata;

/**
 * The server's answer to a social sign-in: the account it belongs to (nickName empty on a first
 * sign-in) and an access token.
 */
public class SSOUnionLoginData {

    public String code;
    public String accesstoken;
    public String userId;
    public String userName;
    public String nickName;
    public String sex;
    /**
     * The field's spelling must match the JSON key for Gson's default mapping to fill it.
     */
    public String untion_status;
    public String trueName;
    public String midImage;
    public String isBindMobile;
}
