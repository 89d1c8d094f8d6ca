/*
 * Removes each item in the gallery's selectedList from the media store, drops those items from the
 * adapter's list, empties the selection, then posts message 2 to the activity's handler.
 */
package app.gallery;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import com.quanefen.mobsecretary.huawei.file.gallery.GalleryActivity;

/**
 *  文件删除任务
 */
public class DeleteFilesTask implements Runnable{
    public final GalleryActivity activity;
    public DeleteFilesTask(GalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public void run(){
        //遍历选中列表
        for (FileItem item : activity.selectedList ) {
            //文件URI，操作内容解析器
            Uri uri;
            ContentResolver cr = activity.getApplicationContext().getContentResolver();
            // Video and image rows sit in separate MediaStore tables, so the URI and DATA column
            // are chosen per item, and the row whose file path equals item.path is deleted.
            String selection;
            //如果为视频则操作视频文件
            if (item.isVideo) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                selection = MediaStore.Video.Media.DATA + "=?";
            }
            //操作图片文件
            else {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                selection = MediaStore.Images.Media.DATA + "=?";
            }
            //开始删除文件
            cr.delete(uri, selection, new String[]{item.path});
        }
        //删除列表删除文件
        activity.adapter.items.removeAll(activity.selectedList);
        //清空选中列表
        activity.selectedList.clear();
        //发送消息
        Message msg = activity.handler.obtainMessage();
        // what = 2 is the code the handler receives once deletion and list updates are done;
        // removeAll comes before clear because it reads selectedList.
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

}
