package com.sylevo.cp365.ui.activity;

/**
 * A first sign-in picks its nickname, avatar and gender here.
 */
public class AvatarAndGenderActivity extends PlainScreenActivity {
}
