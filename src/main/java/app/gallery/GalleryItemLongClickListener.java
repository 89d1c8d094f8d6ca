/*
 * A long press outside edit mode switches the gallery into edit mode: it shows the edit and delete
 * views, hides the title and toggles the pressed item's selection.
 */
package app.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.quanefen.mobsecretary.huawei.file.gallery.GalleryActivity;

public class GalleryItemLongClickListener implements AdapterView.OnItemLongClickListener{
    public final GalleryActivity activity;
    public GalleryItemLongClickListener(GalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long id) {

        if (!activity.adapter.editMode) {
            activity.adapter.editMode = true;
            activity.editView.setVisibility(View.VISIBLE);
            activity.deleteView.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.GONE);
            boolean selected = !activity.adapter.items.get(position).selected;
            activity.adapter.items.get(position).selected = selected;
            activity.adapter.notifyDataSetChanged();
            activity.refreshCheckedCount();
        }
        // Returning true marks the long press as consumed, even in edit mode, where nothing else
        // changes.
        return true;
    }
}
