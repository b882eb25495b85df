/*
 * Holds the logged-in user's profile as strings.
 */
package com.sylevo.cp365.caibodata;

/**
 * The logged-in user.
 */
public class Account {

    public String userId;
    public String userName;
    public String nickName;
    public String unionStatus;
    public String trueName;
    public String mid_image;
    public String isBindMobile;

    /** Whether the user gave their real name. */
    public boolean isAuthentication() {
        // Null or "" counts as not given, but a name of only spaces counts as given.
        return trueName != null && !trueName.isEmpty();
    }
}
