// Stand-in for Google Mobile Ads (the native ad and its loaded listener).
package c.d.b.a.a.r;

public abstract class k {
    public interface a_2 {
        void a(k k);
    }
}
