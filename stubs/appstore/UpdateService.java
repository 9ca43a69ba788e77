/*
 * Stand-in for the app store's update service, which cannot be had here. It answers with the
 * newest version code it knows of a package: the installed one, unless a test has published a
 * newer one.
 */
package appstore;

import android.content.Context;
import android.content.pm.PackageManager;

import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class UpdateService {
    private static final Map<String, Integer> published = new HashMap<>();

    private UpdateService() {
    }

    /** Makes the store know a version of the package; only tests call this. */
    public static void publish(String packageName, int versionCode) {
        published.put(packageName, versionCode);
    }

    public static Task<Integer> newestVersionCode(Context context) {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        String packageName = context.getPackageName();
        try {
            int newest = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            Integer known = published.get(packageName);
            source.trySetResult(known != null && known > newest ? known : newest);
        } catch (PackageManager.NameNotFoundException e) {
            source.trySetException(e);
        }
        return source.getTask();
    }
}
