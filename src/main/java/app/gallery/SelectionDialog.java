/*
 * Dialog around a caller-supplied content view. Its cancel button empties the gallery's selection,
 * its confirm button starts deleteInBackground, and both then dismiss it.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanefen.mobsecretary.huawei.file.gallery.GalleryActivity;

public class SelectionDialog extends BaseDialog {

    public final View contentView;
    public final TextView cancelButton, confirmButton;
    public final GalleryActivity activity;
    public SelectionDialog(GalleryActivity activity, Context context, boolean flag, View contentView,
                           TextView cancelButton, TextView confirmButton) {
        // flag goes straight to BaseDialog along with the context.
        super(context, flag);
        this.activity = activity;
        this.contentView = contentView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are attached in onCreate, so they take effect only once the dialog is
        // first shown.
        setContentView(contentView);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空选中列表
                activity.selectedList.clear();
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is started before dismiss, so the selection it reads is still intact;
                // cancel clears that selection instead.
                GalleryActivity.deleteInBackground(activity);
                dismiss();
            }
        });
    }
}
