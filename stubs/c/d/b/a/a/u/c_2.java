// Stand-in for Google Mobile Ads (the listener told when initialising ends).
package c.d.b.a.a.u;

public interface c_2 {
}
