/*
 * RecyclerView adapter for the thumbnail strip. It loads each image file into a padded ImageView
 * with Glide, outlines the row at currentPosition in red and every other row in white, and reports
 * taps through PageSelectListener. WallpaperFragment moves currentPosition and previousPosition
 * and then notifies both rows, so only those two are rebound.
 */
package app.wallpaper;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.quanefen.mobsecretary.huawei.R;

import java.io.File;
import java.util.List;

/**
 * 图片缩略图适配器
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public List<File> imageFiles;
    public PageSelectListener pageSelectListener;

    /**
     * Row drawn with the selected background; previousPosition keeps the row selected before it,
     * so its highlight can be cleared.
     */
    public int currentPosition;
    public int previousPosition;

    public static interface PageSelectListener {
        void onThumbnailClick(int position);
    }

    public RequestOptions requestOptions = new RequestOptions();

    public ThumbnailAdapter(List<File> imageFiles, Context context) {
        this.imageFiles = imageFiles;
        this.context = context;
        // One placeholder image covers both the loading state and a failed load for every
        // thumbnail.
        requestOptions.placeholder(R.drawable.pictures_load_lint).error(R.drawable.pictures_load_lint);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_item, parent, false);
        ThumbnailViewHolder vh = new ThumbnailViewHolder(view);
        vh.thumbnail = view.findViewById(R.id.iv_snapshot);
        // The 6-pixel padding leaves a margin where the red or white background shows as a frame
        // around the image.
        vh.thumbnail.setPadding(6, 6, 6, 6);
        Log.e("oncreteviewholder", "--");
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        Log.e("onBindViewHolder", "===" + position);
        // The listener captures the bound position, so a row rebound to another position gets a
        // new listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageSelectListener != null) {
                    pageSelectListener.onThumbnailClick(position);
                }
            }
        });
        if (holder instanceof ThumbnailViewHolder) {
            if (currentPosition == position) {
                ((ThumbnailViewHolder) holder).thumbnail.setBackgroundResource(R.drawable.rect_red_bg);
            } else {
                ((ThumbnailViewHolder) holder).thumbnail.setBackgroundResource(R.drawable.rect_white_bg);
            }
            // The file is loaded as a file URI string with the shared request options.
            Glide.with(context).load(Uri.fromFile(imageFiles.get(position)).toString()).apply(requestOptions)
                    .into(((ThumbnailViewHolder) holder).thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return imageFiles.size();
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView thumbnail;

    }
}
