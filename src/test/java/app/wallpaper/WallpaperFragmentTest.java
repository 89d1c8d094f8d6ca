/*
 * Opens the wallpaper tab and reads the fragment's fields directly. Images in the PPZS/images
 * folder show up both as ViewPager pages and as a thumbnail strip. The current thumbnail gets the
 * red frame background and all others get white. Turning the pager moves the frame and scrolls the
 * strip, and tapping a thumbnail turns the pager. The set-wallpaper button applies the image of
 * the current page, and a toast appears when that file is gone.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {
    MainActivity activity;

    /**
     * Clicking the tab and then idling lets the fragment transaction finish before
     * activity.wallPaperFragment is read.
     */
    WallpaperFragment open() {
        activity = Launch.main().get();
        activity.findViewById(R.id.rbWallPaper).performClick();
        Launch.idle();
        return activity.wallPaperFragment;
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, so only
     * visible positions can be passed here. The result is the resource id the thumbnail's
     * background was inflated from.
     */
    int frame(WallpaperFragment f, int position) {
        ThumbnailAdapter.ThumbnailViewHolder vh = (ThumbnailAdapter.ThumbnailViewHolder) f.recyclerView.findViewHolderForAdapterPosition(position);
        return shadowOf(vh.thumbnail.getBackground()).getCreatedFromResId();
    }

    /**
     * The shadow holds the bitmap set for the system flag, and it is null when none was set.
     */
    Bitmap wallpaper() {
        return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void tabShowsCopiedImagesAsPagesAndThumbnails() {
        WallpaperFragment f = open();
        // The images were copied under PPZS/images in external storage. The third file's parent
        // folder is that directory.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PPZS/images"), f.imageFiles.get(2).getParentFile());
        assertEquals(3, f.imageFiles.size());
        assertEquals(3, f.viewPager.getAdapter().getCount());
        assertSame(f.viewPager, f.pageViews.get(0).getParent());
        assertEquals(3, f.recyclerView.getChildCount());
        // Page 0 is current when the tab opens, so only its thumbnail has the red frame.
        assertEquals(R.drawable.rect_red_bg, frame(f, 0));
        assertEquals(R.drawable.rect_white_bg, frame(f, 1));
        assertEquals(R.drawable.rect_white_bg, frame(f, 2));
    }

    @Test
    public void thumbnailTapTurnsPagerAndMovesFrame() {
        WallpaperFragment f = open();
        f.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Launch.idle();
        assertEquals(2, f.viewPager.getCurrentItem());
        assertEquals(R.drawable.rect_red_bg, frame(f, 2));
        assertEquals(R.drawable.rect_white_bg, frame(f, 0));
    }

    @Test
    @Config(qualifiers = "w100dp")
    public void pagerTurnMovesFrameAndScrollsStrip() {
        WallpaperFragment f = open();
        assertTrue(f.layoutManager.findLastVisibleItemPosition() < 2);
        f.viewPager.setCurrentItem(2);
        Launch.idle();
        assertEquals(2, f.layoutManager.findLastVisibleItemPosition());
        assertEquals(R.drawable.rect_red_bg, frame(f, 2));
    }

    @Test
    public void setWallpaperUsesSelectedImage() {
        WallpaperFragment f = open();
        f.viewPager.setCurrentItem(1);
        // No idle is run after the click. The test expects the wallpaper to be set during the
        // click itself.
        activity.findViewById(R.id.btnSettingWP).performClick();
        // Decoding the file again gives a separate bitmap, so the size is compared instead of
        // identity.
        Bitmap chosen = BitmapFactory.decodeFile(f.imageFiles.get(1).getPath());
        assertEquals(chosen.getWidth(), wallpaper().getWidth());
        assertEquals(chosen.getHeight(), wallpaper().getHeight());
    }

    @Test
    public void goneFileShowsFailureToast() {
        WallpaperFragment f = open();
        // Page 0 is the current page, so its missing file makes the button show the failure toast
        // and leave no wallpaper set.
        assertTrue(f.imageFiles.get(0).delete());
        activity.findViewById(R.id.btnSettingWP).performClick();
        assertEquals("文件错误，设置失败", ShadowToast.getTextOfLatestToast());
        assertNull(wallpaper());
    }
}
