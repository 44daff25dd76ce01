/*
 * Shows one item in a bottom sheet. open stores the Uri in the arguments, and onCreateView reads
 * it back. For a video it links a TextureView to a SurfaceTextureHolder, the holder to a
 * PlaybackEngine, and the engine back to this fragment, so surface events start and pause playback
 * and the engine's events fill the duration and state texts. onDestroyView releases the player,
 * and subclasses change only the show listener, through showListener.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import playback.PlaybackDetails;
import playback.PlaybackEngine;
import playback.PlaybackHost;
import surfaces.SurfaceTextureHolder;

/** A sheet that shows one status: an image, or a video that plays with what the player reports. */
public class MediaSliderBottomsheetFragment extends BottomSheetDialogFragment implements PlaybackHost.Listener {
    /**
     * Stays null when the item is an image.
     */
    public PlaybackEngine engine;
    private TextView durationText;
    private TextView stateText;

    /** Shows the sheet over owner for the item at uri. */
    public void open(Fragment owner, Uri uri) {
        // The Uri goes into the arguments rather than a field, so it is still there when the sheet
        // is recreated.
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        setArguments(args);
        show(owner.getChildFragmentManager(), "media");
    }

    /**
     * onCreateDialog calls this package-private hook, and MediaSliderSavedFragment overrides it to
     * give the Saved tab its own listener.
     */
    DialogInterface.OnShowListener showListener(BottomSheetDialog dialog) {
        return new MediaSliderSheetShowListener(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(showListener(dialog));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_media, container, false);
        Uri uri = requireArguments().getParcelable("uri");
        durationText = view.findViewById(R.id.duration);
        stateText = view.findViewById(R.id.state);
        if (MediaGridAdapter.isVideo(uri)) {
            engine = new PlaybackEngine(requireContext(), uri);
            engine.listeners.add(this);
            SurfaceTextureHolder holder = new SurfaceTextureHolder();
            holder.listeners.add(engine);
            TextureView video = view.findViewById(R.id.video);
            video.setSurfaceTextureListener(holder);
            video.setVisibility(View.VISIBLE);
        } else {
            ImageView image = view.findViewById(R.id.image);
            image.setImageURI(uri);
            image.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // engine is null for images, so only a video's player is released.
        if (engine != null) {
            engine.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetailsChanged(PlaybackDetails details) {
        // details.duration is the value MediaPlayer.getDuration gave when PlaybackEngine built the
        // details, in milliseconds.
        durationText.setText(getString(R.string.video_duration, details.duration));
    }

    @Override
    public void onSnapshotValueChanged(boolean playing) {
        // The engine builds a true snapshot right after playback starts and a false one when its
        // surface is destroyed.
        stateText.setText(playing ? R.string.playing : R.string.stopped);
    }
}
