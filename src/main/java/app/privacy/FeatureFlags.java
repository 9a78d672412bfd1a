package app.privacy;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import app.context.PrefStore;

import com.telnelor.mcourse.activities.CLBaseActivity;

import java.util.ArrayList;

/**
 * Privacy consent of the first run: whether it was given, and the runtime permissions asked for
 * with it.
 */
public class FeatureFlags {
    public static final String KEY_PRIVACY_AGREED = "k_privacy_agreed";
    public static final int REQUEST_CODE = 10;

    public interface PermissionCallback {
        boolean shouldShowRationale();

        void onResult(boolean allGranted, String denied);

        boolean onRetry();
    }

    public static boolean isPrivacyAgreed() {
        return PrefStore.getBoolean2(KEY_PRIVACY_AGREED, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        PrefStore.putBoolean2(KEY_PRIVACY_AGREED, agreed);
    }

    /**
     * Only dangerous permissions are asked for at run time; the others come with the install.
     */
    public static boolean isDangerous(Activity activity, String permission) {
        try {
            return activity.getPackageManager().getPermissionInfo(permission, 0).getProtection() == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks for the permissions of the manifest not yet granted; with none to ask, the result is
     * given at once.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback) {
        ArrayList<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (isDangerous(activity, p) && activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (missing.isEmpty() || !(activity instanceof CLBaseActivity)) {
            callback.onResult(missing.isEmpty(), missing.isEmpty() ? null : missing.get(0));
            return;
        }
        ((CLBaseActivity) activity).permissionListener = (requestCode, permissions, grantResults) -> {
            if (requestCode != REQUEST_CODE) return;
            String denied = null;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = permissions[i];
                    break;
                }
            }
            if (denied != null && callback.shouldShowRationale() && callback.onRetry()) {
                requestPermissions(activity, callback);
                return;
            }
            callback.onResult(denied == null, denied);
        };
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }
}
