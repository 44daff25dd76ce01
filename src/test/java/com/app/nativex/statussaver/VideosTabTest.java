/*
 * Tests the Videos tab, which loads on another thread, so every count check goes through
 * waitForGrid; cells are read as Uris from the fragment's videosAdapter. Other tests open the
 * source and folder dialogs from the tab's buttons. The last test plays a tapped video through
 * ShadowMediaPlayer while calling SurfaceTextureHolder's texture callbacks by hand.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.TextureView;

import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import surfaces.SurfaceTextureHolder;
import utils.StatusPaths;

/** The Videos tab, its dialogs and the playback of a tapped video. */
public class VideosTabTest extends AppTestBase {
    /**
     * Set by openVideosTab, which every test calls first.
     */
    private WhatsappRecentVideosFragment videos;

    private void openVideosTab() {
        start(true);
        videos = (WhatsappRecentVideosFragment) click(R.id.tab_videos);
    }

    private String cell(int position) {
        // The item's last path segment is the file name, for example "a.mp4".
        return videos.videosAdapter.getItem(position).getLastPathSegment();
    }

    private Dialog clickForDialog(int button) {
        click(button);
        // ShadowDialog returns the latest dialog shown anywhere, so the click must be what opened
        // one.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsVideosNewestFirstOffTheMainThread() throws Exception {
        statusFile(StatusPaths.whatsappStatusPath(), "a.mp4", 1000);
        statusFile(StatusPaths.whatsappStatusPath(), "b.gif", 2000);
        // c.jpg is not listed; b.gif, modified at 2000, comes before a.mp4 at 1000.
        statusFile(StatusPaths.whatsappStatusPath(), "c.jpg", 3000);
        openVideosTab();
        waitForGrid(2);
        assertEquals("b.gif", cell(0));
        assertEquals("a.mp4", cell(1));
    }

    @Test
    public void swipeLoadsAgain() throws Exception {
        openVideosTab();
        statusFile(StatusPaths.whatsappStatusPath(), "a.mp4", 1000);
        swipe(videos.swipeRefreshLayout);
        waitForGrid(1);
        assertEquals("a.mp4", cell(0));
    }

    @Test
    public void sourceDialogWritesThePrefAndOpenShowsThatSource() throws Exception {
        statusFile(StatusPaths.businessStatusPath(), "d.mp4", 1000);
        openVideosTab();
        Dialog dialog = clickForDialog(R.id.source);
        // Choosing the business option and pressing open must store source 1, so the grid lists
        // d.mp4 from the second folder.
        dialog.findViewById(R.id.business).performClick();
        dialog.findViewById(R.id.open).performClick();
        assertFalse(dialog.isShowing());
        waitForGrid(1);
        assertEquals("d.mp4", cell(0));
    }

    @Test
    public void cancelClosesTheSourceAndFolderDialogs() {
        openVideosTab();
        for (int button : new int[]{R.id.source, R.id.folder}) {
            Dialog dialog = clickForDialog(button);
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void folderDialogAsksForTheSaveFolderAndKeepsTheGrant() {
        openVideosTab();
        Dialog dialog = clickForDialog(R.id.folder);
        // Select closes the dialog and starts the tree picker with the initial Uri checked below.
        dialog.findViewById(R.id.select).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        assertEquals("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA",
                request.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        // Delivers the picked tree as the picker's result; the check below requires the activity
        // to have persisted a grant for exactly that Uri.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(tree));
        idle();
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void aTappedVideoPlaysAndStopsWhenItsSurfaceGoes() throws Exception {
        File video = statusFile(StatusPaths.whatsappStatusPath(), "a.mp4", 1000);
        // Registers the file with ShadowMediaPlayer, with a duration of 3000 ms and no preparation
        // delay; the sheet shows that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        openVideosTab();
        waitForGrid(1);
        Dialog sheet = tapFirstCell(videos);
        SurfaceTextureHolder holder = (SurfaceTextureHolder) ((TextureView) sheet.findViewById(R.id.video)).getSurfaceTextureListener();
        // The test raises the texture callback itself, which creates the Surface and calls the
        // sheet's listeners; any size works.
        holder.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
        assertEquals("Duration: 3000 ms", text(sheet, R.id.duration));
        assertEquals("Playing", text(sheet, R.id.state));

        // The holder's own texture is passed back. The release is posted, so idle must run before
        // the state reads "Stopped" and both fields are null.
        holder.onSurfaceTextureDestroyed(holder.surfaceTexture);
        idle();
        assertEquals("Stopped", text(sheet, R.id.state));
        assertNull(holder.surface);
        assertNull(holder.surfaceTexture);
    }
}
