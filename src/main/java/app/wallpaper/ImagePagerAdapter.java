/*
 * Pager adapter over a fixed list of prebuilt ImageViews. Each page object is the view itself: it
 * is added to the container when instantiated and removed when destroyed, which is why
 * isViewFromObject compares by identity.
 */
package app.wallpaper;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public List<ImageView> pages;

    public ImagePagerAdapter(List<ImageView> pageViews) {
        pages = pageViews;

    }

    @Override
    public int getCount() {
        Log.e("pageradapter", "getCount");
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
        Log.e("pageradapter", "destroyItem" + position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so an ImageView must have been removed by destroyItem
        // before its position is instantiated again.
        container.addView((pages.get(position)));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
