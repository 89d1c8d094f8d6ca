// Stand-in for Google Mobile Ads (its mediation adapter creator).
package c.d.b.a.e.a;

public class s9 {
}
