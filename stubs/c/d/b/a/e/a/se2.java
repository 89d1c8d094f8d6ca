// Stand-in for Google Mobile Ads (the ads runtime, under the name the app calls): no ad network here.
package c.d.b.a.e.a;

import android.content.Context;

import c.d.b.a.a.u.c_2;

public class se2 {
    private static final se2 INSTANCE = new se2();

    public static se2 b() {
        return INSTANCE;
    }

    /** Initialising: nothing to set up without an ad network. */
    public void a(Context context, String appId, c_2 listener) {
    }
}
