/*
 * Runs an Executable on its own thread and keeps it in a static registry keyed by an integer id.
 * Callers start a task with startTask, then poll isTaskFinished or block in awaitTask. The waiting
 * side sleeps in fixed steps until the finished flag is set or the timeout passes. An exception
 * from the task is stored and rethrown to the waiter unchanged. unregisterCurrent, called from the
 * task's own thread, removes the entry.
 */
package unnamed;

/**
 * 任务线程，用于统一管理异步任务的线程;
 * 每个线程都有一个{@link Executable}，一个超时时间
 */
public final class TaskThread extends Thread {

    private boolean finished;
    private Executable task;
    private Exception error;
    private long timeout;
    private long startTime;
    private long pollInterval;

    // -------------------------------------------

    private static int counter = 0;

    private static BiMap threads = new BiMap();

    // -------------------------------------------

    public TaskThread(Executable task, int timeout) {
        this.finished = false;
        // -1 means run has not started yet, and the timeout check is skipped until then.
        this.startTime = -1;
        this.task = task;
        this.timeout = timeout;
    }

    /**
     * 开始运行
     */
    public final void run() {

        // 记录启动时刻
        startTime = System.currentTimeMillis();

        // 运行任务
        try {

            if (task != null)
                task.execute();
        }

        // 异常保存下来，由等待方抛出
        catch (Exception e) {

            e.printStackTrace();
            // The error is stored before setFinished runs in the finally block, so a waiter that
            // sees the finished flag through the synchronized getter also sees the error.
            error = e;
        }
        // 标记任务完成
        finally {

            // Runs whether execute returns or throws, so waiters always stop polling once the task
            // ends.
            setFinished(true);
        }
    }

    /**
     * It is synchronized so the polling thread sees the update.
     */
    private synchronized void setFinished(boolean finished) {

        this.finished = finished;
    }

    private synchronized boolean isFinished() {

        return finished;
    }

    /**
     * Returns true when the task finished and false when it timed out; a stored task exception is
     * rethrown in either case. The poll interval is 500 ms until Platform is initialized, then the
     * platform's setting. With a timeout of 3000 and 500 ms polls, the loop gives up at the first
     * check more than 3000 ms after run started. A timeout of 0 or less waits until the task
     * finishes.
     */
    public final boolean waitForTask() {

        boolean timedOut = false;
        if (!Platform.isInitialized())
            pollInterval = 500L;
        else
            pollInterval = Platform.getInstance().getInfo().getPollIntervalMillis();

        // 是否运行完成，否则等待
        while (!isFinished()) {

            // 记录一个当前时间戳
            long currentTime = System.currentTimeMillis();

            // 检查是否已经超时
            if ((timeout > 0) && (startTime != -1) && (currentTime - startTime > timeout)) {
                timedOut = true;
                break;
            }

            // 等待轮询间隔
            try {
                Thread.sleep(pollInterval);
            } catch (InterruptedException ignored) {
            }
        }

        boolean completed = true;

        // 检查超时状态
        if (timedOut) {
            Platform.getInstance();
            completed = false;
        }

        // 抛出运行异常
        if (error != null)
            throw TaskThread.<RuntimeException>rethrow(error);

        return completed;
    }

    /**
     * The thread is built with timeout 0, so awaitTask waits until the task ends. Ids start at 0
     * and go up by one per task, and the lock on the class keeps them unique.
     */
    public static synchronized int startTask(String taskName, Executable task, int timeout, int priority) {

        // 构造任务线程，设置优先级并注册，然后启动
        TaskThread thread = new TaskThread(task, 0);
        thread.setPriority(priority);

        int id = counter;
        threads.put(new Integer(id), thread);
        counter++;
        thread.start();

        // Gives the new thread a chance to start before the caller continues.
        Thread.yield();

        // 返回任务ID
        return id;
    }

    /**
     * Throws TaskNotFoundException for an id that was never issued or has since been unregistered.
     */
    public static synchronized boolean isTaskFinished(int id) throws TaskNotFoundException {

        Object thread = threads.get(new Integer(id));
        if (thread instanceof TaskThread) {

            TaskThread taskThread = (TaskThread) thread;
            return taskThread.isFinished();
        } else
            throw new TaskNotFoundException(id);
    }

    /**
     * Blocks the caller in waitForTask and passes on any exception the task threw.
     */
    public static void awaitTask(int id) throws TaskNotFoundException {

        Object thread = threads.get(new Integer(id));
        if (thread instanceof TaskThread) {

            TaskThread taskThread = (TaskThread) thread;
            taskThread.waitForTask();
        } else
            throw new TaskNotFoundException(id);
    }

    public static void unregisterCurrent() {

        Thread self = Thread.currentThread();
        // The registry entry is found by its thread value, so this removes nothing when called
        // outside a registered task thread.
        threads.removeValue(self);
    }

    /**
     * 不经声明地抛出任务中的受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as it is. The RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
