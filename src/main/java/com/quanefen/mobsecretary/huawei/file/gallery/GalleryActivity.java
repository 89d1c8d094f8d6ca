/*
 * Shows the files returned by FileUtil.listMediaFiles in a grid, lets the user select and delete
 * them, and keeps image and video counts in the title bar. loadImages lists and sorts the files on
 * a worker thread and gives every file of one date the same number. It then posts what=1 to
 * handler, which puts the list into GalleryAdapter on the main thread. In edit mode, check-all and
 * onRefresh keep the selection count and icons current. Delete builds a title for a
 * SelectionDialog, and deleteInBackground runs DeleteFilesTask on another thread. handler's what=2
 * branch redraws the grid, recounts and leaves edit mode, and both background jobs share
 * progressDialog, which handler dismisses.
 */
package com.quanefen.mobsecretary.huawei.file.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.gallery.DeleteFilesTask;
import app.gallery.FileItem;
import app.gallery.FileTimeComparator;
import app.gallery.FileUtil;
import app.gallery.GalleryAdapter;
import app.gallery.GalleryItemClickListener;
import app.gallery.GalleryItemLongClickListener;
import app.gallery.OnRefreshListener;
import app.gallery.GalleryRefreshListener;
import app.gallery.SelectionDialog;

import com.quanefen.mobsecretary.huawei.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class GalleryActivity extends Activity implements OnRefreshListener, View.OnClickListener {

    public GridView assetGrid;

    /**
     * Filled only by updateCounts from adapter.items: videos are the items with isVideo set, and
     * images are all the rest.
     */
    public int imageCount;
    public int videoCount;

    /**
     * The loader thread replaces this list rather than filling it. The what=1 message then assigns
     * it to adapter.items, and from that point the activity and the adapter refer to the same
     * list.
     */
    public List<FileItem> imageList = new ArrayList<FileItem>();
    public GalleryAdapter adapter;
    /**
     * Static, so it keeps counting across activity instances and reloads. It is the number handed
     * to the next date not yet in indexMap.
     */
    public static int nextImageIndex = 1;
    /**
     * Maps a date string to the number given to that date. It lives as long as the activity, so a
     * reload keeps the earlier numbers for dates it already knows.
     */
    public Map<String, Integer> indexMap = new HashMap<>();

    public LinearLayout titleView;
    public LinearLayout editView;
    public TextView imageVideoNumText;
    public ImageView exitEditView;
    public ImageView checkAllView;
    public ImageView checkAllBgView;
    public TextView checkNumText;
    public LinearLayout deleteCheckView;
    public LinearLayout deleteView;

    /**
     * A boxed Boolean that is unboxed in each test; it starts false, so it is never null here.
     */
    public Boolean allChecked = false;
    /**
     * Set when storage permission is granted, then read and cleared by the next onResume.
     */
    public boolean reloadOnResume = false;
    /**
     * Rebuilt from adapter.items each time delete is tapped, before the confirmation dialog opens.
     */
    public List<FileItem> selectedList = new ArrayList<FileItem>();

    public RefreshableView refreshableView;
    public final PullState pullState = new PullState();
    public static class PullState { public boolean disabled; }

    public ImageView backView;

    public ProgressDialog progressDialog;

    @Override
    public void onRefresh() {
        refreshCheckedCount();
    }

    /**
     * 加载图片
     */
    public final void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. The field is reassigned here while the grid still
                // shows the old list through the adapter.
                imageList = FileUtil.listMediaFiles(GalleryActivity.this);
                Collections.sort(imageList, new FileTimeComparator());
                ListIterator<FileItem> iterator = imageList.listIterator();
                while (iterator.hasNext()) {
                    FileItem item = iterator.next();
                    String date = item.date;
                    // Example with nextImageIndex at 1 and sorted dates A, A, B: the items get 1,
                    // 1, 2, the map becomes {A:1, B:2} and the counter ends at 3. A later reload
                    // keeps 1 and 2 for A and B and gives a new date 3.
                    if (!indexMap.containsKey(date)) {
                        item.position = nextImageIndex;
                        indexMap.put(date, nextImageIndex);
                        nextImageIndex ++;
                    } else {
                        item.position = indexMap.get(date);
                    }
                }
                // what=1 tells handler that imageList is ready; handleMessage then runs on the
                // main thread.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
        // loadImages is called on the main thread, and the dismiss in handleMessage runs on that
        // same thread only after loadImages returns, so the dismiss always finds this dialog
        // already shown.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading_file));
    }

    public final void updateCheckAllIcons() {
        if (allChecked) {
            this.checkAllBgView.setImageResource(R.drawable.check_all_bg_selected);
            this.checkAllView.setImageResource(R.drawable.check_all_selected);
        } else {
            this.checkAllBgView.setImageResource(R.drawable.check_all_bg_default);
            this.checkAllView.setImageResource(R.drawable.check_all_default);
        }
    }

    /**
     * Counts the selected items, then sets the label, the check-all state and whether delete is
     * enabled. Example: 3 of 5 selected gives 3 in the label, allChecked false and delete enabled.
     * With an empty list, 0 == 0 makes allChecked true while delete stays disabled.
     */
    public void refreshCheckedCount() {
        int checkedCount = 0;
        Iterator<FileItem> iterator = adapter.items.iterator();
        while(iterator.hasNext()){
            if(iterator.next().selected){
                checkedCount ++;
            }
        }
        checkNumText.setText(String.format(getString(R.string.check_number), checkedCount));
        allChecked = checkedCount == adapter.items.size();
        updateCheckAllIcons();
        deleteCheckView.setEnabled(checkedCount != 0);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, Back only leaves edit mode and clears the selections; otherwise the
        // activity closes as usual.
        if(adapter.editMode) {
            exitEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.check_all:
                // Flips the state and writes it into every item, so the label shows either all
                // items or 0 without a recount.
                allChecked = !allChecked;
                updateCheckAllIcons();
                for(int i = 0; i< adapter.items.size(); i++){
                    adapter.items.get(i).selected = allChecked;
                }
                adapter.notifyDataSetChanged();
                checkNumText.setText(String.format(getString(R.string.check_number),allChecked?adapter.items.size():0));
                deleteCheckView.setEnabled(allChecked);
                break;
            case R.id.delete_check:
                selectedList.clear();
                for (FileItem item : adapter.items) {
                    if(item.selected) {
                        selectedList.add(item);
                    }
                }
                String title;
                // One item gives the single photo or video title. Otherwise photos are counted up
                // to the first video, and the count equals the size only when there is no video.
                // For example, photo, video, photo stops at 1, which is not 3, so the mixed title
                // is used.
                if(selectedList.size() == 1){
                    title = selectedList.get(0).isVideo ? getString(R.string.delete_this_vedio) : getString(R.string.delete_this_photo);
                } else {
                    int photoCount = 0;
                    for(FileItem item : selectedList){
                        if(item.isVideo) break;
                        photoCount ++;
                    }
                    if(photoCount == selectedList.size()){
                        title = String.format(getResources().getString(R.string.delete_size_photo), selectedList.size());
                    }else {
                        title = String.format(getResources().getString(R.string.delete_size_vedio_photo), selectedList.size());
                    }
                }

                View dialog = LayoutInflater.from(this).inflate(R.layout.dialog_delete_gallery, null);
                TextView cancelView = dialog.findViewById(R.id.cancel);
                TextView sureView = dialog.findViewById(R.id.sure);
                TextView message = dialog.findViewById(R.id.message);
                message.setText(title);
                SelectionDialog deleteDialog = new SelectionDialog(this, this, false, dialog, cancelView, sureView);
                deleteDialog.show();
                break;
            case R.id.exit_edit:
                exitEditMode();
                break;
            case R.id.bt_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Also called when a delete finishes (what=2), so selections never carry over into the next
     * edit session.
     */
    public final void exitEditMode() {
        this.adapter.editMode = false;
        this.allChecked = false;
        updateCheckAllIcons();
        editView.setVisibility(View.GONE);
        deleteView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);

        for(int i = 0; i< adapter.items.size(); i++){
            adapter.items.get(i).selected = false;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asked for at start; the request uses code 1, the only code onRequestPermissionsResult
     * answers.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
    public List<String> missingPermissions = new ArrayList();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity_main);

        missingPermissions.clear();
        for(int i = 0; i < permissions.length; i++) {
            int result = ContextCompat.checkSelfPermission(this, permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permissions[i]);
            }
        }
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 1);
        }

        // Taken together, these window calls let the content lay out under the status bar and draw
        // that bar transparent, so the layout's own background shows through it.
        Window window = this.getWindow();

        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //设置状态栏颜色

        getWindow().setStatusBarColor(Color.TRANSPARENT);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        builder.detectFileUriExposure();

        // Started before the views are looked up and the adapter is built. The what=1 message is
        // handled only after onCreate returns, so adapter and imageVideoNumText are set by then.
        loadImages();
        imageVideoNumText = findViewById(R.id.vedio_image_num);
        titleView = findViewById(R.id.title_view);
        editView = findViewById(R.id.edit_view);
        exitEditView = findViewById(R.id.exit_edit);
        checkAllView = findViewById(R.id.check_all);
        checkAllBgView = findViewById(R.id.check_all_bg);
        checkNumText = findViewById(R.id.check_num);
        assetGrid = findViewById(R.id.asset_grid);
        deleteCheckView = findViewById(R.id.delete_check);
        deleteView = findViewById(R.id.delete_view);
        refreshableView = findViewById(R.id.refreshable_view);
        backView = findViewById(R.id.bt_back);

        // The adapter gets imageList as it stands now, which is either the empty initial list or,
        // if the loader has already finished, the loaded one. In both cases what=1 then assigns
        // the loaded list.
        adapter = new GalleryAdapter(this, imageList, assetGrid, this);
        assetGrid.setAdapter(adapter);
        exitEditView.setOnClickListener(this);
        checkAllView.setOnClickListener(this);
        deleteCheckView.setOnClickListener(this);
        backView.setOnClickListener(this);
        assetGrid.setOnItemClickListener(new GalleryItemClickListener(this));
        assetGrid.setOnItemLongClickListener(new GalleryItemLongClickListener(this));
        refreshableView.listener = new GalleryRefreshListener(this);

    }

    @Override
    public void onDestroy() {
        // A load or delete may still be running; its dialog goes with the activity, and the
        // handler drops the message that the task sends later.
        progressDialog.dismiss();
        assetGrid.removeAllViewsInLayout();
        assetGrid = null;
        imageList.clear();
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Only answers request code 1. Each result other than PERMISSION_GRANTED is handled
        // with its matching permission name. A granted storage permission reloads the files,
        // which were listed without it, when the activity resumes.
        if (requestCode == 1) {
            for (int i = 0; i < results.length; ++i) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                    reloadOnResume = true;
                }
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, results);
    }

    /**
     * Example: 10 items with 3 videos give videoCount 3 and imageCount 7, both written into the
     * image_vedio_num text.
     */
    public static void updateCounts(GalleryActivity activity) {
        int vedio = 0;
        for (FileItem item : activity.adapter.items) {
            if (item.isVideo) {
                vedio++;
            }
        }
        activity.videoCount = vedio;
        activity.imageCount = activity.adapter.items.size() - vedio;
        activity.imageVideoNumText.setText(String.format(activity.getString(R.string.image_vedio_num), activity.imageCount, activity.videoCount));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so later resumes do not list the files again.
        if(reloadOnResume) {
            loadImages();
            reloadOnResume = false;
        }
    }

    /**
     * Starts the delete on a new thread, then shows the deleting dialog on the calling thread;
     * handler's what=2 branch dismisses it.
     */
    public static void deleteInBackground(GalleryActivity activity) {
        Thread thread = new Thread(new DeleteFilesTask(activity));
        thread.start();
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.deleting));
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * touch views, until the activity is destroyed.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    progressDialog.dismiss();
                    // From here the adapter and the activity share one list, so imageList.clear()
                    // in onDestroy also empties adapter.items.
                    adapter.items = imageList;
                    adapter.notifyDataSetChanged();
                    GalleryActivity.updateCounts(GalleryActivity.this);
                    imageVideoNumText.setText(String.format(GalleryActivity.this.getString(R.string.image_vedio_num), imageCount, videoCount));
                    break;
                case 2:
                    progressDialog.dismiss();
                    // adapter.items is not reassigned here; the grid redraws from the list as it
                    // stands, then the counts are redone and edit mode is left.
                    adapter.notifyDataSetChanged();
                    GalleryActivity.updateCounts(GalleryActivity.this);
                    exitEditMode();
                    break;
            }
        }
    };
}
