/*
 * Tests two StatusFolderFragment tabs reached through MainActivity. Each test writes files into
 * the status folders with statusFile, grants or denies access, and checks the grid count, the
 * toasts, the reload button, and the all-files-access request raised for an unreadable folder.
 * Which files get counted shows which endings each tab lists; for example, the Images tab counts
 * .jpg and .png but not .txt.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.fragments.StatusFolderFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import utils.StatusPaths;

/** The Images and New videos tabs. */
public class StatusTabsTest extends AppTestBase {

    private WhatsappRecentImagesFragment images() {
        return (WhatsappRecentImagesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String allFilesAccessAsked() {
        // Takes the next activity started for result, so each call consumes one request.
        return shadowOf(activity).getNextStartedActivityForResult().intent.getAction();
    }

    @Test
    public void imagesGrantListsTheStatusImagesAndDenialShowsReload() throws Exception {
        statusFile(StatusPaths.whatsappStatusPath(), "a.jpg", 1000);
        statusFile(StatusPaths.whatsappStatusPath(), "b.png", 2000);
        // Only the .jpg and .png files count, so the .txt file leaves the grid at 2.
        statusFile(StatusPaths.whatsappStatusPath(), "notes.txt", 3000);
        start(false);
        answerPermission(true);
        assertEquals(2, grid().getCount());
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, images().reloadButton.getVisibility());

        // The denial answered after reselecting the tab must bring the reload button back.
        click(R.id.tab_images);
        answerPermission(false);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, images().reloadButton.getVisibility());
    }

    @Test
    public void imagesOpenShowsTheSourceFolderOfAnInstalledApp() throws Exception {
        start(true);
        // These files are written after start, so only the open clicks below can list them.
        statusFile(StatusPaths.whatsappStatusPath(), "a.jpg", 1000);
        statusFile(StatusPaths.businessStatusPath(), "b.jpg", 1000);
        statusFile(StatusPaths.businessStatusPath(), "c.jpg", 1000);
        install("com.whatsapp");
        install("com.whatsapp.w4b");
        // With both packages installed, source 0 lists its one file; after setSource(1), the next
        // open lists the second folder's two files.
        click(R.id.open);
        assertEquals(1, grid().getCount());
        setSource(1);
        click(R.id.open);
        assertEquals(2, grid().getCount());
    }

    @Test
    public void imagesOpenNamesAMissingAppAndAsksForAllFilesAccessOnAnUnreadableFolder() {
        setSource(1);
        start(true);
        // With source 1 and no package installed, open toasts the app's name.
        click(R.id.open);
        assertEquals("WhatsApp Business is not installed", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp.w4b");
        // The package is installed now, but nothing in this test writes the second folder, so open
        // asks for all-files access instead of listing.
        click(R.id.open);
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", allFilesAccessAsked());
    }

    @Test
    public void imagesSwipeReadsTheFolderAgain() throws Exception {
        start(true);
        // Written after start, so only the swipe's second reading finds it.
        statusFile(StatusPaths.whatsappStatusPath(), "a.jpg", 1000);
        swipe(images().swipeRefreshLayout);
        assertEquals(1, grid().getCount());
    }

    /** The reload button reads the folder now, animates, and reads it again a second later. */
    private void checkReloadButton(StatusFolderFragment tab, String first, String second) throws Exception {
        statusFile(StatusPaths.whatsappStatusPath(), first, 1000);
        // The click reads the folder at once, so the first file shows before any time passes.
        tab.reloadButton.performClick();
        assertEquals(1, grid().getCount());
        // 100 ms in, the button shows its animated state and the loading layout is visible.
        idleFor(100);
        assertEquals("reload", tab.reloadButton.getText().toString());
        assertEquals(R.drawable.circle_filled, shadowOf(tab.reloadButton.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, tab.loadingLayout.getVisibility());
        // Written between the two readings, so only the delayed one finds it; the count going from
        // 1 to 2 proves that the second reading ran.
        statusFile(StatusPaths.whatsappStatusPath(), second, 1000);
        // 100 plus 1000 ms passes the one-second delay, which runs the second reading and hides
        // the button.
        idleFor(1000);
        assertEquals(2, grid().getCount());
        assertEquals(View.GONE, tab.reloadButton.getVisibility());
    }

    @Test
    public void imagesReloadButton() throws Exception {
        start(true);
        checkReloadButton(images(), "a.jpg", "b.jpg");
    }

    @Test
    public void tappingAnImageOpensTheMediaSheetExpandedWithTheImage() throws Exception {
        statusFile(StatusPaths.whatsappStatusPath(), "a.jpg", 1000);
        start(true);
        Dialog sheet = tapFirstCell(images());
        assertExpanded(sheet);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void newVideosGrantPostsTheStateThatLoadsTheVideos() throws Exception {
        statusFile(StatusPaths.whatsappStatusPath(), "a.mp4", 1000);
        // This tab lists .gif as well as .mp4. The first request is denied, so the tab lists
        // nothing until the grant loads both files.
        statusFile(StatusPaths.whatsappStatusPath(), "b.gif", 2000);
        start(false);
        answerPermission(false);
        click(R.id.tab_new_videos);
        assertEquals(0, grid().getCount());
        answerPermission(true);
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(2, grid().getCount());
    }

    @Test
    public void newVideosReloadButton() throws Exception {
        start(true);
        checkReloadButton((StatusFolderFragment) click(R.id.tab_new_videos), "a.mp4", "b.mp4");
    }

    @Test
    public void newVideosOpenShowsTheSourceFolderAndAsksForAllFilesAccessWhenUnreadable() throws Exception {
        // Only the second folder gets a file, which is why switching back to source 0 asks for
        // all-files access.
        statusFile(StatusPaths.businessStatusPath(), "a.mp4", 1000);
        start(true);
        click(R.id.tab_new_videos);
        setSource(1);
        // No package is installed here, yet source 1 still lists its file on this tab.
        click(R.id.open);
        assertEquals(1, grid().getCount());
        setSource(0);
        click(R.id.open);
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", allFilesAccessAsked());
    }
}
