package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class CounterInitClickListener implements View.OnClickListener {
    public final SettingsHost owner;

    @Override
    public final void onClick(View view) {
        SettingsHost host = owner;
        DialogBuilder dw = new DialogBuilder(host.getHostContext());
        AlertController.AlertParams ap = dw.params;
        // Sets the title and the confirm and cancel texts; the companion fields are left null.
        ap.ͳ = "设置计数器初始值";
        ap.Ϳ = "确认";
        ap.Ϗ = null;
        ap.Ϣ = "取消";
        ap.ϣ = null;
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
