/*
 * Feeds a GridView from a shared FileItem list. Each cell loads its thumbnail with Glide, shows
 * the length for videos, and shows a check icon in edit mode. Tapping the icon flips the item's
 * selected flag in place, redraws the grid and calls the listener so the owner can react. editMode
 * is read on every getView, so a change shows once the rows are rebuilt.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quanefen.mobsecretary.huawei.R;

import java.util.List;

/**
 * 相册网格适配器：缩略图、视频时长，编辑模式下显示选中标记，点击标记切换选中并通知刷新。
 */
public class GalleryAdapter extends BaseAdapter {
    public Context context;
    public List<FileItem> items;
    public GridView gridView;
    public OnRefreshListener listener;
    public boolean editMode = false;

    public GalleryAdapter(Context context, List<FileItem> items, GridView gridView, OnRefreshListener listener) {
        this.context = context;
        this.items = items;
        this.gridView = gridView;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are added or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because an AdapterView rejects addView; the grid only supplies
            // layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, gridView, false);
        }
        // Recycled cells keep the previous item's state, so every view below is reset on each
        // call, not only when first inflated.
        final FileItem item = items.get(position);
        Glide.with(context).load(item.path).into((ImageView) convertView.findViewById(R.id.gallery_thumb));
        TextView duration = convertView.findViewById(R.id.gallery_duration);
        duration.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
        if (item.isVideo) {
            // The text comes from FileUtil: for example, 65999 ms gives "01:05".
            duration.setText(FileUtil.getVideoDuration(item.path));
        }
        ImageView check = convertView.findViewById(R.id.gallery_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setImageResource(item.selected ? R.drawable.check_all_selected : R.drawable.check_all_default);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured item is toggled, not a position, so the flip lands on the item this
                // cell showed when it was bound.
                item.selected = !item.selected;
                // The grid redraws the icon from the new flag before the listener runs.
                notifyDataSetChanged();
                listener.onRefresh();
            }
        });
        return convertView;
    }
}
