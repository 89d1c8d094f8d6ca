// Stands in for the HMS task's success listener (obfuscated).
package c.e.g.a;

public interface e_2<TResult> {
    void onSuccess(TResult result);
}
