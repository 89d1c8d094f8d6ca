// Stand-in for Google Mobile Ads (the ad loader): no ad network, so each load fails with no fill.
package c.d.b.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.e.a.p1;
import c.d.b.a.e.a.p3;
import c.d.b.a.e.a.rc2;

public class c_2 {
    private static c_2 last;
    public final rc2 b;

    public c_2(Context context, rc2 b) {
        this.b = b;
        last = this;
    }

    /** Answers the ad listener with the no-fill code 3 on the main thread. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> b.b.a.a(3));
    }

    /** For tests only: hands the last loader's native-ad listener an ad with one image. */
    public static p3 deliver(Drawable image) {
        p3 ad = new p3(new p1(image));
        last.b.a.a.a(ad);
        return ad;
    }
}
