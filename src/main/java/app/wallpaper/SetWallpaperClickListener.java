/*
 * Click handler that sets the wallpaper from the file at the fragment's selectedIndex. It does
 * nothing when the fragment has no images, and it shows a file-error toast if anything throws.
 */
package app.wallpaper;

import android.view.View;
import android.widget.Toast;

import wallpaper.util.WallpaperUtils;

public class SetWallpaperClickListener implements View.OnClickListener {
    public final WallpaperFragment fragment;

    public SetWallpaperClickListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (fragment.imageFiles.size() > 0) {
                // selectedIndex follows the pager through the fragment's onPageSelected.
                WallpaperUtils.setWallpaper(fragment.getActivity(), fragment.imageFiles.get(fragment.selectedIndex).getPath(),
                        "com.quanefen.mobsecretary.huawei");
            }
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), "文件错误，设置失败", Toast.LENGTH_SHORT).show();
        }
    }
}
