/*
 * Builds the storage panel: it inflates fragment_file, writes the total, used and available values
 * from SystemInfo.getDiskInfo into three text views, and wires a button that opens
 * GalleryActivity.
 */
package app.fileinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanefen.mobsecretary.huawei.R;
import com.quanefen.mobsecretary.huawei.file.gallery.GalleryActivity;

import common.util.SystemInfo;

public class FileInfoFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        // The three views are looked up inside the freshly inflated layout, not in the activity's
        // hierarchy.
        TextView tvTotalMem = view.findViewById(R.id.tvTotalMem);
        TextView tvUsedMem  =  view.findViewById(R.id.tvUsedMem);
        TextView tvAvailMem = view.findViewById(R.id.tvAvailMem);
        // getDiskInfo() is called once for each field, so each value comes from a separate call.
        // Concatenating with "" makes a missing key appear as "null".
        tvTotalMem.setText("" + SystemInfo.getDiskInfo().get("totalMem"));
        tvUsedMem.setText("" + SystemInfo.getDiskInfo().get("usedMem"));
        tvAvailMem.setText("" + SystemInfo.getDiskInfo().get("availMem"));
        // Each tap starts another GalleryActivity, using the hosting activity as the Intent's
        // context.
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GalleryActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }


}
