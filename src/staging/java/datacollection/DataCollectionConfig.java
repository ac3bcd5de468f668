/*
 * Decides whether data collection is on by default for one named instance: a stored preference
 * wins, then manifest meta-data, then true. Both the preferences lookup and the package lookup use
 * the context returned by ContextHelper and kept in protectedContext.
 */
package datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import compat.ContextHelper;

public final class DataCollectionConfig {
    public final Context protectedContext;
    public final boolean dataCollectionEnabled;

    public DataCollectionConfig(Context applicationContext, String name) {
        this.protectedContext = ContextHelper.createDeviceProtectedStorageContext(applicationContext);
        // Mode 0 is MODE_PRIVATE; the file name is suffixed with name, so each instance keeps its
        // own setting.
        SharedPreferences sharedPreferences = this.protectedContext.getSharedPreferences("com.google.firebase.common.prefs:" + name, 0);
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // No stored preference: fall back to the manifest meta-data, defaulting to enabled
            try {
                PackageManager packageManager = this.protectedContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                    // applicationInfo.metaData to be filled.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.protectedContext.getPackageName(), 128);
                    BaseBundle bundle;
                    if (applicationInfo != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
