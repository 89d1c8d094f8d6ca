/*
 * Registers StatFs figures for the data directory, opens MainActivity, clicks rbFile, and checks
 * the three storage texts and that btn starts GalleryActivity.
 */
package app.fileinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;
import com.quanefen.mobsecretary.huawei.file.gallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class FileInfoFragmentTest {
    @Test
    public void showsStorageAndOpensGallery() {
        // With the shadow's 4096-byte blocks, 2621440 blocks are 10 GiB and 786432 free or
        // available blocks are 3 GiB, so used is 7 GiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2621440, 786432, 786432);
        MainActivity main = Launch.main().get();
        main.findViewById(R.id.rbFile).performClick();
        Launch.idle();
        // Each figure uses SystemInfo's two-decimal GB format.
        assertEquals("10.00 GB", ((TextView) main.findViewById(R.id.tvTotalMem)).getText().toString());
        assertEquals("7.00 GB", ((TextView) main.findViewById(R.id.tvUsedMem)).getText().toString());
        assertEquals("3.00 GB", ((TextView) main.findViewById(R.id.tvAvailMem)).getText().toString());
        main.findViewById(R.id.btn).performClick();
        // The shadow records the started Intent, so its component must name the gallery.
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
