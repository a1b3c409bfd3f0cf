package billion.photoeditor.lovephotoframe.comman;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences kept in one preferences file, such as the cached app-list replies.
 */
public class PreferencesUtils {

    private static final String PREF_FILE = "billion_photo_editor_prefs";
    private final SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper each call; the platform keeps one SharedPreferences per file.
     */
    public static PreferencesUtils getInstance(Context context) {
        return new PreferencesUtils(context);
    }

    public String getPrefString(String key) {
        return preferences.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
