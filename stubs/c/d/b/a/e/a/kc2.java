// Stand-in for Google Mobile Ads (the holder of its ad client).
package c.d.b.a.e.a;

public class kc2 {
    public static final kc2 j = new kc2();
    public final zb2 b = new zb2();
}
