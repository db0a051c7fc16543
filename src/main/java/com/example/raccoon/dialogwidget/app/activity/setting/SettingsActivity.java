/*
 * Runs the settings screen: dark-mode widget colours and alpha, the double-click, extra-widget and
 * vibration switches, cache, account deletion and logout. onCreate restores each switch and colour
 * preview from SettingsStore and DarkModeConfig, then attaches listeners. Every colour change
 * follows the same order: persist through SettingsStore, update the static DarkModeConfig field,
 * redraw the preview drawable, then refresh widgets through both ExtraWidgetUtils and
 * App.instance. Switch changes write their mmkv key and copy the value into the runtime config
 * (DarkModeConfig or AppWidgetCenter). Delete-account and logout rows appear only while
 * BaseApp.account reports a logged-in user.
 */
package com.example.raccoon.dialogwidget.app.activity.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.databinding.ActivitySettingsBinding;
import com.example.raccoon.dialogwidget.databinding.DialogSettingCustomBgColorAlphaBinding;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Locale;

import unnamed.AccountViewModel;
import unnamed.ColorBlender;
import unnamed.ColorPickerDialog;
import unnamed.ColorUtils2;
import unnamed.DangerButtonStyle;
import unnamed.DarkModeConfig;
import unnamed.DeleteAccountListener;
import unnamed.DeleteAccountDismissListener;
import unnamed.ExtraWidgetUtils;
import unnamed.SettingsStore;
import unnamed.SkinManager;
import unnamed.WidgetViewModel;

