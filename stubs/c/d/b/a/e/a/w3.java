// Stand-in for Google Mobile Ads (the wrapper of a native-ad loaded listener).
package c.d.b.a.e.a;

import c.d.b.a.a.r.k;

public class w3 {
    public final k.a_2 a;

    public w3(k.a_2 a) {
        this.a = a;
    }
}
