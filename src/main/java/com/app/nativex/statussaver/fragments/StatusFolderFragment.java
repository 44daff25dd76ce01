/*
 * Base of the Images and New videos tabs. onCreate registers the permission launcher, onCreateView
 * wires the grid, and onViewCreated either calls the subclass's onAccess or asks for the
 * permissions. Files come from StatusPaths.list for currentFolder, filtered by the subclass's
 * endings, and the adapter's supplier maps them to Uris on each reload. permissionState is
 * observed for the life of the view and decides whether the reload button shows.
 */
package com.app.nativex.statussaver.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.UriFileModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import utils.StatusPaths;

/**
 * A tab that shows the current status folder's files of some endings in a grid, with a reload
 * button and an Open button. Storage access is asked for when the tab opens without it.
 */
public abstract class StatusFolderFragment extends Fragment {
    // Photos and videos on SDK 33 and later, external storage before
    static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Subclasses set it; each value reaches onPermissionState while the view's lifecycle is
     * started.
     */
    public final MutableLiveData<Boolean> permissionState = new MutableLiveData<>();
    /**
     * loadFiles and openStatusFolder replace this list rather than edit it.
     */
    public List<UriFileModel> statusFiles = new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshLayout loadingLayout;
    public ReloadButton reloadButton;
    public Animation reloadAnimation;
    /**
     * Read once, when the fragment is constructed; only openStatusFolder changes it later.
     */
    public String currentFolder = StatusPaths.currentPath();
    /**
     * The supplier reads statusFiles at each reload, so it sees whichever list was assigned last.
     */
    public final MediaGridAdapter adapter = new MediaGridAdapter(
            () -> statusFiles.stream().map(UriFileModel::getUri).collect(Collectors.toList()));
    private final String[] endings;
    private ActivityResultLauncher<String[]> permissionLauncher;

    StatusFolderFragment(String... endings) {
        this.endings = endings;
    }

    static boolean hasAccess(Context context) {
        return Arrays.stream(PERMISSIONS).allMatch(
                permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    abstract ActivityResultCallback permissionCallback();

    /** What the tab does when it opens with access. */
    abstract void onAccess();

    void onPermissionState(Boolean granted) {
        // The button hides only when access is granted and files were found; for example, access
        // granted with zero files still shows it.
        reloadButton.setVisibility(granted && !statusFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Reads the current folder into statusFiles; an unreadable folder gives none. */
    void loadFiles() {
        try {
            // Only IllegalStateException becomes an empty list; any other exception from
            // StatusPaths.list reaches the caller.
            statusFiles = StatusPaths.list(currentFolder, endings);
        } catch (IllegalStateException e) {
            statusFiles = new ArrayList<>();
        }
    }

    void refresh() {
        // Load before reload: the supplier reads statusFiles, so the reverse order would show the
        // previous files.
        loadFiles();
        adapter.reload();
    }

    /** Makes path the current folder and shows it; throws when the folder cannot be read. */
    public void openStatusFolder(String path) {
        // The list is read first, so if StatusPaths.list throws, neither statusFiles nor
        // currentFolder changes and the old folder stays shown.
        statusFiles = StatusPaths.list(path, endings);
        currentFolder = path;
        adapter.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before the view exists, so onViewCreated can launch it; the result goes
        // to the subclass's callback.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), permissionCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        loadingLayout = view.findViewById(R.id.loading);
        reloadButton = view.findViewById(R.id.reload);
        reloadAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_down);
        GridView grid = view.findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, cell, position, id) ->
                new MediaSliderBottomsheetFragment().open(this, adapter.getItem(position)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The observer is set before onAccess can set a value. LiveData keeps the latest value and
        // delivers it once the view's lifecycle is started.
        permissionState.observe(getViewLifecycleOwner(), this::onPermissionState);
        if (hasAccess(requireContext())) {
            onAccess();
        } else {
            // If any permission in PERMISSIONS is missing, onAccess is not called here; the answer
            // goes to the object from permissionCallback.
            permissionLauncher.launch(PERMISSIONS);
        }
    }
}
