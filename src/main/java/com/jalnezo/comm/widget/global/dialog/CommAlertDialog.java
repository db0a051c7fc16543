/*
 * Wraps an AppCompat AlertDialog around an inflated CommDialogAlertBinding and lets callers fill
 * its title, message, input, custom container and buttons. The constructor wires each of the three
 * buttons once to a forwarding lambda that reads the matching listener field at click time, so
 * listeners may be set or replaced before or after the dialog is shown, and a null field makes the
 * click do nothing. Text setters go through showText, which also makes the view visible, so a part
 * hidden by the layout appears once given text. Dismissing is left to the listeners, through the
 * public alertDialog field.
 */
package com.jalnezo.comm.widget.global.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnezo.comm.widget.global.databinding.CommDialogAlertBinding;

/**
 * The app's alert dialog: title, message (or an input, or a custom view) and up to two buttons, or one
 * centred button. The setters can be called at any time; a button calls its listener and leaves
 * dismissing to it.
 */
public class CommAlertDialog {

    /**
     * Receives the wrapper as well as the clicked view, so a listener can reach binding (for
     * instance txtEt) or alertDialog to dismiss.
     */
    public interface OnButtonClickListener {
        void onClick(CommAlertDialog dialog, View v);
    }

    /**
     * Adds nothing to OnButtonClickListener; an instance of it is accepted wherever a button
     * listener is.
     */
    public interface OnClickListener extends OnButtonClickListener {
    }

    public final CommDialogAlertBinding binding;

    public final AlertDialog alertDialog;

    private OnButtonClickListener positiveListener;

    private OnButtonClickListener negativeListener;

    private OnButtonClickListener singleListener;

    public CommAlertDialog(Context context) {
        // Inflated without a parent; the dialog then hosts the root as its content view.
        binding = CommDialogAlertBinding.inflate(LayoutInflater.from(context));
        alertDialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        // The lambdas read the listener fields on every click instead of capturing a listener,
        // which is what lets the setters take effect after construction.
        binding.positiveBtn.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(this, v);
            }
        });
        binding.negativeBtn.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(this, v);
            }
        });
        binding.singleBtn.setOnClickListener(v -> {
            if (singleListener != null) {
                singleListener.onClick(this, v);
            }
        });
    }

    public void setTitle(int resId) {
        // getText keeps any styling spans of the string resource, unlike getString.
        setTitle(binding.getRoot().getContext().getText(resId));
    }

    public void setTitle(CharSequence title) {
        showText(binding.titleTv, title);
    }

    public void setMessage(int resId) {
        setMessage(binding.getRoot().getContext().getText(resId));
    }

    public void setMessage(CharSequence message) {
        showText(binding.messageTv, message);
    }

    public void setPositiveText(int resId) {
        setPositiveText(binding.getRoot().getContext().getText(resId));
    }

    public void setPositiveText(CharSequence text) {
        showText(binding.positiveBtn, text);
    }

    public void setNegativeText(int resId) {
        showText(binding.negativeBtn, binding.getRoot().getContext().getText(resId));
    }

    public void setOnPositiveClickListener(OnButtonClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(OnButtonClickListener listener) {
        negativeListener = listener;
    }

    public void setPositiveButton(int resId, OnButtonClickListener listener) {
        setPositiveText(resId);
        setOnPositiveClickListener(listener);
    }

    public void setPositiveButton(CharSequence text, OnButtonClickListener listener) {
        setPositiveText(text);
        setOnPositiveClickListener(listener);
    }

    public void setNegativeButton(CharSequence text, OnButtonClickListener listener) {
        showText(binding.negativeBtn, text);
        setNegativeListener(listener);
    }

    /** One centred button in place of the other two. */
    public void setSingleButton(int resId, OnButtonClickListener listener) {
        showText(binding.singleBtn, binding.getRoot().getContext().getText(resId));
        singleListener = listener;
        // Hides the two-button pair; a later positive or negative text setter shows its button
        // again through showText.
        binding.positiveBtn.setVisibility(View.GONE);
        binding.negativeBtn.setVisibility(View.GONE);
    }

    public void setCustomView(View view) {
        // Clearing first makes each call replace the previous custom view instead of stacking
        // views.
        binding.customContainer.removeAllViews();
        binding.customContainer.addView(view);
        binding.customContainer.setVisibility(View.VISIBLE);
    }

    /** In edit mode the input shows in place of the message. */
    public void setEditMode(boolean editMode) {
        binding.txtEt.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The message stays hidden in edit mode and also whenever it is empty, so leaving edit
        // mode only brings back a message that was set: empty text with editMode false gives GONE.
        binding.messageTv.setVisibility(editMode || binding.messageTv.getText().length() == 0 ? View.GONE : View.VISIBLE);
    }

    private static void showText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }
}
