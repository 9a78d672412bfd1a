package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** App feature flags and the shared background executor. */
public class AppConfig {
    public static boolean vipEnabled = true;
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * App stores an update may open, each with its bit in the server's _store_flags; none is named
     * in the tree, so an update opens its download address.
     */
    public static class StoreApps {
        public static String[] packages = {};
        public static int[] flags = {};
    }
}
