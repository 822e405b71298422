package results;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
