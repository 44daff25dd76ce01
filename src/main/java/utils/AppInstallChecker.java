/*
 * Answers whether a package is installed by asking the PackageManager for its info and treating
 * NameNotFoundException as absence.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppInstallChecker {

    /** Whether the PackageManager knows the package. */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
