/*
 * Checks JobCompletionHandler, which passes a finished BackgroundJob's outcome into a
 * FutureCompleter's future. A null error passes on the job's state: a plain value as is, a boxed
 * incomplete state unwrapped, and an exceptional state thrown as its own cause. A
 * CancellationException cancels the future, and any other error fails it. Once setting succeeds,
 * the completer's tag, future and cancellation future are cleared; if the future was already done,
 * they are kept.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import coroutines.BackgroundJob;
import coroutines.CompletedExceptionally;
import coroutines.IncompleteState;
import coroutines.IncompleteStateBox;

import futures.DelegateFuture;
import futures.FutureCompleter;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;

import org.junit.Test;

public class JobCompletionHandlerTest {
    private final FutureCompleter completer = new FutureCompleter("tag");
    /**
     * The future is saved at construction, because after completion completer.future is null.
     */
    private final DelegateFuture future = completer.future.delegate;

    private Object finish(Object state, Throwable error) {
        return new JobCompletionHandler(completer, new BackgroundJob(state)).invoke(error);
    }

    private void assertCleared() {
        assertTrue(completer.attemptedSetting);
        assertNull(completer.tag);
        assertNull(completer.future);
        assertNull(completer.cancellationFuture);
    }

    @Test
    public void finishedJobResultReachesTheFuture() throws Exception {
        // invoke returns Unit.INSTANCE when the job finishes normally.
        assertSame(Unit.INSTANCE, finish("verse", null));
        assertEquals("verse", future.get());
        assertCleared();
    }

    @Test
    public void nullAndBoxedResults() throws Exception {
        finish(null, null);
        assertTrue(future.isDone());
        assertNull(future.get());

        FutureCompleter boxed = new FutureCompleter("box");
        DelegateFuture boxedFuture = boxed.future.delegate;
        IncompleteState inner = new IncompleteState();
        // The box is unwrapped, so the future holds the inner IncompleteState itself.
        new JobCompletionHandler(boxed, new BackgroundJob(new IncompleteStateBox(inner))).invoke(null);
        assertSame(inner, boxedFuture.get());
    }

    @Test
    public void failedOrIncompleteJobThrows() {
        IOException cause = new IOException("lost");
        // The exceptional state's cause is thrown as it is, not wrapped.
        assertSame(cause, assertThrows(IOException.class, () -> finish(new CompletedExceptionally(cause), null)));
        assertThrows(IllegalStateException.class, () -> finish(new IncompleteState(), null));
    }

    @Test
    public void cancellationAndFailureSettleTheFuture() {
        // A cancellation error cancels the future whatever the job's state holds.
        finish("unused", new CancellationException());
        assertTrue(future.isCancelled());
        assertCleared();

        FutureCompleter failing = new FutureCompleter("fail");
        DelegateFuture failingFuture = failing.future.delegate;
        IOException cause = new IOException("broken");
        // Any other error fails the future, and get() wraps it in ExecutionException with that
        // exact cause.
        new JobCompletionHandler(failing, new BackgroundJob(null)).invoke(cause);
        assertSame(cause, assertThrows(ExecutionException.class, failingFuture::get).getCause());
        assertNull(failing.future);
    }

    @Test
    public void futureAlreadySetIsLeftAsItIs() {
        // The future is already cancelled, so the attempt to set it is still recorded but the tag
        // is not cleared.
        future.cancel(true);
        finish("late", null);
        assertTrue(future.isCancelled());
        assertTrue(completer.attemptedSetting);
        assertEquals("tag", completer.tag);
    }
}
