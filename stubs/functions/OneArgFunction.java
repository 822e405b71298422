package functions;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public interface OneArgFunction {
    Object invoke(Object argument);
}
