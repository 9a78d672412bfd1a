/*
 * Answers whether a package is known to PackageManager, opens its store details page through a
 * market: view intent, and puts plain text on the clipboard using the application from AppManager
 * rather than a caller's context.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.core.AppManager;

/**
 * Helpers around PackageManager lookups, opening an app-store details page and copying text to
 * the clipboard; the lookup and launch methods swallow failures instead of throwing.
 */
public class AppUtils {

    //获取应用信息
    public static ApplicationInfo getApplicationInfo2(Context context, String packageName) {
        // A null name returns before PackageManager is touched; the method also returns null for
        // any name that PackageManager cannot resolve.
        if (packageName == null) {
            return null;
        }
        ApplicationInfo applicationInfo = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also matches apps that were removed with their data kept,
            // so such packages still resolve here.
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

        } catch (PackageManager.NameNotFoundException e) {

        }
        return applicationInfo;

    }

    //判断是否安装过该应用
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            // Reaching this line means the lookup succeeded, so an unknown name ends as false
            // through the empty catch below.
            result = applicationInfo != null;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return result;

    }

    public static void openMarketPage(Context context, String pkg, String installerPackage) {
        try {
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            //只考虑能匹配的处理程序
            if (!TextUtils.isEmpty(installerPackage)) {
                intent.setPackage(installerPackage);
            }
            // The flag is required when context is not an Activity; without it startActivity
            // throws, and that failure, like having no store app, is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void copyText(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) AppManager.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
