/*
 * Holds the PackageInfo passed to the constructor in a single final field.
 */
package app.info;

import android.content.pm.PackageInfo;

public class PackageHolder {
    public final PackageInfo packageInfo;

    public PackageHolder(String packageName, PackageInfo packageInfo){
        this.packageInfo = packageInfo;
    }
}
