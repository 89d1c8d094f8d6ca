// Stand-in for Google Mobile Ads (its ad client).
package c.d.b.a.e.a;

public class zb2 {
}
