package unnamed;

/**
 * Controls download tasks keyed by a string id; state and path are queried per id.
 */
public interface DataPackageManager
{
    public abstract void addTask(String id);

    public abstract void removeTask(String id);

    public abstract void pauseTask(String id);

    public abstract void resumeTask(String id);

    public abstract void startAll();

    public abstract void deleteTask(String id);

    public abstract void stopAll();

    public abstract DownloadState getTaskState(String id);

    public abstract String getTaskPath(String id);
}
