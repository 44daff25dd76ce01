/*
 * Tests the Saved tab against MediaProvider, which is registered under the "media" authority
 * before every test so that the app's media store queries and calls reach it. The tests check that
 * the permission view gives way to the grid, that a long press raises a delete request, and that a
 * tap opens the media sheet.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SavedTabTest extends AppTestBase {

    /** The host's MediaStore: two saved rows, an image and a video, and a delete request. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor takes the requested projection as its columns, and addRow throws unless
            // a row has exactly that many values, so every query must ask for two columns. Every
            // query gets the same two rows, whatever its uri, selection or order.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{1L, 1});
            rows.addRow(new Object[]{2L, 3});
            return rows;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // Every call, whatever its method, gets an immutable PendingIntent wrapping an empty
            // Intent under the key "result".
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        /**
         * The remaining operations do nothing: no type, no inserted row, and zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void provideMediaStore() {
        // A fresh provider is registered before start builds the activity that queries it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @Test
    public void allowSwapsThePermissionViewForTheSavedGridOrToastsDenied() {
        start(false);
        // Denying the request left open by start(false) raises the first of the two toasts counted
        // below.
        answerPermission(false);
        click(R.id.tab_saved);
        // Taken before the next answers so that the same view instance is checked after each of
        // them.
        View permissionView = activity.findViewById(R.id.permission_view);
        activity.findViewById(R.id.allow).performClick();
        answerPermission(false);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, permissionView.getVisibility());

        activity.findViewById(R.id.allow).performClick();
        answerPermission(true);
        assertEquals(View.GONE, permissionView.getVisibility());
        assertEquals(View.VISIBLE, grid().getVisibility());
        // The two cells are MediaProvider's two rows.
        assertEquals(2, grid().getCount());
    }

    @Test
    public void longPressAsksToDeleteAndOnlyAnOkToastsDeleted() {
        start(true);
        click(R.id.tab_saved);
        // Each round long-presses the first cell and answers the intent-sender request that the
        // press started. RESULT_CANCELED comes first, so the lone toast can only come from
        // RESULT_OK.
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            grid().getOnItemLongClickListener().onItemLongClick(grid(), null, 0, 0);
            // Read afresh each round, since each long press starts its own request.
            int requestCode = shadowOf(activity).getLastIntentSenderRequest().requestCode;
            shadowOf(activity).callOnActivityResult(requestCode, result, null);
            idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("deleted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingASavedItemOpensTheSavedMediaSheetExpanded() {
        start(true);
        // click returns the Saved fragment, whose child fragment manager holds the sheet.
        Dialog sheet = tapFirstCell(click(R.id.tab_saved));
        assertExpanded(sheet);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.image).getVisibility());
    }
}
