/*
 * Lists status videos in a grid. refreshVideos starts a new thread that runs VideoLoadingTask;
 * videosAdapter's supplier maps videoList's paths to Uris on each reload, and VideosLoadedTask
 * with kind 1 runs that reload. Two dialogs let the user pick the status source, which is stored
 * in preferences, and a download folder. folderAccessLauncher carries the folder picker's answer
 * to keepFolderGrant, which makes the grant persistent.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import utils.Prefs;
import utils.StatusPaths;

/** The Videos tab: the status folder's videos, loaded off the main thread. */
public class WhatsappRecentVideosFragment extends Fragment {
    /**
     * Read by the adapter's supplier; a reload shows whatever the list holds at that moment.
     */
    public List<VideoModel> videoList = new ArrayList<>();
    public List<UriFileModel> uriFiles = new ArrayList<>();
    public boolean multiselectMode;
    /**
     * Bound to the main looper, so a Runnable posted through it runs on the UI thread even when it
     * is posted from the loading thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SwipeRefreshLayout swipeRefreshLayout;
    public String currentFolder = StatusPaths.currentPath();
    public final MediaGridAdapter videosAdapter = new MediaGridAdapter(
            () -> videoList.stream().map(video -> Uri.parse(video.getStr_path())).collect(Collectors.toList()));
    /**
     * Registered in a field initializer, which runs while the fragment is constructed, before the
     * fragment is created.
     */
    public final ActivityResultLauncher<Intent> folderAccessLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::keepFolderGrant);

    /** Asks the system's folder picker for access, starting at uri; the answer goes to launcher. */
    public static void requestFolderAccess(WhatsappRecentVideosFragment owner, String uri, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(uri));
        // The read, write and persistable flags are offered together; keepFolderGrant can keep the
        // grant past a restart only because the persistable flag is offered here.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        launcher.launch(intent);
    }

    private void keepFolderGrant(ActivityResult result) {
        // A cancelled pick, or a result with no tree Uri, is ignored and no grant is kept.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            // Taking the permission keeps read and write access to the chosen tree across restarts
            // of the app.
            requireContext().getContentResolver().takePersistableUriPermission(result.getData().getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /** The current folder's files; throws when it cannot be read. */
    public List<UriFileModel> loadStatusFiles() {
        // Passes no endings, unlike the calls in StatusFolderFragment.
        return StatusPaths.list(currentFolder);
    }

    public void refreshVideos() {
        // Each call starts a new thread, so the folder is read off the UI thread; the grid changes
        // only when the result reaches the adapter.
        new Thread(new VideoLoadingTask(this, 0)).start();
    }

    public void openStatusFolder(String path) {
        // Set before refreshVideos, so the new thread reads the new folder.
        currentFolder = path;
        refreshVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe);
        swipeRefreshLayout.setOnRefreshListener(new RecentVideosRefreshCallback(this));
        GridView grid = view.findViewById(R.id.grid);
        grid.setAdapter(videosAdapter);
        grid.setOnItemClickListener((parent, cell, position, id) ->
                new MediaSliderBottomsheetFragment().open(this, videosAdapter.getItem(position)));
        view.findViewById(R.id.source).setOnClickListener(v -> showSourceDialog());
        view.findViewById(R.id.folder).setOnClickListener(v -> showFolderDialog());
        // Every new view starts a load, so returning to this tab reads the folder again.
        refreshVideos();
        return view;
    }

    private void showSourceDialog() {
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        dialog.setContentView(R.layout.dialog_source);
        // Preferences are reached through MyApp.appContext, which is set only after the
        // Application's onCreate has run.
        SharedPreferences preferences = Prefs.get(MyApp.appContext).preferences;
        RadioGroup sources = dialog.findViewById(R.id.sources);
        // 0 = WhatsApp, 1 = WhatsApp Business
        sources.check(preferences.getInt("currentstatussource", 0) == 1 ? R.id.business : R.id.whatsapp);
        sources.setOnCheckedChangeListener((group, checkedId) -> preferences.edit()
                .putInt("currentstatussource", checkedId == R.id.business ? 1 : 0).apply());
        dialog.findViewById(R.id.open).setOnClickListener(new StatusSourceChooseClickListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DialogCloseClickListener(dialog, 0));
        dialog.show();
    }

    private void showFolderDialog() {
        AppCompatDialog dialog = new AppCompatDialog(requireContext());
        dialog.setContentView(R.layout.dialog_folder);
        dialog.findViewById(R.id.select).setOnClickListener(new SelectDownloadFolderClickListener(this, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
    }
}
