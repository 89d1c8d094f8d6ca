/*
 * Checks FileTypeUtil's extension lookup against image and video lists, including uppercase
 * extensions and paths without a known extension. Also checks the text FileUtil.getVideoDuration
 * gives for durations registered on the metadata shadow.
 */
package app.gallery;

import static org.junit.Assert.*;

import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class FileTypeUtilTest {
    @Test
    public void fileTypes() {
        assertNull(FileTypeUtil.getFileType("/a/b.txt"));
        // With no dot at all, the whole path is looked up and misses.
        assertNull(FileTypeUtil.getFileType("/a/b"));
        assertFalse(FileTypeUtil.isImageFile("/a/b.avi"));
        for (String p : new String[]{"a.jpg", "a.JPEG", "a.gif", "a.png", "a.bmp", "a.wbmp", "a.webp"}) {
            int type = FileTypeUtil.getFileType(p).type;
            // Images must pass isImageFile and lie outside the video codes 21 to 25.
            assertTrue(p, FileTypeUtil.isImageFile(p) && (type < 21 || type > 25));
        }
        for (String p : new String[]{"a.mp4", "a.m4v", "a.3gp", "a.3gpp", "a.3g2", "a.3gpp2", "a.WMV"}) {
            int type = FileTypeUtil.getFileType(p).type;
            assertTrue(p, !FileTypeUtil.isImageFile(p) && type >= 21 && type <= 25);
        }
    }

    @Test
    public void videoDuration() {
        ShadowMediaMetadataRetriever.addMetadata("/v/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "65999");
        ShadowMediaMetadataRetriever.addMetadata("/v/b.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        // 65999 ms is cut to 65 s, giving 01:05. 3725000 ms is 1 h 2 min 5 s, which adds an hour
        // field.
        assertEquals("01:05", FileUtil.getVideoDuration("/v/a.mp4"));
        assertEquals("01:02:05", FileUtil.getVideoDuration("/v/b.mp4"));
    }
}
