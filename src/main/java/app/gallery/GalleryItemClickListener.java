/*
 * Handles taps on gallery items according to the adapter's editMode. Outside edit mode a tap opens
 * the item; in edit mode it flips the item's selected flag, refreshes the adapter and updates the
 * shown count.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.quanefen.mobsecretary.huawei.file.gallery.GalleryActivity;

import java.io.File;

public class GalleryItemClickListener implements AdapterView.OnItemClickListener{
    public final GalleryActivity activity;
    public GalleryItemClickListener(GalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id){
        //如果不是编辑模式则打开图片
        if (!activity.adapter.editMode) {
            //创建文件对象
            File file = new File(activity.adapter.items.get(position).path);
            Intent intent;
            //如果是视频则进行视频播放
            if (activity.adapter.items.get(position).isVideo) {
                // The player activity must read the path under the "VEDIO_PATH" key, spelled
                // exactly as here.
                intent = new Intent(activity.getApplicationContext(),
                        VideoPlayerActivity.class);
                //传入path
                intent.putExtra("VEDIO_PATH", activity.adapter.items.get(position).path);
            }
            //如果不是视频则播放图片
            else {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                //打开图片
                intent.setDataAndType(Uri.fromFile(file),"image/*");
            }
            //开始执行Intent
            activity.startActivity(intent);
            // The flag is set only after the viewer is launched, and only on this path, not when
            // toggling selection.
            activity.reloadOnResume = true;
        } else {
            //切换选中状态
            boolean selected = !activity.adapter.items.get(position).selected;
            activity.adapter.items.get(position).selected = selected;
            //刷新适配器
            activity.adapter.notifyDataSetChanged();
            //display the selected items' count
            activity.refreshCheckedCount();
        }
    }
}
