/*
 * Shows a short toast on the stored MainActivity when a(int) is called, appending the code, so 3
 * yields "Failed to load native ad: 3".
 */
package app.ads;

import android.widget.Toast;

import com.quanefen.mobsecretary.huawei.MainActivity;

public class AdFailedListener extends c.d.b.a.a.b_2{
    public final MainActivity activity;
    public AdFailedListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
        Toast.makeText(activity, "Failed to load native ad: "
                        + errorCode, Toast.LENGTH_SHORT).show();
    }
}
