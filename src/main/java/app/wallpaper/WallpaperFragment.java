/*
 * Wallpaper chooser screen. On view creation it copies bundled images from assets to an external
 * storage folder, keeps the files whose names contain a marker, and builds one pager page and one
 * thumbnail for each kept file. The ViewPager and the horizontal thumbnail strip are kept in step:
 * selecting a page scrolls the strip and moves its highlight, and tapping a thumbnail selects that
 * page. When the strip stops scrolling, the page near the middle of its visible range is selected.
 * selectedIndex tracks the shown page for SetWallpaperClickListener.
 */
package app.wallpaper;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import common.util.SystemInfo;

import com.quanefen.mobsecretary.huawei.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WallpaperFragment extends Fragment {

    /**
     * One pager page per entry of imageFiles, in the same order, so an index means the same image
     * in both lists.
     */
    public List<ImageView> pageViews = new ArrayList<ImageView>();
    public ImagePagerAdapter pagerAdapter;

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ViewPager viewPager;
    public ThumbnailAdapter thumbnailAdapter;
    public List<File> imageFiles = new ArrayList<>();

    /**
     * When a drag or fling of the strip ends, selects a page from the visible range.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int positionF = layoutManager.findFirstVisibleItemPosition();
                int positionL = layoutManager.findLastVisibleItemPosition();
                // Middle of the visible range; for example, first 3 and last 7 give 5.
                int position = (positionF + positionL) / 2;
                Log.e("WallPaperFragment", "position=" + position + "F=" + positionF);
                // At either end the edge item is used instead of the middle, so the first or last
                // image can still be reached. With 10 files and items 6 to 9 visible, page 9 is
                // selected rather than 7.
                if (positionF == 0) {
                    viewPager.setCurrentItem(positionF);
                } else if (positionL == imageFiles.size() - 1) {
                    viewPager.setCurrentItem(positionL);
                } else {
                    viewPager.setCurrentItem(position);
                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }
    };
    /**
     * A thumbnail tap selects the page, and the pager's onPageSelected then updates the highlight.
     */
    public ThumbnailAdapter.PageSelectListener thumbnailListener = new ThumbnailAdapter.PageSelectListener() {
        @Override
        public void onThumbnailClick(int position) {
            viewPager.setCurrentItem(position);
        }
    };

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                Log.e("WallPaperFragment", "positionF" + layoutManager.findFirstVisibleItemPosition());
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Log.e("WallPaperFragment", "onPageScrolled positionOffset=" + positionOffset + " positionOffsetPixels" + positionOffsetPixels);

        }

        @Override
        public void onPageSelected(int position) {
            // Read by the set-wallpaper button when it is clicked.
            selectedIndex = position;
            Log.e("WallPaperFragment", "onPageSelected: " + position);
            recyclerView.scrollToPosition(position);
            // Only a real change of page swaps highlights: the old and new rows are both rebound,
            // so one turns white and the other red.
            if (thumbnailAdapter.currentPosition != position) {

                thumbnailAdapter.previousPosition = thumbnailAdapter.currentPosition;
                thumbnailAdapter.currentPosition = position;
                thumbnailAdapter.notifyItemChanged(position);
                thumbnailAdapter.notifyItemChanged(thumbnailAdapter.previousPosition);
            }
        }
    };
    /**
     * Starts at 0, the pager's first page, and changes only in onPageSelected.
     */
    public int selectedIndex = 0;


    public WallpaperFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wall_paper, container, false);


        //data
        imageFiles.clear();
        // Both lists are cleared because onCreateView can run again for the same fragment
        // instance, whose fields keep their old entries.
        pageViews.clear();
        // Copies the images assets into the external storage folder before that folder is listed.
        SystemInfo.copyAssets(getActivity(), "images", Environment.getExternalStorageDirectory().getPath() + "/PPZS");
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/PPZS" + "/images");
        Log.e("WallPaperFragment", "loadData: " + f.isDirectory() + f.exists());
        // listFiles is null when the folder can't be listed; then no page is added.
        File[] files = f.listFiles();
        if (f.isDirectory() && files != null) {

            for (File file : files) {
                // Only names containing the marker string are used, and the file and its page view
                // are added together so their indexes stay aligned.
                if (file.getName().contains("ppzsppzs")) {

                    imageFiles.add(file);

                    ImageView imageView = new ImageView(getActivity());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // Each page loads its image through Glide, with the centre-crop scaling set
                    // just above.
                    Glide.with(getActivity()).load(Uri.fromFile(file)).apply(new RequestOptions()).into(imageView);
                    pageViews.add(imageView);
                }
            }

        }

        viewPager = view.findViewById(R.id.vp_snapshot);

        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        // The adapter keeps the imageFiles list itself, not a copy.
        thumbnailAdapter = new ThumbnailAdapter(imageFiles, getActivity());
        thumbnailAdapter.pageSelectListener = thumbnailListener;
        recyclerView.setAdapter(thumbnailAdapter);

        pagerAdapter = new ImagePagerAdapter(pageViews);
        // The pager adapter likewise keeps the pageViews list, so both widgets show the same items
        // in the same order.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The button handler reads imageFiles and selectedIndex from this fragment at click time.
        view.findViewById(R.id.btnSettingWP).setOnClickListener(new SetWallpaperClickListener(this));
        return view;
    }
}
