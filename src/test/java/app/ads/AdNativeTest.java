/*
 * Drives MainActivity through Launch.main and checks the ad frame over its life: the toast at
 * launch, each c_2.deliver call, the ad_btn click and the activity's destroy.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.d.b.a.a.c_2;
import c.d.b.a.e.a.p3;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdNativeTest {
    @Test
    public void noFillToastThenAdsShowReplaceHideAndAreDestroyed() {
        ActivityController<MainActivity> controller = Launch.main();
        // The toast with code 3 must already exist right after launch.
        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
        FrameLayout frame = controller.get().findViewById(R.id.frameLayout);

        ColorDrawable image = new ColorDrawable(0xffff0000);
        p3 first = c_2.deliver(image);
        // The frame holds exactly one child, whose ad_image shows the drawable just passed.
        assertEquals(1, frame.getChildCount());
        assertSame(image, ((ImageView) frame.findViewById(R.id.ad_image)).getDrawable());

        ColorDrawable image2 = new ColorDrawable(0xff0000ff);
        p3 second = c_2.deliver(image2);
        // A second delivery marks the first result's a as destroyed and leaves one child, so views
        // replace each other rather than stack.
        assertTrue(first.a.destroyed);
        assertFalse(second.a.destroyed);
        assertEquals(1, frame.getChildCount());
        assertSame(image2, ((ImageView) frame.findViewById(R.id.ad_image)).getDrawable());

        assertEquals(View.VISIBLE, frame.getVisibility());
        // Clicking ad_btn hides the whole frame.
        frame.findViewById(R.id.ad_btn).performClick();
        assertEquals(View.GONE, frame.getVisibility());

        controller.destroy();
        // Destroying the activity marks the last delivered result as destroyed too.
        assertTrue(second.a.destroyed);
    }
}
