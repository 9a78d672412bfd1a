package app.config;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** App feature flags and the shared background executor. */
public class AppConfig {
    public static boolean vipEnabled = true;
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** App stores an update can be offered through: package names and their bits in the server's store flags. */
    public static class StoreApps {
        public static final String[] packages = {"com.android.vending", "com.tencent.android.qqdownloader",
                "com.huawei.appmarket", "com.xiaomi.market", "com.oppo.market", "com.bbk.appstore"};
        public static final int[] flags = {1, 2, 4, 8, 16, 32};
    }
}
