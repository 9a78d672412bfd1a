package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** App feature flags and the shared background executor. */
public class AppConfig {
    public static boolean vipEnabled = true;
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
