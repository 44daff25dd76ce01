/*
 * Drives MainActivity's first tab, its back-press exit sheet and the premium billing dialog
 * through AppTestBase. Each dialog fragment is found by its tag in the activity's fragment
 * manager.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.app.nativex.statussaver.fragments.WhatsappRecentImagesFragment;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensOnTheImagesTab() {
        start(false);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WhatsappRecentImagesFragment);
    }

    private Dialog dialog(String tag) {
        // Idles first so the show transaction commits and the tag can be found; an unknown tag
        // gives null, and getDialog throws.
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void backShowsTheExitSheetWhoseCancelStaysAndExitFinishes() {
        start(false);
        activity.onBackPressed();
        Dialog sheet = dialog("exit");
        assertExpanded(sheet);
        // Checks that the sheet container's background was inflated from bg_exit_bt, through the
        // shadow drawable's resource id.
        assertEquals(R.drawable.bg_exit_bt,
                shadowOf(sheet.findViewById(R.id.design_bottom_sheet).getBackground()).getCreatedFromResId());
        sheet.findViewById(R.id.cancel).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());

        // Cancel only dismissed the sheet, so a second back press must show it again for exit to
        // be reachable.
        activity.onBackPressed();
        dialog("exit").findViewById(R.id.exit).performClick();
        // No idle runs before this check, so the exit click must finish the activity during the
        // click itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void premiumShowsTheBillingDialogAndCloseClosesIt() {
        start(false);
        click(R.id.premium);
        Dialog billing = dialog("billing");
        assertTrue(billing.isShowing());
        billing.findViewById(R.id.close).performClick();
        idle();
        assertFalse(billing.isShowing());
    }
}
