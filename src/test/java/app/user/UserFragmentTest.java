/*
 * Opens the me tab before each test, then clicks one item and checks what it produces: a dialog, a
 * toast, a log line or the next activity. The device model is set before launch, so the fragment
 * shows it.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    private MainActivity main;

    @Before
    public void openMeTab() {
        // The model must be set before launch, because showsDeviceModel expects the tab to show
        // exactly this string.
        ShadowBuild.setModel("Pixel 9");
        main = Launch.main().get();
        click(R.id.rbMe);
    }

    /**
     * idle runs the fragment transaction or the posted work that the click queued, so assertions
     * see its result.
     */
    private void click(int id) {
        main.findViewById(id).performClick();
        Launch.idle();
    }

    @Test
    public void showsDeviceModel() {
        assertEquals("Pixel 9", ((TextView) main.findViewById(R.id.tvDevice)).getText().toString());
    }

    @Test
    public void shareShowsMessageAndQrImage() {
        click(R.id.tvAppShare);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("扫码下方二维码即可下载,或前往华为应用市场搜索app名称下载", shadowOf(dialog).getMessage().toString());
        // The dialog's custom view is the ImageView itself. The test checks that its drawable was
        // inflated from the app_download mipmap.
        ImageView qr = (ImageView) shadowOf(dialog).getView();
        assertEquals(R.mipmap.app_download, shadowOf(qr.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clearCacheShowsToast() {
        click(R.id.tvClearMem);
        assertEquals("没有缓存文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackReachesStandIn() {
        click(R.id.tvFeedback);
        // Only the first log entry under the FeedbackAPI tag is read, so the click must produce
        // that line before any other under the tag.
        assertEquals("feedback isn't available here", ShadowLog.getLogsForTag("FeedbackAPI").get(0).msg);
    }

    @Test
    public void userPictureOpensReadAc() {
        // The started activity is checked by class name and is not launched.
        click(R.id.ivCenter);
        assertEquals("com.example.huaweipurchaseintegration.activity.ReadAc",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