public class SettingsActivity extends BaseAppActivity<ActivitySettingsBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Count shown in the delete-account confirm button; it starts at 5 and is formatted into the
     * label each time the dialog opens.
     */
    public int clickCount = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.Holder.INSTANCE.apply(this, true);
        // 设置选中状态
        binding.darkModeRb.setChecked(SettingsStore.isDarkModeEnabled());
        binding.darkModeBgColorLayout.setOnClickListener(this);
        binding.darkModeBgAlphaLayout.setOnClickListener(this);
        binding.darkModeFontColorLayout.setOnClickListener(this);
        binding.resetDarkModeLayout.setOnClickListener(this);
        binding.doubleWidgetRb.setChecked(SettingsStore.isDoubleClickEnabled());
        // When "enable_oppo_wgt" has never been stored, the switch defaults to whether
        // ExtraWidgetUtils reports support.
        binding.extraWidgetRb.setChecked(SettingsStore.mmkv.getBoolean("enable_oppo_wgt", ExtraWidgetUtils.isSupported()));
        binding.vibrateRb.setChecked(SettingsStore.mmkv.getBoolean("enable_vibrator", false));
        // 点击监听
        binding.backImg.setOnClickListener(this);
        binding.cleanCacheLayout.setOnClickListener(this);
        binding.darkModeRb.setOnCheckedChangeListener(this);
        binding.doubleWidgetRb.setOnCheckedChangeListener(this);
        binding.extraWidgetRb.setOnCheckedChangeListener(this);
        binding.vibrateRb.setOnCheckedChangeListener(this);
        binding.delAccountLayout.setOnClickListener(this);
        // Both account rows are hidden for logged-out users; the logout handler hides them again
        // after logging out.
        binding.delAccountLayout.setVisibility(BaseApp.account.isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.loginOutBtn.setOnClickListener(this);
        binding.loginOutBtn.setVisibility(BaseApp.account.isLoggedIn() ? View.VISIBLE : View.GONE);
        binding.darkModeBgColorPreviewImg.setImageDrawable(createColorPreview(DarkModeConfig.bgColor));
        binding.darkModeFontColorPreviewImg.setImageDrawable(createColorPreview(DarkModeConfig.fontColor));
        // The summary shows the stored background alpha as a percentage, converted from the 0-255
        // alpha channel by ColorUtils2.
        binding.darkModeBgAlphaSummaryTv.setText(ColorUtils2.alphaToPercent(Color.alpha(DarkModeConfig.bgColor)) + "%");
    }

    /**
     * Builds the rounded, grey-bordered swatch used for every colour preview, both on the settings
     * rows and inside the alpha dialog. Corner radius, size and stroke width are in pixels, per
     * GradientDrawable.
     */
    public final GradientDrawable createColorPreview(int color){
        // 背景颜色预览 这里做一个圆角
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(16);
        gd.setSize(80, 80);
        gd.setStroke(2, Color.GRAY);
        gd.setColor(color);
        return gd;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backImg) {
            finish();
        } else if (v == binding.cleanCacheLayout) {
            // Opens the system details page for this app's own package, where the user can clear
            // cache. NEW_TASK is added because the package name comes from the app context.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", UsageStatsUtils.getAppContext().getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (v == binding.delAccountLayout) {
            CommAlertDialog dialog = new CommAlertDialog(this);
            dialog.setTitle(R.string.del_account);
            dialog.setMessage(R.string.del_account_tip);
            dialog.setNegativeText(R.string.cancel);
            dialog.setNegativeListener(DangerButtonStyle.INSTANCE);
            // The label shows clickCount through the localized format string, e.g. a count of 5
            // gives that format filled with 5.
            dialog.setPositiveText(String.format(Locale.getDefault(),
                    getString(R.string.del_account_click_format), clickCount));
            dialog.setOnPositiveClickListener(new DeleteAccountListener(this));
            // DeleteAccountListener and the dismiss listener both receive this activity, so they
            // can reach its fields, including clickCount.
            DeleteAccountDismissListener dismissListener = new DeleteAccountDismissListener(this);
            dialog.alertDialog.setOnDismissListener(dismissListener);
            dialog.alertDialog.show();
        } else if (v == binding.loginOutBtn) {
            CommAlertDialog dialog = new CommAlertDialog(this);
            dialog.setTitle(R.string.tips);
            dialog.setMessage(R.string.is_exit_account);
            dialog.setNegativeText(R.string.cancel);
            dialog.setNegativeListener(new CommAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(CommAlertDialog dialog, View v) {
                    dialog.alertDialog.dismiss();
                }
            });
            dialog.setPositiveText(R.string.exit);
            dialog.setOnPositiveClickListener(new CommAlertDialog.OnButtonClickListener() {
                @Override
                public void onClick(CommAlertDialog dialog, View v) {
                    dialog.alertDialog.dismiss();
                    // After logout the two login-only rows are hidden straight away, matching what
                    // onCreate shows for a logged-out user.
                    getViewModel(AccountViewModel.class).logout();
                    binding.delAccountLayout.setVisibility(View.GONE);
                    binding.loginOutBtn.setVisibility(View.GONE);
                }
            });
            dialog.alertDialog.show();
        } else if (v == binding.darkModeBgColorLayout) {
            // The picker starts from the current background colour and hands the chosen colour to
            // setDarkModeBgColor.
            new ColorPickerDialog(this, DarkModeConfig.bgColor, color -> setDarkModeBgColor(color)).show();
        } else if (v == binding.darkModeBgAlphaLayout) {
            // 进度条以百分比显示透明度
            DialogSettingCustomBgColorAlphaBinding alphaBinding = DialogSettingCustomBgColorAlphaBinding.inflate(LayoutInflater.from(this));
            // The colour is captured once when the dialog opens. The live preview and the confirm
            // step both rebuild from this captured value with the seek bar's alpha.
            int bgColor = DarkModeConfig.bgColor;
            // The seek bar works in percent. Its progress is turned back into an alpha with
            // percentToAlpha wherever it is used.
            int progress = ColorUtils2.alphaToPercent(Color.alpha(bgColor));
            alphaBinding.img.setImageDrawable(createColorPreview(bgColor));
            alphaBinding.seekbar.setProgress(progress);
            alphaBinding.seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    // The preview is updated when dragging stops as well as during seeking, so it
                    // matches the final position.
                    alphaBinding.img.setImageDrawable(createColorPreview( ColorBlender.withAlpha(bgColor,ColorUtils2.percentToAlpha(seekBar.getProgress()))));
                }

                @Override
                public void onSeeking(SeekParams seekParams) {
                    alphaBinding.img.setImageDrawable(createColorPreview( ColorBlender.withAlpha(bgColor,ColorUtils2.percentToAlpha(seekParams.seekBar.getProgress()))));
                }
            });
            CommAlertDialog dialog = new CommAlertDialog(this);
            dialog.setTitle(R.string.dark_widget_bg_alpha);
            dialog.setCustomView(alphaBinding.getRoot());
            // Done passes the captured colour and the dialog binding to onBgAlphaConfirmed, which
            // reads the final seek bar position.
            dialog.setPositiveButton(R.string.done, (dialog1, v1) -> onBgAlphaConfirmed(bgColor, alphaBinding, dialog1, v1));
            dialog.alertDialog.show();

        } else if (v == binding.darkModeFontColorLayout) {
            new ColorPickerDialog(this, DarkModeConfig.fontColor, color -> setDarkModeFontColor(color)).show();
        } else if (v == binding.resetDarkModeLayout) {
            // 背景颜色
            SettingsStore.putNightBgColor(DarkModeConfig.DARK_COLOR);
            // The alpha summary below is recomputed from this new value, so it shows DARK_COLOR's
            // own alpha.
            DarkModeConfig.bgColor = DarkModeConfig.DARK_COLOR;
            binding.darkModeBgColorPreviewImg.setImageDrawable(createColorPreview(DarkModeConfig.DARK_COLOR));
            // 字体颜色
            SettingsStore.mmkv.putInt("night_font_color", Color.WHITE);
            DarkModeConfig.fontColor = Color.WHITE;
            binding.darkModeFontColorPreviewImg.setImageDrawable(createColorPreview(Color.WHITE));
            // 透明度
            binding.darkModeBgAlphaSummaryTv.setText(ColorUtils2.alphaToPercent(Color.alpha(DarkModeConfig.bgColor)) + "%");
            // refresh
            ExtraWidgetUtils.refreshWidgets();
            App.instance.refreshAllWidgets();
        }
    }

    /**
     * Applies the confirmed alpha. It rebuilds the colour from the captured bgColor and the seek
     * bar progress, persists it, updates DarkModeConfig, the preview and the summary, then
     * refreshes widgets.
     */
    private void onBgAlphaConfirmed(int bgColor, DialogSettingCustomBgColorAlphaBinding alphaBinding, CommAlertDialog dialog, View v) {
        dialog.alertDialog.dismiss();
        bgColor = ColorBlender.withAlpha(bgColor, ColorUtils2.percentToAlpha(alphaBinding.seekbar.getProgress()));
        SettingsStore.putNightBgColor(bgColor);
        DarkModeConfig.bgColor = bgColor;
        binding.darkModeBgColorPreviewImg.setImageDrawable(createColorPreview(bgColor));
        // The summary uses the raw progress, e.g. 40 shows "40%", so it matches the percent the
        // user picked.
        binding.darkModeBgAlphaSummaryTv.setText(alphaBinding.seekbar.getProgress() + "%");
        // refresh
        ExtraWidgetUtils.refreshWidgets();
        App.instance.refreshAllWidgets();
    }

    /**
     * Applies a colour from the picker to storage, DarkModeConfig and the preview, then refreshes
     * both widget sets so the new colour is drawn.
     */
    private void setDarkModeBgColor(int bg) {
        SettingsStore.putNightBgColor(bg);
        DarkModeConfig.bgColor = bg;
        binding.darkModeBgColorPreviewImg.setImageDrawable(createColorPreview(bg));
        // refresh
        ExtraWidgetUtils.refreshWidgets();
        App.instance.refreshAllWidgets();
    }

    /**
     * Applies a picked font colour the same way as the background: persist, update DarkModeConfig,
     * redraw the preview, refresh widgets.
     */
    private void setDarkModeFontColor(int font) {
        SettingsStore.mmkv.putInt("night_font_color", font);
        DarkModeConfig.fontColor = font;
        binding.darkModeFontColorPreviewImg.setImageDrawable(createColorPreview(font));
        // refresh
        ExtraWidgetUtils.refreshWidgets();
        App.instance.refreshAllWidgets();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton == binding.darkModeRb) {
            // Each switch persists its state first, then updates runtime state and redraws.
            SettingsStore.mmkv.putBoolean("enable_dark_mode", isChecked);
            if (isChecked) {
                // Enabling keeps only the night bits of the current uiMode, e.g. UI_MODE_NIGHT_YES
                // or UI_MODE_NIGHT_NO. Disabling marks the mode UNDEFINED.
                DarkModeConfig.nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            } else {
                DarkModeConfig.nightMode = Configuration.UI_MODE_NIGHT_UNDEFINED;
            }
            // refresh
            ExtraWidgetUtils.refreshWidgets();
            App.instance.refreshAllWidgets();
        } else if (compoundButton == binding.doubleWidgetRb) {
            // The double-click flag is stored under "double_click_v5" and copied into
            // AppWidgetCenter's config before the redraw, so widgets are rebuilt with the new
            // value.
            SettingsStore.mmkv.putBoolean("double_click_v5", isChecked);
            AppWidgetCenter.INSTANCE.config.doubleClick = isChecked;
            // 重绘所有
            App.instance.refreshAllWidgets();
            ExtraWidgetUtils.refreshWidgets();
            // 刷新小部件
            getViewModel(WidgetViewModel.class).doubleClickLiveData.setValue(isChecked);
        } else if (compoundButton == binding.extraWidgetRb) {
            // The new state is stored before the check below.
            SettingsStore.mmkv.putBoolean("enable_oppo_wgt", isChecked);
            if (isChecked) {
                ExtraWidgetUtils.setEnabled(true);
            } else {
                // Disabling is refused while extra widgets are placed: a toast is shown, and the
                // switch turns back on, which stores true again. ExtraWidgetUtils stays enabled.
                if (ExtraWidgetUtils.hasAddedWidgets()) {
                    ToastUtils.show(getString(R.string.disable_extra_widget_error_msg), Toast.LENGTH_SHORT);
                    compoundButton.setChecked(true);
                } else {
                    ExtraWidgetUtils.setEnabled(false);
                }
            }
        } else if (compoundButton == binding.vibrateRb) {
            SettingsStore.mmkv.putBoolean("enable_vibrator", isChecked).apply();
            // AppWidgetCenter also keeps the vibration flag in memory, so it takes effect without
            // rereading storage.
            AppWidgetCenter.INSTANCE.vibrateEnabled = isChecked;
        }
    }

}
