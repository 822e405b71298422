/*
 * Completion callback that copies a finished BackgroundJob's outcome into a FutureCompleter's
 * pending future. invoke receives the job's failure cause: null means normal completion, a
 * CancellationException cancels the future, and any other throwable fails it. Each branch sets
 * attemptedSetting first. The holder's tag, future and cancellationFuture are cleared only when
 * the future accepts the outcome.
 */
package app.util;

import coroutines.BackgroundJob;
import coroutines.CompletedExceptionally;
import coroutines.IncompleteState;
import coroutines.IncompleteStateBox;

import futures.CompleterFuture;
import futures.DelegateFuture;
import futures.FutureCompleter;
import futures.ResolvableFutureBase;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Forwards the outcome of a finished job to a pending future completer. */
public final class JobCompletionHandler extends Lambda implements Function1 {
    public final FutureCompleter holder;
    public final BackgroundJob source;

    public JobCompletionHandler(FutureCompleter completer, BackgroundJob sourceJob) {
        super(1);
        holder = completer;
        source = sourceJob;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable error = (Throwable) t;
        // With no cause, the result is read from the job state, which must already be final.
        if (error == null) {
            Object state = source.getState();
            if (state instanceof IncompleteState) {
                throw new IllegalStateException("This job has not completed yet");
            }
            if (state instanceof CompletedExceptionally) {
                // An exceptional state rethrows its cause out of invoke, even a checked one, and
                // the future is not completed.
                throw sneakyThrow(((CompletedExceptionally) state).cause);
            }
            // A boxed state is unwrapped before it is used as the result
            if (state instanceof IncompleteStateBox) {
                IncompleteState unboxed = ((IncompleteStateBox) state).state;
                if (unboxed != null) {
                    state = unboxed;
                }
            }
            holder.attemptedSetting = true;
            CompleterFuture pending = holder.future;
            if (pending != null) {
                DelegateFuture delegate = pending.delegate;
                // A null result is stored as NULL_VALUE, because the compare-and-set below treats
                // null as "not yet set".
                Object value = state == null ? ResolvableFutureBase.NULL_VALUE : state;
                // The value is stored only if no other outcome got there first. If the race is
                // lost, the holder fields stay untouched.
                if (ResolvableFutureBase.ATOMIC_HELPER.casValue(delegate, null, value)) {
                    ResolvableFutureBase.complete(delegate);
                    holder.tag = null;
                    holder.future = null;
                    holder.cancellationFuture = null;
                }
            }
        } else if (error instanceof CancellationException) {
            holder.attemptedSetting = true;
            CompleterFuture pending = holder.future;
            // cancel(true) returns false when the future is already done, and then the holder
            // keeps its references.
            if (pending != null && pending.delegate.cancel(true)) {
                holder.tag = null;
                holder.future = null;
                holder.cancellationFuture = null;
            }
        } else {
            holder.attemptedSetting = true;
            CompleterFuture pending = holder.future;
            if (pending != null && pending.delegate.setException(error)) {
                holder.tag = null;
                holder.future = null;
                holder.cancellationFuture = null;
            }
        }

        return Unit.INSTANCE;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
