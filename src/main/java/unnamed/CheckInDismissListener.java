/*
 * Ties the login dialog's dismissal to the page's lifetime: however the dialog closes, the hosting
 * activity ends.
 */
package unnamed;

import android.content.DialogInterface;

/** Closing the login dialog of the add page closes the page. */
public class CheckInDismissListener implements DialogInterface.OnDismissListener {

    public final CheckInAddFragment fragment;

    public CheckInDismissListener(CheckInAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // finishAndRemoveTask also drops the page from the recent tasks list.
        fragment.getActivity().finishAndRemoveTask();
    }
}
