package com.sylevo.caibo.activity;

import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * A recharge by China Unicom phone bill.
 */
public class Recharge_Wow extends PlainScreenActivity {
}
