/*
 * Reads its own package info on create and fills two text views: one with the app label, the other
 * with "版本:" plus versionName.
 */
package com.quanefen.mobsecretary.huawei.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanefen.mobsecretary.huawei.R;

/** Shows the app's name and version as the package manager reports them. */
public class AppInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        PackageManager pm = getPackageManager();
        try {
            // Flag 0 asks for no extra data; only applicationInfo and versionName are used, and a
            // null versionName shows as "版本:null".
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.user_tvAppName)).setText(info.applicationInfo.loadLabel(pm));
            ((TextView) findViewById(R.id.user_tvVersion)).setText("版本:" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure both text views keep their layout text.
            e.printStackTrace();
        }
    }
}
