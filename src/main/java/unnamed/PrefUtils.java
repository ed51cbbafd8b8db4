/*
 * Reads and writes ints in one private preferences file, and a key never written reads as 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Integer settings in the preferences file that Base_Home reads. */
public class PrefUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("apkappstudio.navigationcontrolbar", Context.MODE_PRIVATE);
    }

    public static void saveInt(Context context, int value, String key) {
        // apply writes to disk in the background, but getInt sees the new value in memory at once.
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }
}
