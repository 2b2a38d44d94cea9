/*
 * Exposes the running device's SDK level and a fixed version name through getters on a singleton.
 */
package eu.calbelia.webapp.util;

import android.os.Build;

public final class BuildConfigWrapper {
    public static final int $stable = 0;
    public static final BuildConfigWrapper INSTANCE = new BuildConfigWrapper();

    private BuildConfigWrapper() {
    }

    public final int getSDK_INT() {
        return Build.VERSION.SDK_INT;
    }

    public final String getVERSION_NAME() {
        // Fixed literal; it is not read from the build or the package.
        return "3.3.0";
    }
}
