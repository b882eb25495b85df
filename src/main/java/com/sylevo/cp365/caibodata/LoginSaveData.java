package com.sylevo.cp365.caibodata;

/**
 * A user's status and settings as the server keeps them.
 */
public class LoginSaveData {

    public String user_status;
    public String isO2OVersion;
    public String addictSwitch;
    public String isForgetPD;
    public String accesstoken;
    public String result;
    public String resultMsg;
}
