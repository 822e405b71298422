package lambdas;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public abstract class FixedArityLambda {
    public final int arity;

    public FixedArityLambda(int arity) {
        this.arity = arity;
    }
}
