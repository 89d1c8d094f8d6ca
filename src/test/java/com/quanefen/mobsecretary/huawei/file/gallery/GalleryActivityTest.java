/*
 * Tests the gallery screen opened from the file tab. The Media provider, registered under the
 * "media" authority, answers MediaStore image and video queries from its rows map. setUp creates
 * empty files whose modification times set their order, starts the gallery and waits until its
 * loading dialog closes. The tests cover counts and newest-first order, opening an image or
 * playing a video, edit-mode selection, delete confirmation texts and deletion, reloading after a
 * permission grant, closing during a load, and pull-to-refresh. Every test after setUp works on
 * the same controller screen and activity g.
 */
package com.quanefen.mobsecretary.huawei.file.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import app.gallery.FileItem;
import app.gallery.VideoPlayerActivity;

import com.quanefen.mobsecretary.huawei.Launch;
import com.quanefen.mobsecretary.huawei.MainActivity;
import com.quanefen.mobsecretary.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Each URI maps to a list of paths. query returns them as one DATA column in list order. A URI
     * with no entry in rows would make rows.get return null.
     */
    public static class Media extends ContentProvider {
        HashMap<Uri, List<String>> rows = new HashMap<>();
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : rows.get(uri)) c.addRow(new Object[]{path});
            return c;
        }
        /**
         * Removes the first selection argument from that URI's list and returns 1 when it was
         * there, else 0. The delete test expects the gallery to pass the file path that way.
         */
        public int delete(Uri uri, String s, String[] a) { return rows.get(uri).remove(a[0]) ? 1 : 0; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Media media;
    String a, b, c;
    ActivityController<GalleryActivity> screen;
    GalleryActivity g;

    /**
     * Each file is created empty in the cache directory, with a modification time of 1700000000000
     * minus age. A larger age is therefore older: a (3000) is older than b (2000), which is older
     * than c (1000).
     */
    String file(String name, long age) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        f.createNewFile();
        f.setLastModified(1700000000000L - age);
        return f.getPath();
    }

    @Before
    public void setUp() throws Exception {
        media = Robolectric.setupContentProvider(Media.class, "media");
        a = file("a.jpg", 3000); b = file("b.mp4", 2000); c = file("c.png", 1000);
        media.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ArrayList<>(Arrays.asList(a, c)));
        // d.avi is listed as a video and is the newest file. Still, gridNewestFirstWithCounts
        // expects only three items and one video in the grid.
        media.rows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ArrayList<>(Arrays.asList(b, file("d.avi", 0))));
        // A duration of 65000 ms is 65 s, which the grid shows as "01:05" on b's cell.
        ShadowMediaMetadataRetriever.addMetadata(b, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        MainActivity main = Launch.main().get();
        main.findViewById(R.id.rbFile).performClick();
        Launch.idle();
        main.findViewById(R.id.btn).performClick();
        // The gallery is started with Launch.start and not next, so the controller is kept for the
        // pause, resume and destroy calls in later tests.
        screen = Launch.start(shadowOf(main).getNextStartedActivity());
        g = screen.get();
        waitDialog();
    }

    void waitDialog() throws Exception {
        // The progress dialog must already exist when this is called, as it does once setUp has
        // started the screen.
        Launch.await(() -> !g.progressDialog.isShowing());
    }

    String text(int id) { return ((TextView) g.findViewById(id)).getText().toString(); }

    @Test
    public void grantedStorageReloadsOnReturn() throws Exception {
        // e.jpg is added after the first load, so only a reload can raise the image count from 2
        // to 3.
        media.rows.get(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).add(file("e.jpg", 500));
        ShadowActivity.PermissionsRequest asked = shadowOf(g).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // The result arrives between pause and resume, as it does when the system permission
        // dialog covers the screen. Storage is granted and the second permission is denied, and
        // the reload runs on resume.
        screen.pause();
        g.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        screen.resume();
        waitDialog();
        assertEquals("3张图片，1个视频", text(R.id.vedio_image_num));
    }

    @Test
    public void closingWhileLoadingDropsDialogAndResult() throws Exception {
        media.rows.get(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).add(file("e.jpg", 500));
        // The loader works off the main thread. The loop waits until its result message (what 1)
        // is queued but not yet handled, and the screen is destroyed before idle handles it. The
        // counts must stay at the first load's values and the dialog must be dismissed.
        g.loadImages();
        while (!g.handler.hasMessages(1)) Thread.sleep(10);
        screen.pause().stop().destroy();
        Launch.idle();
        assertFalse(g.progressDialog.isShowing());
        assertEquals("2张图片，1个视频", g.imageVideoNumText.getText().toString());
    }

    /**
     * Each tap passes the position as both the position and the id. No view is passed.
     */
    void tap(int... positions) { for (int p : positions) g.assetGrid.performItemClick(null, p, p); }

    @Test
    public void gridNewestFirstWithCounts() {
        // The order c, b, a is newest first by modification time, mixing images and the video.
        assertEquals(c, g.adapter.items.get(0).path);
        assertEquals(b, g.adapter.items.get(1).path);
        assertEquals(a, g.adapter.items.get(2).path);
        assertEquals(3, g.assetGrid.getChildCount());
        assertEquals("01:05", ((TextView) g.assetGrid.getChildAt(1).findViewById(R.id.gallery_duration)).getText());
        assertEquals("2张图片，1个视频", text(R.id.vedio_image_num));
    }

    @Test
    public void tapOpensImageOrPlaysVideo() {
        tap(0);
        Intent intent = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(c, intent.getData().getPath());
        tap(1);
        VideoPlayerActivity player = Launch.next(g);
        VideoView video = player.findViewById(R.id.gallery_video);
        assertEquals(b, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void editMode() {
        GridView grid = g.assetGrid;
        // A long press on item 1 enters edit mode with that item selected.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        Launch.idle();
        assertEquals(View.VISIBLE, g.editView.getVisibility());
        assertEquals("已选择1项", text(R.id.check_num));
        tap(0);
        assertEquals("已选择2项", text(R.id.check_num));
        // idle lets the grid rebind its children after the selection change, before item 1's
        // checkbox is clicked to unselect it.
        Launch.idle();
        grid.getChildAt(1).findViewById(R.id.gallery_check).performClick();
        assertEquals("已选择1项", text(R.id.check_num));
        assertFalse(g.adapter.items.get(1).selected);
        g.findViewById(R.id.check_all).performClick();
        assertEquals("已选择3项", text(R.id.check_num));
        assertTrue(g.deleteCheckView.isEnabled());
        // Back leaves edit mode and clears the selection. It does not finish the screen.
        g.onBackPressed();
        assertFalse(g.adapter.editMode || g.isFinishing() || g.adapter.items.get(0).selected);
        assertEquals(View.VISIBLE, g.titleView.getVisibility());
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 2, 2);
        g.findViewById(R.id.exit_edit).performClick();
        assertFalse(g.adapter.editMode || g.adapter.items.get(2).selected);
    }

    /**
     * In edit mode each tap toggles an item. The delete button then raises the confirmation
     * dialog, which is returned.
     */
    Dialog ask(int... taps) {
        tap(taps);
        g.deleteCheckView.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Cancelling must empty selectedList and close the dialog.
     */
    String message(Dialog d) {
        String m = ((TextView) d.findViewById(R.id.message)).getText().toString();
        d.findViewById(R.id.cancel).performClick();
        assertTrue(g.selectedList.isEmpty() && !d.isShowing());
        return m;
    }

    @Test
    public void delete() throws Exception {
        g.assetGrid.getOnItemLongClickListener().onItemLongClick(g.assetGrid, null, 0, 0);
        // The expected texts follow from items keeping their marks across a cancel while
        // selectedList is emptied. After ask(), item 0 is still marked, so ask(0,1) unmarks it and
        // marks the video, leaving one video. ask(1,0,2) leaves the two images, and ask(2,1)
        // leaves image c and the video.
        assertEquals("确定删除这张照片吗？", message(ask()));
        assertEquals("确定删除这个视频吗？", message(ask(0, 1)));
        assertEquals("确定删除这2张照片吗？", message(ask(1, 0, 2)));
        Dialog d = ask(2, 1);
        assertEquals("确定删除这2项（含视频）吗？", ((TextView) d.findViewById(R.id.message)).getText());
        // Confirming deletes c and b through the provider. The image list keeps only a, and the
        // video list keeps only d.avi. The grid then shows a alone, edit mode ends and the delete
        // bar is gone.
        d.findViewById(R.id.sure).performClick();
        waitDialog();
        assertEquals(Arrays.asList(a), media.rows.get(MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        assertEquals(1, media.rows.get(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size());
        Launch.idle();
        assertEquals(1, g.assetGrid.getChildCount());
        assertEquals(a, ((FileItem) g.assetGrid.getItemAtPosition(0)).path);
        assertEquals("1张图片，0个视频", text(R.id.vedio_image_num));
        assertFalse(g.adapter.editMode);
        assertEquals(View.GONE, g.deleteView.getVisibility());
    }

    /**
     * Each event uses down time 0, x 10 and the given y, and goes straight to the refreshable
     * view.
     */
    void touch(int action, int y) {
        g.refreshableView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void pullToRefresh() throws Exception {
        RefreshableView r = g.refreshableView;
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 40);
        assertEquals("下拉可以刷新", r.descriptionView.getText());
        // y grows as restMargin becomes more negative. For example, a restMargin of -60 gives y =
        // 2 * (20 + 60) = 160. The first move to 40 is expected to show only the pull text.
        int y = 2 * (20 - r.restMargin);
        touch(MotionEvent.ACTION_MOVE, y);
        touch(MotionEvent.ACTION_MOVE, y);
        assertEquals("释放立即刷新", r.descriptionView.getText());
        touch(MotionEvent.ACTION_UP, y);
        boolean refreshing = false;
        // The refreshing text shows only for a moment, so each round records whether it appeared.
        // The loop runs at most 3000 rounds of 10 ms, and stops once the state is finished and the
        // header is back at restMargin.
        for (int i = 0; i < 3000 && (r.refreshState != RefreshableView.STATUS_REFRESH_FINISHED || r.headerParams.topMargin != r.restMargin); i++) {
            Thread.sleep(10);
            Launch.idle();
            refreshing |= r.descriptionView.getText().equals("正在刷新…");
        }
        assertTrue(refreshing);
        assertEquals(r.restMargin, r.headerParams.topMargin);
        assertEquals(RefreshableView.STATUS_REFRESH_FINISHED, r.refreshState);
    }
}
