/*
 * Sorts newest first by parsing modifiedTime strings as longs; a null or non-numeric value throws
 * during the sort.
 */
package app.gallery;

import java.util.Comparator;

/**
 * 按修改时间排序，最新的在前。
 */
public class FileTimeComparator implements Comparator<FileItem> {
    @Override
    public int compare(FileItem a, FileItem b) {
        return Long.compare(Long.parseLong(b.modifiedTime), Long.parseLong(a.modifiedTime));
    }
}
