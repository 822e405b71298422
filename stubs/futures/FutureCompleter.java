package futures;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public final class FutureCompleter {
    public Object tag;
    public CompleterFuture future = new CompleterFuture();
    public DelegateFuture cancellationFuture = new DelegateFuture();
    public boolean attemptedSetting;

    public FutureCompleter(Object tag) {
        this.tag = tag;
    }
}
