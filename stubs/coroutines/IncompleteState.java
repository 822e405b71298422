package coroutines;

/** Stand-in library piece for app.util.JobCompletionHandler; no served package has it under this name. */
public class IncompleteState {
}
