/*
 * Checks startup and tab switching in MainActivity. Launch must install App as the application,
 * hand it to the feedback API, show the home fragment and ask for permissions. Each tab swaps the
 * fragment in the fgLayout container. The ad container is hidden exactly four seconds after start.
 */
package com.quanefen.mobsecretary.huawei;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.fileinfo.FileInfoFragment;
import app.homepage.HomeFragment;
import app.user.UserFragment;
import app.wallpaper.WallpaperFragment;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The fragment currently held by the fgLayout container is what each tab assertion reads.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fgLayout);
    }

    @Test
    public void startsOnHomeTabAndAsksForMissingPermissions() {
        // CAMERA is granted before launch. The expected request holds only the other four
        // permissions, in this order, with request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Launch.main().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertTrue(FeedbackAPI.application instanceof App);
        assertTrue(shown(activity) instanceof HomeFragment);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = Launch.main().get();
        // Home comes last, so switching back to the first tab is checked after the other three
        // tabs.
        int[] tabs = {R.id.rbFile, R.id.rbWallPaper, R.id.rbMe, R.id.rbHomepage};
        Class<?>[] fragments = {FileInfoFragment.class, WallpaperFragment.class, UserFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Launch.idle();
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }

    @Test
    public void adContainerHidesFourSecondsAfterStart() {
        MainActivity activity = Launch.main().get();
        View frame = activity.findViewById(R.id.frameLayout);
        // Launch.main runs only messages that are already due, so the delayed hide is still
        // pending here. After 3900 ms the frame is visible, and the next 100 ms reach 4000 ms and
        // hide it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(View.VISIBLE, frame.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, frame.getVisibility());
    }
}
