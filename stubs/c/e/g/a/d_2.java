// Stands in for the HMS task's failure listener (obfuscated).
package c.e.g.a;

public interface d_2 {
    void onFailure(Exception e);
}
