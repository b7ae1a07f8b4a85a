package app.tasks;

// Holds the two timer tasks.
public final class TaskPair {

    /**
     * Both fields are null until assigned.
     */
    public RunnableTask firstTask;
    public SecondRunnableTask secondTask;
}
