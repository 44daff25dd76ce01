/*
 * Keeps one Prefs per application context, opening the private "prefs" preferences file through
 * it. get builds a new instance whenever it is handed a different context object.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences, one instance for the application. */
public final class Prefs {
    private static Prefs instance;
    private final Context context;
    public final SharedPreferences preferences;

    private Prefs(Context context) {
        this.context = context;
        // Every instance opens the same file name, so a value committed through one instance is
        // still read through a later one.
        this.preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static Prefs get(Context context) {
        // A new application (each test host starts one) gets its own instance
        if (instance == null || instance.context != context) {
            instance = new Prefs(context);
        }
        return instance;
    }
}
