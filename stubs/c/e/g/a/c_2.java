// Stands in for the HMS task's public completion listener (obfuscated), used by app.tasks.CompleteDispatcher.
package c.e.g.a;

public interface c_2<TResult> {
    void onComplete(f<TResult> task);
}
