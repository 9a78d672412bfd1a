/*
 * Executor that wraps each command so that any Exception or Error it throws is printed and goes no
 * further than the wrapper.
 */
package app.doodle3;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class SafeExecutor implements Executor {
    public ExecutorService executorService;

    public SafeExecutor(ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public void execute(Runnable command) {
        // Null commands are dropped instead of being passed to the service.
        if (command == null) return;
        executorService.execute(new SafeRunnable(command));
    }

    public static class SafeRunnable implements Runnable {
        public Runnable task;

        public SafeRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public void run() {
            try {
                this.task.run();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }
}
