package com.landanex.dev.PixelPhotoEditor.nerd_activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The screen that the splash opens.
 */
public class nerd_AdActivity extends AppCompatActivity {
}
