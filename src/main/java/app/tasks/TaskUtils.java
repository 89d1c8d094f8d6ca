/*
 * A final class with no state and only a public no-argument constructor.
 */
package app.tasks;

public final class TaskUtils{
    public TaskUtils(){
    }
}
