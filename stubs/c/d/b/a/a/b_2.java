// Stand-in for Google Mobile Ads (the ad listener).
package c.d.b.a.a;

public abstract class b_2 {
    /** A load failed with the given code. */
    public abstract void a(int code);
}
