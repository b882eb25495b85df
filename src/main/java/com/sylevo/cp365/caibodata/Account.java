package com.sylevo.cp365.caibodata;

/**
 * The logged-in user.
 */
public class Account {

    public String userId;
    public String userName;
    public String nickName;
}
