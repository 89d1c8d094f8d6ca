/*
 * Displays a home tile's details: the "title" extra becomes the window title, and the "content"
 * string list is joined with newlines into one text view, one entry per line.
 */
package com.quanefen.mobsecretary.huawei.homepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanefen.mobsecretary.huawei.R;

/**
 * Shows the "title" extra as its title and the "content" lines that a home tile passed in.
 */
public class PhoneInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_info);
        setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.phone_info_content)).setText(TextUtils.join("\n", getIntent().getStringArrayListExtra("content")));
    }
}
