/*
 * Hosts four fragments that radio buttons swap into R.id.fgLayout, all created once in onCreate,
 * with the home fragment shown first. onCreate also requests any of five runtime permissions not
 * yet granted, sets up ad objects whose listeners receive this activity, and schedules
 * R.id.frameLayout to hide after 4 seconds. It then starts a Huawei app update check, and the
 * callback opens an update dialog when update info comes back. onDestroy cancels a pending hide
 * and releases nativeAd when one was stored. The fragment fields, nativeAd and handler are shared
 * between these methods.
 */
package com.quanefen.mobsecretary.huawei;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import app.ads.AdFailedListener;
import app.ads.UnifiedAdListener;
import app.fileinfo.FileInfoFragment;
import app.homepage.HomeFragment;
import app.user.UserFragment;
import app.wallpaper.WallpaperFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c.d.b.a.a.j;
import c.d.b.a.a.r.k;
import c.d.b.a.a.u.c_2;
import c.d.b.a.e.a.gc2;
import c.d.b.a.e.a.kc2;
import c.d.b.a.e.a.lb2;
import c.d.b.a.e.a.p3;
import c.d.b.a.e.a.rc2;
import c.d.b.a.e.a.s9;
import c.d.b.a.e.a.se2;
import c.d.b.a.e.a.w3;
import c.d.b.a.e.a.zb2;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Each fragment is created once in onCreate and reused on every tab switch, so the same
     * instance returns on each visit. The fields stay null until onCreate reaches that point.
     */
    public HomeFragment homeFragment;
    public FileInfoFragment fileFragment;
    public WallpaperFragment wallPaperFragment;
    public UserFragment meFragment;

    /**
     * Replaces whatever fragment is in R.id.fgLayout with the given one, with no tag and no
     * back-stack entry, so Back does not return to the previous tab. commit() schedules the change
     * rather than running it at once, and it throws if called after the activity has saved its
     * state.
     */
    public final void showFragment(Fragment fragment){
        FragmentManager fm =
                getSupportFragmentManager();
        FragmentTransaction transaction =
                fm.beginTransaction();

        transaction.replace(R.id.fgLayout ,fragment, null);

        transaction.commit();
}

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so hideFrameRunnable runs there and may touch views.
     */
    public Handler handler = new Handler();
    /**
     * Posted once from onCreate with a 4000 ms delay, and removed in onDestroy if still pending.
     * It hides R.id.frameLayout, and nothing in this class shows it again.
     */
    public Runnable hideFrameRunnable = new Runnable() {
        @Override
        public void run() {
            findViewById(R.id.frameLayout).setVisibility(View.GONE);
        }
    };

    /**
     * Receives the result of the checkAppUpdate call made at the end of onCreate. A null intent is
     * ignored; otherwise absent status and failure extras read as -1, and an absent reason reads
     * as null.
     */
    public CheckUpdateCallBack updateCallBack = new CheckUpdateCallBack() {
        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                int status = intent.getIntExtra("status", -1);
                int rtnCode = intent.getIntExtra("failcause", -1);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");

                // A dialog opens only when the update-info extra is an ApkUpgradeInfo; instanceof
                // is false for a missing extra, so null never reaches the cast.
                if (info instanceof ApkUpgradeInfo) {
                    ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                    // 弹窗更新
                    JosApps.getAppUpdateClient(MainActivity.this).showUpdateDialog(MainActivity.this, upgradeInfo, false);
                    Log.i("MainActivity", "checkUpdatePop success");
                }

                // Logged at error level for every non-null result, including one where a dialog
                // was just shown.
                Log.e("MainActivity", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    };

    /**
     * Runtime permissions asked for at start; onCreate copies only the ones not yet granted into
     * missingPermissions, so granted ones are never asked again.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    public List<String> missingPermissions = new ArrayList();


    /**
     * Public and not assigned in this class. onDestroy casts it to p3, so any value stored here
     * must be a p3 or that cast throws ClassCastException.
     */
    public k nativeAd;

    public j interstitialAd;


    @Override
    public void onClick(View v) {
        // The listeners are attached before the fragments are created further down in onCreate,
        // but clicks reach this method on the main thread only after onCreate returns, so the
        // fields are set by then. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.rbHomepage:
                showFragment(homeFragment);
                break;
            case R.id.rbFile:
                showFragment(fileFragment);
                break;
            case R.id.rbWallPaper:
                showFragment(wallPaperFragment);
                break;

            case R.id.rbMe:
                showFragment(meFragment);
                break;

            default:

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        missingPermissions.clear();
        for (int i = 0; i < permissions.length; i++) {
            int result = ContextCompat.checkSelfPermission(this, permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
            }
        }
        // Request code 1 is the one onRequestPermissionsResult answers. When all five permissions
        // are already granted, no dialog is shown.
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        }

        se2.b().a(this, null, new c_2() {});

        interstitialAd = new j(this);
        interstitialAd.a("YOUR_AD_UNIT_ID");



        interstitialAd.a(new c.d.b.a.a.d_2.a_2().a());

        //间隔4秒后隐藏
        handler.postDelayed(hideFrameRunnable,4000);

        c.d.b.a.b.k.i.a(this, "context cannot be null");
        zb2 adClient = kc2.j.b;
        s9 adapterCreator = new s9();

        rc2 adLoaderBuilder = (new gc2(adClient, this, "YOUR_NATIVE_AD_UNIT_ID", adapterCreator)).a(this, false);
        // Each RemoteException in these steps is logged and setup goes on. Losing one listener
        // still lets the loader be built; only a failed build skips the load request.
        try {
            adLoaderBuilder.a(new w3(new UnifiedAdListener(this)));
        } catch (RemoteException e) {
            c.d.b.a.b.k.i.d("Failed to add google native ad listener", e);
        }


        try {
            adLoaderBuilder.b(new lb2(new AdFailedListener(this)));
        } catch (RemoteException e) {
            c.d.b.a.b.k.i.d("Failed to set AdListener.", e);
        }

        c.d.b.a.a.c_2 adLoader = null;
        try {
            adLoader = new c.d.b.a.a.c_2(this, adLoaderBuilder.z1());
        } catch (RemoteException e) {
            c.d.b.a.b.k.i.c("Failed to build AdLoader.", e);
        }


        // Stays null when building it failed above; the app then starts without the native ad.
        if (adLoader != null) {
            adLoader.a((new c.d.b.a.a.d_2.a_2()).a());
        }




        findViewById(R.id.rbHomepage).setOnClickListener(this);
        findViewById(R.id.rbFile).setOnClickListener(this);
        findViewById(R.id.rbWallPaper).setOnClickListener(this);
        findViewById(R.id.rbMe).setOnClickListener(this);

        // Pixel sizes from dp, truncated by the int cast. At density 2.0: top = 10, right = 120,
        // bottom = 130.
        final float scale = getResources().getDisplayMetrics().density;
        int top = (int) (5 * scale); //表示5dp
        int right = (int) (60 * scale); //表示60dp
        int bottom = (int) (65 * scale); //表示65dp
        Drawable drawable1 = getResources().getDrawable(R.drawable.rb_image);
        // setBounds takes left, top, right, bottom, so the icon spans x 0..right and y top..bottom.
        // That makes it 60dp by 60dp, shifted 5dp down; at density 2.0 the bounds are (0, 10, 120,
        // 130).
        drawable1.setBounds(0, top, right, bottom);
        ((RadioButton) findViewById(R.id.rbHomepage)).setCompoundDrawables(null, drawable1, null, null);//只放上面

        Drawable drawable2 = getResources().getDrawable(R.drawable.rb_image4);
        drawable2.setBounds(0, top, right, bottom);
        ((RadioButton) findViewById(R.id.rbFile)).setCompoundDrawables(null, drawable2, null, null);//只放上面

        Drawable drawable3 = getResources().getDrawable(R.drawable.rb_image3);
        drawable3.setBounds(0, top, right, bottom);
        ((RadioButton) findViewById(R.id.rbWallPaper)).setCompoundDrawables(null, drawable3, null, null);//只放上面

        Drawable drawable4 = getResources().getDrawable(R.drawable.rb_image2);
        drawable4.setBounds(0, top, right, bottom);
        ((RadioButton) findViewById(R.id.rbMe)).setCompoundDrawables(null, drawable4, null, null);//只放上面


        // Created after the click listeners are attached but before the first showFragment call,
        // which needs homeFragment to be non-null.
        homeFragment = new HomeFragment();
        fileFragment = new FileInfoFragment();
        wallPaperFragment = new WallpaperFragment();
        meFragment = new UserFragment();


        showFragment(homeFragment);

        JosApps.getJosAppsClient(this, null).init();

        JosApps.getAppUpdateClient(this).checkAppUpdate(MainActivity.this, updateCallBack);
    }


    @Override
    public void onDestroy() {
        // Called before super.onDestroy, so a hide still waiting out its 4 seconds cannot fire on
        // a destroyed activity.
        handler.removeCallbacks(hideFrameRunnable);
        if (nativeAd != null) {

            p3 ad = (p3)nativeAd;
            try {
                // A RemoteException from destroy is only logged, with an empty message, and
                // teardown still reaches super.onDestroy.
                ad.a.destroy();
            } catch (RemoteException e) {
                c.d.b.a.b.k.i.c("", e);
            }
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Only answers request code 1, the code used in onCreate. Each result other than
        // PERMISSION_GRANTED is handled with its matching permission name; granted ones are
        // ignored.
        if (requestCode == 1) {
            for (int i = 0; i < results.length; ++i) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                }
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }


}
