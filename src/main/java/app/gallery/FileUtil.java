/*
 * Gathers file paths from the image and video MediaStore tables and turns them into FileItem
 * entries dated by each file's last-modified time. Images that pass the type check are kept, as
 * are videos whose FileTypeUtil type falls in range. getVideoDuration separately renders a file's
 * length as clock text.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileUtil {
    /**
     * The pattern gives year, month and day joined by 年, 月 and 日, with month and day padded to two
     * digits.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日");

    static {
        Environment.getExternalStorageDirectory().toString();
    }

    public static ArrayList<FileItem> listMediaFiles(Context context){
        // Image paths, ordered by bucket name, come first, followed by video paths ordered by
        // title, and the result keeps that order.
        ArrayList<String> media = new ArrayList<>();
        Cursor imgCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        if(imgCursor.moveToFirst()){
            while (!imgCursor.isAfterLast()){
                // 文件的绝对路劲path
                String path = imgCursor.getString(imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                media.add(path);
                imgCursor.moveToNext();
            }
        }
        imgCursor.close();

        Cursor videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Video.Media.TITLE);
        if (videoCursor.moveToFirst()) {
            while (!videoCursor.isAfterLast()) {
                String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                media.add(path);
                videoCursor.moveToNext();
            }
        }
        videoCursor.close();

        //如果媒体列表长度为0
        if(media.size()==0){
            return new ArrayList<>();
        }
        ArrayList<FileItem> items = new ArrayList<>();
        int size = media.size();
        items.clear();
        for (int i = 0; i < size; i++) {
            // isVideo starts true and is cleared only for paths FileTypeUtil accepts as images, so
            // any other path must pass the type check to be kept.
            boolean isVideo = true;
            boolean isImg = FileTypeUtil.isImageFile(media.get(i));
            //如果是图片文件
            if(isImg){
                isVideo = false;
            }else{
                //只保留类型在21到25之间的视频文件
                FileTypeUtil.FileType fileType = FileTypeUtil.getFileType(media.get(i));
                // A null type, or any type outside 21 to 25 inclusive, drops the path entirely.
                boolean inVideoRange = fileType != null && fileType.type >= 21 && fileType.type <= 25;
                if (!inVideoRange) {
                    continue;
                }
            }
            String path = media.get(i);
            File file = new File(path);

            // lastModified returns 0 for a missing file, which formats as the epoch date; the text
            // form is the millisecond count from a second lastModified call.
            long modifiedTime = file.lastModified();
            String date = DATE_FORMAT.format(new Date(modifiedTime));
            String modifiedTimeText = String.valueOf(file.lastModified());
            FileItem item = new FileItem(path, date, isVideo, modifiedTimeText);
            items.add(item);
        }
        return items;
    }

    public static String getVideoDuration(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            mmr.release();
            if (!TextUtils.isEmpty(duration)) {
                // The duration is in milliseconds: "3725000" gives 3725 s, which is 1 h 2 min 5 s
                // and prints "01:02:05"; "95000" gives 95 s and prints "01:35", since the hours
                // are zero.
                int dur = (int) (Long.parseLong(duration) / 1000);
                int sec = dur % 60;
                int min = (dur /60) % 60;
                int hour = dur / 3600;
                if (hour > 0) {
                    return String.format("%02d:%02d:%02d", hour, min, sec);
                } else {
                    return String.format("%02d:%02d", min, sec);
                }
            }
        } catch (Exception e) {
            Log.e("FileUtil", "getDuration: " + e.toString());
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        // An empty duration, a failed setDataSource or a non-numeric value all end here with an
        // empty string.
        return "";
    }
}
