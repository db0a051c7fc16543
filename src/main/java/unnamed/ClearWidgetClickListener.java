package unnamed;

import android.content.DialogInterface;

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
        ClearWidgetFragment this_ = this.fragment;

        TargetWidgetDatabase.getInstance().getTargetItemLogDao().deleteByTargetId(this_.targetItem.id);
        ToastUtils.show("已清空", 0);
        dialogInterface.dismiss();
        this_.dialog.dismiss();

        AppWidgetCenter.INSTANCE.notifyWidgetUpdate(this_.appWidgetId);
        this_.getActivity().finishAndRemoveTask();
    }
}
