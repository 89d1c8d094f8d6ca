/*
 * Checks that tapping the app-info entry on MainActivity's Me tab opens AppInfoActivity, and that
 * the app name and version it shows match the expected strings exactly.
 */
package com.quanefen.mobsecretary.huawei.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoActivityTest {
    @Test
    public void appInfoShowsNameAndVersion() {
        MainActivity main = Launch.main().get();
        main.findViewById(R.id.rbMe).performClick();
        // Launch.idle runs between the tab click and the lookup of tvAppInfo, so the switch to the
        // Me tab has been handled first.
        Launch.idle();
        main.findViewById(R.id.tvAppInfo).performClick();
        Activity info = Launch.next(main);
        assertEquals(AppInfoActivity.class, info.getClass());
        assertEquals("手机助手", ((TextView) info.findViewById(R.id.user_tvAppName)).getText().toString());
        assertEquals("版本:1.0", ((TextView) info.findViewById(R.id.user_tvVersion)).getText().toString());
    }
}
