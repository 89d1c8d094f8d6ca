/*
 * One gallery entry: file path, display date, video flag, modified-time text and list position;
 * selected starts false and position starts 0.
 */
package app.gallery;

public class FileItem {
    public String path;
    public String date;
    public boolean isVideo;
    public boolean selected;
    public String modifiedTime;
    public int position;

    public FileItem(String path, String date, boolean isVideo, String modifiedTime) {
        this.path = path;
        this.date = date;
        this.isVideo = isVideo;
        this.modifiedTime = modifiedTime;
    }
}
