package futures;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public final class CompleterFuture {
    public final DelegateFuture delegate = new DelegateFuture();
}
