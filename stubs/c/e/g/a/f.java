// Stands in for the HMS task type (obfuscated c.e.g.a.f) that app.tasks.TaskImpl implements.
package c.e.g.a;

public abstract class f<TResult> {
    /** Adds a listener for a successful result. */
    public abstract f<TResult> a(e_2<TResult> listener);

    /** Adds a listener for a failure. */
    public abstract f<TResult> a(d_2 listener);

    /** The failure, or null. */
    public abstract Exception a();

    /** The result. */
    public abstract TResult b();

    /** Whether the task completed successfully. */
    public abstract boolean c();
}
