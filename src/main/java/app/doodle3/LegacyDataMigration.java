/*
 * Runs the migration supplied through checker on an IO background task, and records completion in
 * a stored flag.
 */
package app.doodle3;

import app.ads.KeyValueStore;
import app.log.Logger2;
import app.task.ThreadUtils;

public class LegacyDataMigration {

    public static LegacyMigrationCheck checker;

    public static void migrateLegacyPixelData() {

        Logger2.logDebug("===========loadedPixelLegacyData===============");
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Void>() {
            @Override
            public Void compute() {
                // The checker is copied to a local so the null check and the call use the same
                // object. A missing checker or an already set flag skips the work. The flag is
                // written only after success, so a failed migration runs again on the next call.
                LegacyMigrationCheck current = checker;
                if (current == null) return null;
                if (KeyValueStore.getBoolean3("k_pixel_legacy_to_doodle"))
                    return null;
                boolean success = current.migrate();
                if (success) {
                    KeyValueStore.putBoolean3("k_pixel_legacy_to_doodle", true);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
            }
        });
    }

    public interface LegacyMigrationCheck {
        boolean migrate();
    }
}
