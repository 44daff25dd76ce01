/*
 * Locates the two status folders under external storage and lists a folder's files as UriFileModel
 * entries. currentPath picks the folder from the "currentstatussource" int pref, read through
 * Prefs, and list keeps the files whose names match the given endings.
 */
package utils;

import android.net.Uri;
import android.os.Environment;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.models.UriFileModel;

import java.io.File;
import java.util.ArrayList;

/** Where the messaging apps leave their statuses, and how a status folder is listed. */
public final class StatusPaths {
    // Under external storage: WhatsApp's status folder, then WhatsApp Business's
    public static String[] folders = {
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses",
            "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"};

    public static String whatsappStatusPath() {
        // Resolved against the external storage root on every call, never cached.
        return new File(Environment.getExternalStorageDirectory(), folders[0]).getAbsolutePath();
    }

    public static String businessStatusPath() {
        return new File(Environment.getExternalStorageDirectory(), folders[1]).getAbsolutePath();
    }

    /** The folder of the currentstatussource pref (1 = WhatsApp Business, else WhatsApp). */
    public static String currentPath() {
        int source = Prefs.get(MyApp.appContext).preferences.getInt("currentstatussource", 0);
        // Only 1 selects the second folder; the default 0 and any other value, such as 2 or -1,
        // give whatsappStatusPath().
        return source == 1 ? businessStatusPath() : whatsappStatusPath();
    }

    /** The folder's files whose names end in one of the endings (all files without endings). */
    public static ArrayList<UriFileModel> list(String path, String... endings) {
        File[] files = new File(path).listFiles();
        // listFiles gives null when the path is absent, not a directory or unreadable; an existing
        // empty folder gives an empty array and so an empty list.
        if (files == null) {
            throw new IllegalStateException("cannot read " + path);
        }
        ArrayList<UriFileModel> list = new ArrayList<>();
        for (File file : files) {
            // With no endings every file matches; otherwise matching is a case-sensitive endsWith.
            // With ".jpg" and ".png", the files a.jpg, b.png and notes.txt give two entries, and
            // A.JPG gives none.
            boolean matches = endings.length == 0;
            for (String ending : endings) {
                matches |= file.getName().endsWith(ending);
            }
            if (matches) {
                // Entries keep the unsorted order of listFiles, each with the file's Uri and its
                // modification time.
                list.add(new UriFileModel(Uri.fromFile(file), file.lastModified()));
            }
        }
        return list;
    }
}
