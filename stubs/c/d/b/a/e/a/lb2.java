// Stand-in for Google Mobile Ads (the wrapper of an ad listener).
package c.d.b.a.e.a;

import c.d.b.a.a.b_2;

public class lb2 {
    public final b_2 a;

    public lb2(b_2 a) {
        this.a = a;
    }
}
