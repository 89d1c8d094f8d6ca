/*
 * Static helpers with no shared state; each call queries the platform afresh. Camera and memory
 * figures come from platform services, disk figures from StatFs on the data directory, and
 * copyAssets streams one asset folder to a directory. The memory map uses Formatter while the disk
 * map uses a fixed 1024-based GB format, so their units differ.
 */
package common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;

/**
 * Device facts: camera pixels, memory and disk sizes, and copying bundled assets to storage.
 */
public class SystemInfo {

    //摄像头最大照片尺寸的像素数，打不开时为0
    public static long getCameraPixels(int cameraIndex) {
        // Stays 0 when the camera can't be opened or lists no sizes.
        long pixels = 0;
        try {
            Camera camera = Camera.open(cameraIndex);
            for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                // Widened to long before multiplying. The largest product wins: 4000x3000 gives
                // 12,000,000, and 1600x1200 beats 640x480.
                pixels = Math.max(pixels, (long) size.width * size.height);
            }
            // Releasing frees the camera, since Camera.open fails on a camera that is still held.
            camera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixels;
    }

    //运行内存
    public static HashMap<String, String> getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        HashMap<String, String> map = new HashMap<>();
        // formatFileSize picks its own unit and decimals; HomeFragmentTest expects 4,000,000,000
        // bytes to read "4.00 GB".
        map.put("totalMem", Formatter.formatFileSize(context, info.totalMem));
        map.put("availMem", Formatter.formatFileSize(context, info.availMem));
        return map;
    }

    //内部存储
    public static HashMap<String, String> getDiskInfo() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        long avail = statFs.getAvailableBytes();
        HashMap<String, String> map = new HashMap<>();
        map.put("totalMem", formatSize(total));
        // Used space is total minus available: 10 GB total with 3 GB available gives 7.00 GB.
        map.put("usedMem", formatSize(total - avail));
        map.put("availMem", formatSize(avail));
        return map;
    }

    private static String formatSize(long bytes) {
        // Divides by 1024 three times, so 10,737,418,240 bytes prints "10.00 GB". The decimal
        // separator follows the default locale.
        return String.format(Locale.getDefault(), "%.2f GB", bytes / 1024.0 / 1024 / 1024);
    }

    //把assets下assetDir中的文件复制到destDir/assetDir
    public static void copyAssets(Context context, String assetDir, String destDir) {
        try {
            File dir = new File(destDir, assetDir);
            // The mkdirs result is not checked; if the directory is missing, opening the output
            // throws an IOException.
            dir.mkdirs();
            // Only the entries listed directly under assetDir are copied, and a file with the same
            // name is overwritten.
            for (String name : context.getAssets().list(assetDir)) {
                InputStream in = context.getAssets().open(assetDir + "/" + name);
                OutputStream out = new FileOutputStream(new File(dir, name));
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            }
        } catch (IOException e) {
            // The first IOException ends the whole copy, and files already written stay.
            e.printStackTrace();
        }
    }
}
