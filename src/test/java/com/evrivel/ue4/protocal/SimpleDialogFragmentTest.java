/*
 * Builds SimpleDialogFragment through its chained setters on a two-line system layout and shows it
 * in a fresh activity. It checks the placed text, window gravity, cancel flags, the click
 * listener, and whether a click also closes the dialog.
 */
package com.evrivel.ue4.protocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogFragmentTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list of clicks.
     */
    private final List<String> clicks = new ArrayList<>();

    private SimpleDialogFragment show(SimpleDialogFragment dialog) {
        // simple_list_item_2 supplies the two ids text1 and text2. Each setter returns the
        // fragment, so the calls chain into show.
        dialog.setLayoutId(android.R.layout.simple_list_item_2)
                .putText(android.R.id.text1, "Title")
                .putClickListener(android.R.id.text2, v -> clicks.add("text2"))
                .show(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // Idling runs the pending show transaction, so getDialog is non-null afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void autoDismissAtTheBottom() {
        SimpleDialogFragment fragment = show(SimpleDialogFragment.newInstance().setBottom().setAutoDismiss(true));
        Dialog dialog = fragment.getDialog();
        assertEquals("Title", ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        // Back-press cancel stays on when it is not turned off.
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.findViewById(android.R.id.text2).performClick();
        // Idling lets the auto-dismiss finish before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("text2"), clicks);
        // With auto-dismiss on, a click runs the listener and then closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void stayingAtTheTopWithNoOutsideOrBackDismiss() {
        SimpleDialogFragment fragment = show(SimpleDialogFragment.newInstance().setTop().setClickOutsideDismiss(false).setClickBackDismiss(false));
        Dialog dialog = fragment.getDialog();
        assertEquals(Gravity.TOP, dialog.getWindow().getAttributes().gravity);
        assertFalse(shadowOf(dialog).isCancelable());
        // setClickBackDismiss(false) and setClickOutsideDismiss(false) turn off cancel by back
        // press and cancel by touching outside.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());

        dialog.findViewById(android.R.id.text2).performClick();
        assertEquals(List.of("text2"), clicks);
        // Without auto-dismiss, a click only runs the listener and the dialog stays open.
        assertTrue(dialog.isShowing());
    }
}
