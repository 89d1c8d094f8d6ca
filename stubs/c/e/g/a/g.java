// Stands in for the HMS task source (obfuscated): a holds the task that its producer completes.
package c.e.g.a;

import app.tasks.TaskImpl;

public class g<TResult> {
    public final TaskImpl<TResult> a = new TaskImpl<>();
}
