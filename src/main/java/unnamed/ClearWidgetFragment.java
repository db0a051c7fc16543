/*
 * Edits one goal through dialogs laid over an empty view. onViewCreated parses the goal, fills a
 * form, builds the editor and its clear confirmation, and then shows the editor. save() checks the
 * input and writes the goal, plus a log entry for progress on an existing goal. It then refreshes
 * the widget and closes. Every cancel or negative path ends in close(), so the page never outlives
 * its dialogs.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.target.db.TargetWidgetDatabase;
import com.jalnezo.widget.target.db.entities.TargetItem;
import com.jalnezo.widget.target.db.entities.TargetItemLog;
import com.xxxlin.core.utils.ToastUtils;

import java.util.UUID;

/**
 * Function page of the goal widget, a dialog over the goal in "data" (JSON): a new goal (no id yet) is filled in and
 * saved; an existing one is edited, gets progress added (a log entry), or has its logs cleared after a confirmation.
 */
public class ClearWidgetFragment extends BaseFragment {

    /**
     * Parsed from the "data" argument; a null id marks a goal that has not been saved yet.
     */
    public TargetItem targetItem;
    /** The goal's editor. */
    public AlertDialog dialog;
    /** The dialog the clear button sits in, and the confirmation it leads to. */
    public AlertDialog currentDialog;
    /**
     * Built up front with the editor, so the clear button only has to show it.
     */
    public AlertDialog nextDialog;

    private EditText titleEt, encourageEt, targetNumEt, currentNumEt, unitEt, addNumEt, remarkEt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a placeholder; the form lives inside the dialog, not in this view.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // "data" must hold a TargetItem as JSON, since a missing string is not handled before the
        // id is read.
        targetItem = new Gson().fromJson(requireArguments().getString("data"), TargetItem.class);
        boolean isNew = targetItem.id == null;
        // Inflated with no parent because the form is handed to the dialog through setView.
        View form = LayoutInflater.from(requireContext()).inflate(R.layout.appwidget_target_page, null);
        titleEt = form.findViewById(R.id.title_et);
        encourageEt = form.findViewById(R.id.encourage_et);
        targetNumEt = form.findViewById(R.id.target_num_et);
        currentNumEt = form.findViewById(R.id.current_num_et);
        unitEt = form.findViewById(R.id.unit_et);
        addNumEt = form.findViewById(R.id.add_num_et);
        remarkEt = form.findViewById(R.id.remark_et);
        titleEt.setText(targetItem.title);
        encourageEt.setText(targetItem.encourage);
        // The numbers are shown through String.valueOf, so a fresh goal shows its default values.
        targetNumEt.setText(String.valueOf(targetItem.targetNum));
        currentNumEt.setText(String.valueOf(targetItem.currentNum));
        unitEt.setText(targetItem.unit);
        // A new goal has no progress to add yet, so the progress inputs are hidden and save()
        // ignores addNum for it.
        form.findViewById(R.id.progress_layout).setVisibility(isNew ? View.GONE : View.VISIBLE);
        form.findViewById(R.id.clear_btn).setOnClickListener(new DialogShowClickListener(this));

        // The positive button gets a null listener here, so the builder does not close the dialog
        // on its own; save is attached after show.
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(isNew ? R.string.target_add : R.string.target_edit)
                .setView(form)
                .setPositiveButton(R.string.target_save, null)
                .setNegativeButton(R.string.cancel, (d, which) -> close())
                .setOnCancelListener(d -> close())
                .create();
        // The editor is where the clear button sits, so currentDialog starts out as the editor.
        currentDialog = dialog;
        // Its positive button runs ClearWidgetClickListener with this fragment, and cancelling it
        // also ends the page.
        nextDialog = new AlertDialog.Builder(requireContext())
                .setMessage(R.string.target_clear_confirm)
                .setPositiveButton(R.string.target_clear, new ClearWidgetClickListener(this))
                .setNegativeButton(R.string.cancel, (d, which) -> close())
                .setOnCancelListener(d -> close())
                .create();
        dialog.show();
        // set after show so that a refused entry keeps the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> save(isNew));
    }

    /**
     * Reads and checks every field before anything is written. On a refusal it only shows a toast
     * and returns, so the dialog stays open for another try.
     */
    private void save(boolean isNew) {
        String title = titleEt.getText().toString().trim();
        // An empty or non-numeric field parses to 0, so a blank target is refused below while a
        // blank current value is accepted as 0.
        int targetNum = parse(targetNumEt, 0);
        int currentNum = parse(currentNumEt, 0);
        int addNum = parse(addNumEt, 0);
        // The rules are a non-empty trimmed title, a target of at least 1 and a current value of
        // at least 0; for example, target "abc" gives 0 and is refused.
        if (TextUtils.isEmpty(title) || targetNum <= 0 || currentNum < 0) {
            ToastUtils.show(R.string.target_invalid);
            return;
        }
        String serialId = requireArguments().getString("_serial_id");
        TargetWidgetDatabase db = TargetWidgetDatabase.getInstance();
        // The id, serial id and creation time are set only once, for a new goal; edits keep the
        // ones already stored.
        if (isNew) {
            targetItem.id = UUID.randomUUID().toString();
            targetItem.widgetSerialId = serialId;
            targetItem.createTime = System.currentTimeMillis();
        }
        targetItem.title = title;
        targetItem.encourage = encourageEt.getText().toString();
        targetItem.unit = unitEt.getText().toString();
        targetItem.targetNum = targetNum;
        targetItem.currentNum = currentNum;
        // New and existing goals go through the same insert call.
        db.getTargetItemDao().insert(targetItem);
        // addNum is only recorded as a log entry; currentNum is saved as typed. A negative entry
        // such as "-3" is nonzero and is logged too.
        if (!isNew && addNum != 0) {
            TargetItemLog log = new TargetItemLog();
            log.id = UUID.randomUUID().toString();
            // The log takes the goal's stored serial id, not the "_serial_id" argument.
            log.widgetSerialId = targetItem.widgetSerialId;
            log.targetId = targetItem.id;
            log.remark = remarkEt.getText().toString();
            log.addNum = addNum;
            log.createTime = System.currentTimeMillis();
            db.getTargetItemLogDao().insert(log);
        }
        // Refreshes the widget named by the page's "_serial_id" argument before the dialog and the
        // page close.
        AppWidgetCenter.INSTANCE.refresh(serialId);
        dialog.dismiss();
        close();
    }

    /**
     * Integer.parseInt throws NumberFormatException on blank text, non-digits or overflow, so "12
     * " gives 12, while "" or "99999999999" gives def.
     */
    private static int parse(EditText et, int def) {
        try {
            return Integer.parseInt(et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Dialog callbacks can fire after the fragment has left its activity, so a null activity is
     * skipped.
     */
    private void close() {
        if (getActivity() != null) {
            getActivity().finishAndRemoveTask();
        }
    }
}
