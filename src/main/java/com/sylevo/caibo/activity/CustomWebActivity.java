/*
 * Builds the intent for a web page screen, passing the page's address and title as the string
 * extras url and title. createRemittanceIntent fixes both for the bank remittance instructions.
 */
package com.sylevo.caibo.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * A web page of the app, by its URL and title.
 */
public class CustomWebActivity extends PlainScreenActivity {

    public static Intent newIntent(Context context, String url, String title) {
        return new Intent(context, CustomWebActivity.class).putExtra("url", url).putExtra("title", title);
    }

    /**
     * How to pay by bank remittance.
     */
    public static Intent createRemittanceIntent(Context context) {
        return newIntent(context, "https://m.sportsapp.example/wap/charge/remittance.jsp", "银行汇款");
    }
}
