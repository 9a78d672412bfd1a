/*
 * Storage access checks for an activity: the read-storage runtime permission and, on Android 11
 * and later, the all-files-access special permission, which can only be granted from a system
 * settings page.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telnelor.mcourse.activities.CLBaseActivity;

public class StoragePermissionUtils {
    /**
     * True only when the result belongs to requestCode1 and the activity returned RESULT_OK.
     */
    public static boolean isPermissionResult(int requestCode, int requestCode1, int resultCode) {
        return requestCode == requestCode1 && Activity.RESULT_OK == resultCode;
    }

    /**
     * Returns true only when the settings page for this package was requested, meaning the caller
     * should wait for the user. Below Android 11, or with access already granted, it returns
     * false.
     */
    public static final boolean requestAllFilesAccess(CLBaseActivity context) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(!Environment.isExternalStorageManager()) {
                Uri uri = Uri.parse("package:" + context.getPackageName());
                context.startActivitySafely(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri));
                return true;
            }
        }
        return false;
    }

    public static  boolean checkStoragePermission(CLBaseActivity context) {
        return checkOrRequestStorage(context, true);
    }

    /**
     * With canRequest, a missing permission triggers the system dialog under request code 11.
     * Either way false is returned immediately, because the answer arrives later through the
     * activity's permission callback.
     */
    public static boolean checkOrRequestStorage(
            CLBaseActivity context,
            boolean canRequest) {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (canRequest) {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        11);
            }
            return false;
        }
        return true;
    }

    /**
     * Before Android 11 there is no such permission, so true is returned.
     */
    public static final boolean hasAllFilesAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return true;
    }



}
