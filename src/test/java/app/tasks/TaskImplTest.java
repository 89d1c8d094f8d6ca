/*
 * Checks TaskImpl completion. Only the first of several setResult and setException calls takes
 * effect. A listener added after completion is still called. A failure reaches only the callback
 * registered for an Exception.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.quanefen.mobsecretary.huawei.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskImplTest {
    @Test
    public void firstCompletionWinsAndLateListenerIsCalledAtOnce() {
        TaskImpl<String> task = new TaskImpl<>();
        task.setResult("a");
        task.setResult("b");
        task.setException(new Exception());
        List<Object> got = new ArrayList<>();
        // The task is already complete here, and the listener's entry is in the list before any
        // looper work runs.
        task.addListener(t -> got.add(t.b()));
        assertEquals(Arrays.asList("a"), got);
        // The second entry appears only after Launch.idle runs the main looper, so it is posted
        // and not added at once.
        task.a((String r) -> got.add(r));
        Launch.idle();
        assertEquals(Arrays.asList("a", "a"), got);
    }

    @Test
    public void failureReachesOnlyFailureListeners() {
        TaskImpl<String> task = new TaskImpl<>();
        List<Object> got = new ArrayList<>();
        // The lambda's parameter type chooses between the result and the exception overload.
        task.a((String r) -> got.add(r)).a((Exception e) -> got.add(e));
        Exception failure = new Exception();
        task.setException(failure);
        Launch.idle();
        assertEquals(1, got.size());
        assertSame(failure, got.get(0));
        assertFalse(task.c());
    }
}
