/*
 * A Dialog whose back-key cancelling and outside-touch cancelling both follow the one constructor
 * flag.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;

/**
 * flag 决定对话框能否被返回键或点击外部取消。
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, boolean flag) {
        super(context);
        setCancelable(flag);
        setCanceledOnTouchOutside(flag);
    }
}
