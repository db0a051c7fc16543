/*
 * Runs the account screen. onCreate applies the skin, makes this activity the click handler for
 * the nickname row and the back image, and gets the AccountViewModel. It then observes the view
 * model's user LiveData through an AccountObserver bound to this activity. onClick reads
 * accountViewModel, so it depends on onCreate having run first.
 */
package com.example.raccoon.dialogwidget.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivitySettingsAccountBinding;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import unnamed.AccountHelper;
import unnamed.AccountObserver;
import unnamed.AccountViewModel;
import unnamed.ButtonStyle;
import unnamed.NickEditListener;
import unnamed.SkinManager;

public class AccountSettingsActivity extends BaseAppActivity<ActivitySettingsAccountBinding> implements View.OnClickListener {

    public AccountHelper accountHelper;

    public AccountViewModel accountViewModel;

    /**
     * Each tap on the nickname row builds a new dialog, so this holds only the most recent one;
     * NickEditListener gets this activity and can reach it here.
     */
    public CommAlertDialog nickDialog;

    @Override
    public void onClick(View v) {
        if (v == binding.nickLayout) {
            nickDialog = new CommAlertDialog(this);
            // The edit field opens with the nickname the view model currently holds, so the user
            // edits the existing value instead of starting from empty.
            nickDialog.binding.txtEt.setText(accountViewModel.getNickname());
            nickDialog.alertDialog.setCanceledOnTouchOutside(true);
            nickDialog.setTitle(R.string.edit_nick);
            nickDialog.setEditMode(true);
            nickDialog.setNegativeText(R.string.cancel);
            nickDialog.setNegativeListener(ButtonStyle.INSTANCE);
            nickDialog.setPositiveText(R.string.edit);
            nickDialog.setOnPositiveClickListener(new NickEditListener(this));
            nickDialog.alertDialog.show();
        }else if (v == binding.backImg){
            // As in SettingsActivity, only this screen closes.
            finish();
        }
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.Holder.INSTANCE.apply(this, true);
        // 点击监听
        binding.nickLayout.setOnClickListener(this);
        binding.backImg.setOnClickListener(this);
        accountViewModel = getViewModel(AccountViewModel.class);
        accountViewModel.userLiveData.observe(this, new AccountObserver(this));
    }

}
