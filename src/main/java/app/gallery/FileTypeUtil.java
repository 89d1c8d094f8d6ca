/*
 * Looks up a path's extension in a table that is built once at class load. getFileType returns
 * null for unknown extensions, and isImageFile builds on it by testing the code range.
 */
package app.gallery;

import java.util.HashMap;
import java.util.Locale;

/**
 * 按扩展名判断媒体文件类型，编号同 Android 媒体文件表：视频 21 到 25，图片 31 到 36。
 */
public class FileTypeUtil {
    public static class FileType {
        public int type;
        FileType(int type) {
            this.type = type;
        }
    }

    static final HashMap<String, Integer> TYPES = new HashMap<>();
    static {
        // names and types are parallel arrays: entry i of one pairs with entry i of the other, so
        // both must change together.
        String[] names = {"mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "wmv", "jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp"};
        int[] types = {21, 22, 23, 23, 24, 24, 25, 31, 31, 32, 33, 34, 35, 36};
        for (int i = 0; i < names.length; i++) {
            TYPES.put(names[i], types[i]);
        }
    }

    public static FileType getFileType(String path) {
        // With no dot, lastIndexOf gives -1 and the whole path is looked up, so "/a/b" gives null.
        // Locale.ROOT makes "a.JPEG" map to 31 on any device locale.
        Integer type = TYPES.get(path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        return type == null ? null : new FileType(type);
    }

    public static boolean isImageFile(String path) {
        FileType fileType = getFileType(path);
        return fileType != null && fileType.type >= 31 && fileType.type <= 36;
    }
}
