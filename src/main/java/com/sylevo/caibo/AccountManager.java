package com.sylevo.caibo;

import com.sylevo.cp365.caibodata.Account;

/**
 * Keeps the account that is logged in; none means logged out.
 */
public class AccountManager {

    private Account currentAccount;

    public Account getCurrentAccount() {
        return currentAccount;
    }

    public void setCurrentAccount(Account account) {
        currentAccount = account;
    }
}
