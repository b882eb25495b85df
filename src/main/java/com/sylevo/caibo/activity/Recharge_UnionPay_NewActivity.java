package com.sylevo.caibo.activity;

import com.sylevo.cp365.ui.activity.PlainScreenActivity;

/**
 * A recharge by UnionPay card; its tag_yinliann extra: 0 quick pay, 1 card.
 */
public class Recharge_UnionPay_NewActivity extends PlainScreenActivity {
}
