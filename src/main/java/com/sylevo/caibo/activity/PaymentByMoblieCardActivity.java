/*
 * Builds the intent for the phone card recharge screen, passing the card type as the int extra
 * cardType.
 */
package com.sylevo.caibo.activity;

import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * A recharge by phone card.
 */
public class PaymentByMoblieCardActivity extends PlainScreenActivity {

    public static Intent createIntent(Context context, int cardType) {
        return new Intent(context, PaymentByMoblieCardActivity.class).putExtra("cardType", cardType);
    }
}
