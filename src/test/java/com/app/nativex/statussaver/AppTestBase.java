/*
 * Gives every test a Robolectric-hosted MainActivity and helpers that act on it as a user or the
 * system would. start optionally grants the media read permissions, builds the activity through
 * its lifecycle and drains the main looper. The other helpers click, answer the activity's
 * permission request, write status files with chosen times, register installed packages, set the
 * source pref, and read back the grid and the media sheet. Helpers that change the UI idle the
 * main looper afterwards, because the looper runs posted work only when told to, and a check made
 * without idling sees stale state.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import utils.Prefs;

/** Starts MainActivity as a user does and gives the host what a phone has. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected MainActivity activity;

    protected void start(boolean access) {
        // Granting before setupActivity lets the activity find the permissions at creation;
        // otherwise any request it makes stays open for answerPermission.
        if (access) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        }
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
    }

    protected static void idle() {
        // Runs every task already due on the main looper, including ones those tasks post, without
        // moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper clock forward and runs the delayed tasks that fall due; for example,
        // idleFor(1000) fires a postDelayed of 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks a view of the main screen and returns the tab that is shown. */
    protected Fragment click(int id) {
        activity.findViewById(id).performClick();
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Answers the last permission request as the system does, so that the activity may ask again. */
    protected void answerPermission(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A request must have been made, or request is null and this throws. 0 and -1 are
        // PERMISSION_GRANTED and PERMISSION_DENIED, one per requested permission.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? 0 : -1);
        // The Activity routes a result under this key, with RESULT_OK (-1) and these two extras,
        // to onRequestPermissionsResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    /** A file in folder, holding a small picture. */
    protected static File statusFile(String folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        // Files.copy throws FileAlreadyExistsException when the file exists, so a name can be
        // written only once. The source path is relative to the working directory.
        Files.copy(Paths.get("src/main/res/drawable/circle_filled.png"), file.toPath());
        // The time set here is what newest-first ordering compares; a file at 2000 sorts before
        // one at 1000.
        file.setLastModified(modified);
        return file;
    }

    protected static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    protected static void setSource(int source) {
        // commit writes synchronously, so the next read of the pref already sees the new source.
        Prefs.get(RuntimeEnvironment.getApplication()).preferences.edit().putInt("currentstatussource", source).commit();
    }

    protected GridView grid() {
        return activity.findViewById(R.id.grid);
    }

    /** Idles the main looper until the grid holds count cells (the Videos tab loads on a thread). */
    protected void waitForGrid(int count) throws InterruptedException {
        // Gives up after 100 rounds of 20 ms, about two seconds, without failing, so the caller's
        // next assertion reports the wrong count. Sleeping lets the loading thread finish, and
        // idling then runs what it posted.
        for (int i = 0; i < 100 && grid().getCount() != count; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Swipes down: the layout's listener runs and the spinner stops. */
    protected static void swipe(SwipeRefreshLayout layout) {
        // setRefreshing does not call the listener, so the layout's mListener field is read by
        // reflection and called directly, as a swipe would.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        assertFalse(layout.isRefreshing());
    }

    protected static void assertExpanded(Dialog sheet) {
        // design_bottom_sheet is the Material bottom sheet dialog's container view, whose behavior
        // holds the state.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(sheet.findViewById(R.id.design_bottom_sheet));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    /** Taps the first cell and returns the media sheet that owner shows. */
    protected Dialog tapFirstCell(Fragment owner) {
        grid().performItemClick(null, 0, 0);
        idle();
        // The owner's child fragment manager must hold the sheet under the tag "media"; otherwise
        // findFragmentByTag gives null and getDialog throws.
        return ((DialogFragment) owner.getChildFragmentManager().findFragmentByTag("media")).getDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
