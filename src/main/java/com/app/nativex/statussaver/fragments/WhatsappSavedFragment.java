/*
 * Lists the app's saved media from MediaStore and lets the user open or delete each item.
 * loadSavedFiles queries the external Files collection by relative path, rebuilds savedFiles and
 * reloads the adapter, whose supplier returns that same list. Both launchers are registered as
 * fields. Permission results go to MediaPermissionCallback and delete results go to
 * PermissionResultCallback.
 */
package com.app.nativex.statussaver.fragments;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Saved tab: the media that MediaStore holds in the app's save folder. */
public class WhatsappSavedFragment extends Fragment {
    public View permissionView;
    public View contentView;
    public final List<Uri> savedFiles = new ArrayList<>();
    /**
     * The supplier returns savedFiles itself, not a copy, so the adapter's items are the same list
     * that loadSavedFiles clears and refills.
     */
    public final MediaGridAdapter adapter = new MediaGridAdapter(() -> savedFiles);
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new MediaPermissionCallback(this, 1));
    private final ActivityResultLauncher<IntentSenderRequest> deleteLauncher = registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), new PermissionResultCallback(this, 1));

    /** Reads the saved media, newest first, into the grid. */
    public void loadSavedFiles() {
        // Cleared first, so a query that returns no rows or no cursor leaves the grid empty rather
        // than showing stale items.
        savedFiles.clear();
        // The pattern ends in %, so any relative path that starts with that text matches;
        // DATE_MODIFIED DESC puts the newest first.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE},
                MediaStore.MediaColumns.RELATIVE_PATH + " LIKE ?", new String[]{"Download/statusSaverAM/WA_MEDIA%"},
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // query may return null, which try-with-resources accepts; the null check then ends
            // the loop at once.
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is _ID and column 1 is MEDIA_TYPE, in projection order; any type that
                // is not video, audio included, gets the images collection.
                Uri collection = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // Appending the id to its collection gives a content Uri, and isVideo recognises a
                // video by the collection prefix.
                savedFiles.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        }
        adapter.reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved, container, false);
        permissionView = view.findViewById(R.id.permission_view);
        contentView = view.findViewById(R.id.grid);
        // Uses the same PERMISSIONS as the status tabs, so on SDK 33 and later both media
        // permissions are requested.
        view.findViewById(R.id.allow).setOnClickListener(v -> permissionLauncher.launch(StatusFolderFragment.PERMISSIONS));
        GridView grid = (GridView) contentView;
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, cell, position, id) ->
                new MediaSliderSavedFragment().open(this, adapter.getItem(position)));
        grid.setOnItemLongClickListener((parent, cell, position, id) -> {
            // The system asks the user, and the answer comes to PermissionResultCallback
            PendingIntent request = MediaStore.createDeleteRequest(requireContext().getContentResolver(),
                    Collections.singletonList(adapter.getItem(position)));
            deleteLauncher.launch(new IntentSenderRequest.Builder(request.getIntentSender()).build());
            // Returning true consumes the long press, so the item click does not fire as well.
            return true;
        });
        if (StatusFolderFragment.hasAccess(requireContext())) {
            // Access held already: the grant path shows the content and loads it
            new MediaPermissionCallback(this, 1).onActivityResult(Collections.emptyMap());
        }
        return view;
    }
}
