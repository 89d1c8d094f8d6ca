/*
 * Decodes an image file into a Bitmap and gives it to WallpaperManager as the system wallpaper.
 */
package wallpaper.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperUtils {

    /**
     * Sets the image file at path as the device wallpaper. A file that can't be read or decoded
     * throws.
     */
    public static void setWallpaper(Context context, String path, String packageName) throws IOException {
        Bitmap bitmap;
        // try-with-resources closes the file before the wallpaper is set, even if decoding throws.
        try (InputStream in = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null for data it can't decode; this turns that into an IOException,
        // so callers see one kind of failure.
        if (bitmap == null) {
            throw new IOException("无法解码 " + path);
        }
        WallpaperManager.getInstance(context).setBitmap(bitmap);
    }
}
