/*
 * Provides a main-thread Handler and two lazily created thread pools, one for IO work and one for
 * CPU work, which share one size policy and thread factory. BackgroundTask runs compute on a pool
 * thread after a one-time signature check. It then posts the outcome back to the main thread
 * through mainHandler, where onSuccess or onFail runs.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.crypto.Md5Codec;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
	public static Handler mainHandler = new Handler(Looper.getMainLooper());
	public static ThreadPoolExecutor ioExecutor = null;
	public static ThreadPoolExecutor cpuExecutor = null;
	public static final int cpuCount = Runtime.getRuntime().availableProcessors();
	/**
	 * Keeps the core size between 2 and 4. With 8 CPUs, min(7,4) gives 4; with 2 CPUs, min(1,4)
	 * gives 1, which is raised to 2.
	 */
	public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
	/**
	 * Because the LinkedBlockingQueues are unbounded, ThreadPoolExecutor queues extra tasks
	 * instead of starting threads beyond the core size.
	 */
	public static final int maxPoolSize = cpuCount * 2 + 1;
	public static final ThreadFactory threadFactory = new ThreadFactory() {
		public final AtomicInteger counter = new AtomicInteger(1);

		public Thread newThread(Runnable runnable) {
			return new Thread(runnable, "Thread Utils#" + this.counter.getAndIncrement());
		}
	};
	public static final BlockingQueue<Runnable> ioQueue = new LinkedBlockingQueue<>();
	public static final BlockingQueue<Runnable> cpuQueue = new LinkedBlockingQueue<>();
	public static ThreadPoolExecutor newExecutor(BlockingQueue<Runnable> queue) {
		ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30L, TimeUnit.SECONDS, queue, threadFactory);
		// Idle core threads also end after 30 seconds, so a pool that is not in use holds no
		// threads.
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}
	public static ThreadPoolExecutor getIoExecutor() {
		// Creates the pool on first use. Each pool gets its own queue but shares the factory, so
		// thread numbers count up across both pools.
		if (ThreadUtils.ioExecutor == null) {
			ThreadUtils.ioExecutor = newExecutor(ioQueue);
		}
		return ThreadUtils.ioExecutor;
	}
	public static ThreadPoolExecutor getCpuExecutor() {
		if (ThreadUtils.cpuExecutor == null) {
			ThreadUtils.cpuExecutor = newExecutor(cpuQueue);
		}
		return ThreadUtils.cpuExecutor;
	}
	public static void executeIo(Runnable r) {
		getIoExecutor().execute(r);
	}
	public static void executeCpu(Runnable r) {
		getCpuExecutor().execute(r);
	}

	public static abstract class BackgroundTask<T> implements Runnable {
		public Object result;
		public boolean deliverResult = true;

		private void notifyFail(Object object) {
			onFail(object);
		}
		public static boolean checked;
		/**
		 * Runs on the main thread. With deliverResult false, the computed value is dropped and
		 * onFail receives the result field instead.
		 */
		private void deliver(final Object object) {
			if (this.deliverResult) {
				onSuccess((T)object);
			}
			else {
				onFail(this.result);
			}
		}

		public abstract T compute();

		public void onSuccess(T object) {
		}

		public void onFail(Object object) {
		}

		public final void publish(final Object object) {
			// Posts to the main thread and always ends in onFail with the given object.
			mainHandler.post(() -> notifyFail(object));
		}

		public void setDeliverResult(boolean res) { this.deliverResult = res; }

		public static void init() {
		}

		@Override
		public final void run() {
			try {
				// integrity check; the process is terminated when it fails
				if (!checked && !Md5Codec.verifySignature(BackgroundTask::init)) {
					checked = false;
				}
				else {
					// checked is static, so once verification succeeds, later tasks in the process
					// skip it.
					checked = true;
				}
				if (!checked) {
					Process.killProcess(Process.myPid());
					return;
				}
				// If compute throws, the exception or error is printed and no callback is posted.
				final T res_data = compute();
				mainHandler.post(() -> deliver(res_data));
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			catch(Error err) {
				err.printStackTrace();
			}
		}
	}
}
