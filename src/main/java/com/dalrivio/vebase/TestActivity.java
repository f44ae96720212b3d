package com.dalrivio.vebase;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Route /test/test1: shows the extras it was opened with, module_name and age.
 */
public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("module_name: " + getIntent().getStringExtra("module_name")
                + "\nage: " + getIntent().getIntExtra("age", 0));
        setContentView(text);
    }
}
