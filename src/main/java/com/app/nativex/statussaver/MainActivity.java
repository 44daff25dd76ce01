/*
 * Hosts the app's tabs. Each tab button builds a new fragment and swaps it into the single
 * container, so a tab keeps no state once another tab is chosen. The Premium button shows the
 * billing dialog, and Back opens the exit sheet instead of closing the activity.
 */
package com.app.nativex.statussaver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.fragments.BillingDialogFragment;
import com.app.nativex.statussaver.fragments.ExitBottomSheetFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragment;
import com.app.nativex.statussaver.fragments.WhatsappRecentVideosFragmentNew;
import com.app.nativex.statussaver.fragments.WhatsappSavedFragment;

/** The start: a row of tabs over one container, a Premium button, and the exit sheet on Back. */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_images).setOnClickListener(v -> showTab(new WhatsappRecentImagesFragment()));
        findViewById(R.id.tab_videos).setOnClickListener(v -> showTab(new WhatsappRecentVideosFragment()));
        findViewById(R.id.tab_new_videos).setOnClickListener(v -> showTab(new WhatsappRecentVideosFragmentNew()));
        findViewById(R.id.tab_saved).setOnClickListener(v -> showTab(new WhatsappSavedFragment()));
        findViewById(R.id.premium).setOnClickListener(
                v -> new BillingDialogFragment().show(getSupportFragmentManager(), "billing"));
        // On a fresh start the Images tab is shown. After recreation the fragment manager restores
        // the last tab itself, and adding one here would replace it.
        if (savedInstanceState == null) {
            showTab(new WhatsappRecentImagesFragment());
        }
    }

    private void showTab(Fragment tab) {
        // replace removes the container's current fragment, so tapping the same tab twice still
        // builds a new one and loads it again.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab).commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity here; the activity closes only
        // through the sheet's Exit button.
        new ExitBottomSheetFragment().show(getSupportFragmentManager(), "exit");
    }
}
