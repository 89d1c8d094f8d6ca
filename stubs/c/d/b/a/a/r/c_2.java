// Stand-in for Google Mobile Ads (a native ad's image type).
package c.d.b.a.a.r;

public class c_2 {
    public abstract static class a_2 {
    }
}
