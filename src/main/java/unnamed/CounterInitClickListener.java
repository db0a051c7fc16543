package unnamed;

import android.view.View;

public final class CounterInitClickListener implements View.OnClickListener {
    public final SettingsHost owner;

    @Override
    public final void onClick(View view) {
        SettingsHost host = owner;
        DialogBuilder dw = new DialogBuilder(host.getHostContext());
        dw.setTitle("设置计数器初始值");
        // Sets the title and the confirm and cancel texts; the buttons get their callbacks in showDialog.
        dw.setPositiveButton("确认", null);
        dw.setNegativeButton("取消", null);
        // Callbacks and the edit text are set up before showDialog so the dialog opens ready to
        // use.
        CounterInitListener cl = new CounterInitListener(host);
        dw.callbacks = cl;
        cl.setupEditText(dw.editText);
        dw.showDialog();
    }

    public CounterInitClickListener(SettingsHost settingsFragment) {
        owner = settingsFragment;
    }
}
