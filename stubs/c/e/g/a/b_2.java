// Stands in for the HMS task's completion listener (obfuscated), implemented by app.tasks' dispatchers.
package c.e.g.a;

public interface b_2<TResult> {
    void onComplete(f<TResult> task);
}
