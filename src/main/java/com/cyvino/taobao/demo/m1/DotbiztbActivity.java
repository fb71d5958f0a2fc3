package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.os.Bundle;

/**
 * Has no content view; onCreate only calls the superclass.
 */
public class DotbiztbActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
