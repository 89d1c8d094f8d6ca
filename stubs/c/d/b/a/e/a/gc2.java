// Stand-in for Google Mobile Ads (the maker of the native-ad loader builder).
package c.d.b.a.e.a;

import android.content.Context;

public class gc2 {
    public gc2(zb2 client, Context context, String unitId, s9 adapterCreator) {
    }

    public rc2 a(Context context, boolean b) {
        return new rc2();
    }
}
