/*
 * Builds new doodle file names and strips the .header suffix to recover a draft's base name.
 */
package app.doodle3;

import androidx.annotation.NonNull;

import app.util.DateTimeUtils;
import app.util.StringUtils;

import java.io.File;

public class DoodleFileUtils {

    public static int doodleFileId = 0;

    public static String newDefaultFileName() {
        return newFileName("PX");
    }

    public static String newFileName(String doodleName) {
        // The counter cycles through 1 to 99: after 99 it becomes 100 and is reset to 1. An
        // example result is PX7, then ten random characters, then x, then a twelve-digit
        // timestamp.
        doodleFileId++;
        if (doodleFileId >= 100) doodleFileId = 1;
        return doodleName + doodleFileId + StringUtils.randomAlphaNumeric(10) + "x" + DateTimeUtils.formatNow("yyMMddHHmmss");
    }

    public static String baseName(@NonNull File file) {
        String s = file.getName();
        if (s.endsWith(".header")) {
            s = s.substring(0, s.length() - ".header".length());
        }
        return s;
    }
}
