package coroutines;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public class BackgroundJob {
    private volatile Object state;

    /** An IncompleteState while the job runs, else its result or a CompletedExceptionally. */
    public BackgroundJob(Object state) {
        this.state = state;
    }

    public Object getState() {
        return state;
    }
}
