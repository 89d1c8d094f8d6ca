/*
 * Implements RefreshableView.RefreshListener for the gallery and keeps the GalleryActivity it was
 * built with in a final field.
 */
package app.gallery;

import com.quanefen.mobsecretary.huawei.file.gallery.GalleryActivity;
import com.quanefen.mobsecretary.huawei.file.gallery.RefreshableView;

public class GalleryRefreshListener implements RefreshableView.RefreshListener{
    public final GalleryActivity activity;
    public GalleryRefreshListener(GalleryActivity activity){
        this.activity = activity;
    }
}
