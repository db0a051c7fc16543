/*
 * Handles confirmation of a clear action. It deletes all log records of the fragment's target item
 * and closes both the confirm dialog and the fragment's own dialog. It then asks the widget to
 * redraw and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.xxxlin.core.utils.ToastUtils;

public final class ClearWidgetClickListener implements DialogInterface.OnClickListener {
    public final ClearWidgetFragment fragment;

    public ClearWidgetClickListener(ClearWidgetFragment clearWidgetFragment) {
        this.fragment = clearWidgetFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // The logs are deleted first, so the widget update requested below sees the cleared data.
        TargetWidgetDatabase.getInstance().getTargetItemLogDao().deleteByTargetId(fragment.targetItem.id);
        ToastUtils.show("已清空", Toast.LENGTH_SHORT);
        dialogInterface.dismiss();
        fragment.dialog.dismiss();

        AppWidgetCenter.INSTANCE.notifyWidgetUpdate(fragment.appWidgetId);
        fragment.getActivity().finishAndRemoveTask();
    }
}
