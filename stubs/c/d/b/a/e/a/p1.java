// Stand-in for Google Mobile Ads (a native ad's image).
package c.d.b.a.e.a;

import android.graphics.drawable.Drawable;

import c.d.b.a.a.r.c_2;

public class p1 extends c_2.a_2 {
    public final Drawable b;

    public p1(Drawable b) {
        this.b = b;
    }
}
