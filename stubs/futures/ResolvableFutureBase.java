/*
 * Keeps one outcome, set only by a compare-and-swap from null (a cancel marker, a wrapped failure
 * or a result, with NULL_VALUE read back as null); get waits on the future's monitor until that
 * set wakes it, then throws CancellationException or ExecutionException or returns the result.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public abstract class ResolvableFutureBase implements Future<Object> {
    /** Stored in place of a null result, since a null value means unset. */
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    volatile Object value;

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<ResolvableFutureBase, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(ResolvableFutureBase.class, Object.class, "value");

        public boolean casValue(ResolvableFutureBase future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    private static final Object CANCELLED = new Object();

    /** Wakes whoever waits in get() once the value is set. */
    public static void complete(ResolvableFutureBase future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    private boolean settle(Object outcome) {
        if (!ATOMIC_HELPER.casValue(this, null, outcome)) return false;
        complete(this);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return settle(CANCELLED);
    }

    public boolean setException(Throwable throwable) {
        return settle(new Failure(throwable));
    }

    @Override
    public boolean isCancelled() {
        return value == CANCELLED;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) wait();
        }
        return report();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (value == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) throw new TimeoutException();
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report();
    }

    private Object report() throws ExecutionException {
        Object outcome = value;
        if (outcome == CANCELLED) throw new CancellationException();
        if (outcome instanceof Failure) throw new ExecutionException(((Failure) outcome).cause);
        return outcome == NULL_VALUE ? null : outcome;
    }
}
