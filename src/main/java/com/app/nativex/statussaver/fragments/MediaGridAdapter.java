/*
 * Feeds a GridView from a supplier of Uris. reload takes a fresh list from the supplier and tells
 * the grid to redraw, and getView fills each cell from that list. Until the first reload the list
 * is empty, so the grid shows nothing. isVideo is shared with the media sheet, which uses it to
 * choose between image and video display.
 */
package com.app.nativex.statussaver.fragments;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nativex.statussaver.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The tabs' grid: a cell for each media file, with its picture and name. */
public final class MediaGridAdapter extends BaseAdapter {
    private final Supplier<List<Uri>> source;
    private List<Uri> items = new ArrayList<>();

    public MediaGridAdapter(Supplier<List<Uri>> source) {
        this.source = source;
    }

    /** Videos: status files ending in .mp4 or .gif, and saved media of MediaStore's video collection. */
    public static boolean isVideo(Uri uri) {
        String path = uri.toString();
        // The test works on the Uri's string and is case-sensitive, so a file ending in .MP4 is
        // treated as an image.
        return path.endsWith(".mp4") || path.endsWith(".gif")
                || path.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString());
    }

    /** Shows the source's files again. */
    public void reload() {
        // items may be the supplier's own list: the Saved tab's supplier returns its savedFiles,
        // which loadSavedFiles clears and refills in place.
        items = source.get();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Uri getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever a reload reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View cell, ViewGroup parent) {
        if (cell == null) {
            // A recycled cell is reused as it is; both its picture and its name are set below, so
            // none of its old content stays.
            cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false);
        }
        Uri uri = items.get(position);
        // A video's cell shows its name alone
        ((ImageView) cell.findViewById(R.id.thumb)).setImageURI(isVideo(uri) ? null : uri);
        ((TextView) cell.findViewById(R.id.name)).setText(uri.getLastPathSegment());
        return cell;
    }
}
