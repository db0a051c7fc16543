/*
 * Runs the editor screen for one widget design. It picks the design from a URI query parameter or
 * from intent extras, puts that design's own fragment in the layout, and keeps a preview of the
 * widget current. resolveWidget must run before setupUi, because setupUi does nothing while
 * widgetPair is null. A change listener on the design's widget starts a WidgetCreateRunnable
 * thread on each change. Pinning stores a pending record in AppWidgetCenter and MMKV before asking
 * the launcher to pin the widget. A broadcast receiver, live between onStart and onStop, closes
 * the screen once the widget has been created. The export panel sets previewSize, dpiValue,
 * currentContext and saveFormat, and refreshPreview and savePreview read them.
 */
package com.example.raccoon.dialogwidget.app.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignBinding;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureBgPictureDialogPreviewBinding;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.global.view.ControlSeekbar;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.utils.SDKWidgetMMKVUtils;
import com.xxxlin.core.BaseApplication;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.util.Locale;

import unnamed.PendingWidgetInfo;
import unnamed.DesignInfo;
import unnamed.ScreenUtils;
import unnamed.AccountViewModel;
import unnamed.MiuiUtils;
import unnamed.PreviewLoadTask;
import unnamed.BitmapSaver;
import unnamed.SkinManager;
import unnamed.WebLinkOpener;
import unnamed.Pair;
import unnamed.WidgetFragmentBase;
import unnamed.FullscreenEnterListener;
import unnamed.DarkModeTipClickListener;
import unnamed.ViewTypeCheckListener;
import unnamed.LoginTipsClickListener;
import unnamed.FullscreenExitListener;
import unnamed.WallpaperLoadCallback;
import unnamed.Width1000ClickListener;
import unnamed.FileFormatCheckListener;
import com.bumptech.glide.Glide;
import unnamed.Width440ClickListener;
import unnamed.Height753ClickListener;
import unnamed.BackClickListener;
import unnamed.ExportSizeInitRunnable;
import unnamed.ReplaceFeatureClickListener;
import unnamed.AddToDesktopClickListener;
import unnamed.LoginStateObserver;
import unnamed.CloseExportClickListener;
import unnamed.WidgetRemover;
import unnamed.ExpandClickListener;
import unnamed.ShareClickListener;
import unnamed.PrivacyWarningDismissListener;
import unnamed.PreviewPostRunnable;
import unnamed.Height440ClickListener;
import unnamed.MoreMenuClickListener;
import unnamed.DialogCloseClickListener;
import unnamed.ExportSaveClickListener;
import unnamed.WidgetCreateRunnable;
import unnamed.ExtraWidgetUtils;
import unnamed.Width1600ClickListener;
import unnamed.Height471ClickListener;
import unnamed.DialogShareCloseListener;
import androidx.fragment.app.FragmentTransaction;
import unnamed.BaseClockWidget;
import unnamed.WidgetInfo3;
import unnamed.RandomRange;
import unnamed.AppLog;
import unnamed.DarkModeConfig;
import unnamed.UniqueIdGenerator;

public class WidgetDesignActivity extends BaseAppActivity<ActivityDesignBinding> {

    /**
     * Counts pin requests made from this screen. pinWidget increments it after each request. On a
     * successful request that makes it greater than 1, it shows the manual-add tip and resets to
     * 0. The extra-widget branch decrements it first, so that path nets to zero: 0 becomes -1,
     * then 0 again, and the tip never shows there.
     */
    public int pinAttempts = 0;

    /**
     * -1 means the design is not on the desktop. This value decides the menu button's action,
     * whether the back result carries an id, and which lookup resolveWidget uses.
     */
    public int systemWidgetId; // 被添加到桌面的小部件id
    public int widgetId; // 设计中的小部件id
    public String serialId; // 设计中的小部件序列id
    /**
     * Null when resolution fails or the privacy dialog stopped onCreate early. Every lifecycle
     * method and setupUi checks it before use.
     */
    public Pair<String/** serialId **/, DesignInfo> widgetPair;

    /**
     * Set only by applyPreviewSize, and it holds the export panel's shared Point rather than a
     * copy. savePreview reads its x and y, so a size must be applied before saving.
     */
    public Point previewSize = null; // 小部件预览图片大小，单位像素
    /**
     * Shared bundle given to each design fragment as its stateBundle. onConfigurationChanged fills
     * it through saveState before setupUi replaces the fragment, so the new fragment can pick that
     * state back up.
     */
    public final Bundle fragmentExtras = new Bundle();

    /**
     * Set when the export panel opens. onConfigurationChanged reads it to decide whether to call
     * showExportPanel again.
     */
    public boolean exportShowing = false;
    /**
     * 0 selects the on-design radio button in the export panel; any other value selects the
     * on-item button.
     */
    public int viewTypeIndex = 0;
    /**
     * Context for rendering the preview. applyDpi swaps it between the app context (dpi 0) and
     * customContext (any other dpi).
     */
    public Context currentContext = UsageStatsUtils.getAppContext();
    /**
     * Created on the first non-zero dpi, then reused for every later dpi value.
     */
    public Context customContext = null;
    /**
     * Last dpi seekbar position. It is written back into the seekbar whenever the export panel is
     * built.
     */
    public int dpiValue = 0;

    /**
     * PNG by default. It decides which file-format radio button starts checked.
     */
    public Bitmap.CompressFormat saveFormat = Bitmap.CompressFormat.PNG;

    public static final int defaultFlag = 0;

    public WidgetFragmentBase designFragment; // 当前显示的设计界面fragment

    /**
     * Each change notification starts a separate thread running WidgetCreateRunnable, so rendering
     * stays off the main thread.
     */
    public final BaseClockWidget.OnChangeListener widgetViewListener = new BaseClockWidget.OnChangeListener() {
        @Override
        public void onChanged() {
            new Thread(new WidgetCreateRunnable(WidgetDesignActivity.this)).start();
        }
    };

    /**
     * Handles the create-success broadcast. It passes the design's descriptor name to
     * WidgetRemover, shows a toast and closes the screen. It only receives while the activity is
     * started.
     */
    public final BroadcastReceiver createSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 已被添加到桌面
            if (widgetPair != null) {
                WidgetRemover.remove(widgetPair.value.descriptor.name);
            }
            AppLog.log("已在桌面成功创建微件");
            ToastUtils.show(getString(R.string.success_create_widget), Toast.LENGTH_SHORT);
            finish();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        AppLog.log("");
        // Registering here and unregistering in onStop keeps the receiver active only while the
        // screen is visible. A success broadcast sent while stopped does not reach it.
        final IntentFilter intentFilter = new IntentFilter("widget_center__create_widget_success");
        // 监听小部件创建成功
        registerReceiver(createSuccessReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.log("");
        // Paired with onPause, so the preview only regenerates while the screen is in the
        // foreground. resolveWidget also adds the listener during onCreate.
        if (widgetPair != null) {
            widgetPair.value.widget.listeners.add(widgetViewListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("");
        if (widgetPair != null) {
            widgetPair.value.widget.listeners.remove(widgetViewListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.log("");
        unregisterReceiver(createSuccessReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The skin is applied and the activity attached to AppWidgetCenter before any lookup,
        // because the rest of onCreate goes through AppWidgetCenter.
        SkinManager.Holder.INSTANCE.apply(this, true);
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        center.attach(this);
        AppLog.log("widget design activity onCreate");
        // Without privacy consent, the method returns before resolving, so widgetPair stays null
        // and the later lifecycle null checks skip their work. What happens after the dialog is
        // dismissed is up to PrivacyWarningDismissListener.
        if (!DarkModeConfig.isPrivacyAgreed()) {
            CommAlertDialog alertDialog = new CommAlertDialog(this);
            alertDialog.setTitle(R.string.warning);
            alertDialog.setMessage(R.string.need_allow_privacy_policy);
            alertDialog.setSingleButton(R.string.close, new DialogCloseClickListener(alertDialog));
            alertDialog.alertDialog.setOnDismissListener(new PrivacyWarningDismissListener(this));
            alertDialog.alertDialog.show();
            return;
        }
        resolveWidget();
        setupUi();
    }

    /**
     * Tries the data URI first, then intent extras. Example: "?_system_widget_id=12" parses to 12
     * and looks up that design. "-1" shows a toast and closes the task. A non-numeric value, or
     * any exception thrown by the lookup, is caught and falls through to the extras path.
     */
    public final void resolveWidget() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        boolean resolvedFromUri = false;
        if (data != null) {
            String queryParameter = data.getQueryParameter("_system_widget_id");
            if (!TextUtils.isEmpty(queryParameter)) {
                try {
                    systemWidgetId = Integer.parseInt(queryParameter);
                    if (systemWidgetId == -1) {
                        ToastUtils.show(getString(R.string.widget_not_exists), Toast.LENGTH_SHORT);
                        finishAndRemoveTask();
                        return;
                    }
                    DesignInfo design = AppWidgetCenter.INSTANCE.getBySystemWidgetId(systemWidgetId);
                    widgetPair = new Pair<String, DesignInfo>(design.serialId, design);
                    resolvedFromUri = true;
                } catch (Exception e) {
                    // 解析失败时改用意图中的数据
                }
            }
        }
        // Both extras default to -1. Without a system id, a draft is created from widgetId.
        // widgetPair is not cleared first, so when onActivityResult calls this again and
        // createDraft fails, the earlier pair stays in place.
        if (!resolvedFromUri) {
            // 解析意图中的数据
            systemWidgetId = intent.getIntExtra("_system_widget_id", -1);
            // 设计中的id
            widgetId = intent.getIntExtra("_widgetId", -1);
            if (systemWidgetId == -1) {
                try {
                    widgetPair = AppWidgetCenter.INSTANCE.createDraft(widgetId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("小部件不存在 widget_id = -1", Toast.LENGTH_SHORT);
                }
            } else {
                DesignInfo design = AppWidgetCenter.INSTANCE.getBySystemWidgetId(systemWidgetId);
                widgetPair = new Pair<String, DesignInfo>(design.serialId, design);
            }
        }

        if (widgetPair == null) {
            return;
        }

        // serialId becomes the key that refreshPreview, applyPreviewSize and pinWidget pass to
        // AppWidgetCenter.
        serialId = widgetPair.value.serialId;
        widgetPair.value.widget.listeners.add(widgetViewListener);
        AppLog.log("loadWidget systemWidgetId=" + systemWidgetId);
        AppLog.log("loadWidget serialId=" + serialId);
    }

    /**
     * Binds the header, fullscreen toggle, design fragment, preview and menu button for the
     * current widgetPair. onConfigurationChanged and onActivityResult call it again, and each call
     * sets fresh click listeners.
     */
    public final void setupUi() {
        if (widgetPair == null) {
            return;
        }
        binding.titleTv.setText(widgetPair.value.widget.getWidgetInfo().widgetName());
        binding.backBtn.setOnClickListener(new BackClickListener(this));
        binding.darkModeTipChip.setVisibility(DarkModeConfig.isDarkMode() ? View.VISIBLE : View.GONE);
        binding.darkModeTipChip.setOnClickListener(new DarkModeTipClickListener(this));
        binding.widgetId.setText("id=" + widgetPair.value.widget.getWidgetInfo().searchId());
        binding.widgetId.setVisibility(View.GONE);

        // 判断是否显示全屏按钮
        if (ScreenUtils.supportsFullscreen(this) && this.getClass().equals(WidgetDesignActivity.class)) {
            binding.fullscreen.setVisibility(View.VISIBLE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.fullscreen.setImageResource(R.drawable.ic_fullscreen_exit_white_48dp);
                binding.fullscreen.setOnClickListener(new FullscreenExitListener(this));
            } else {
                binding.fullscreen.setImageResource(R.drawable.ic_fullscreen_white_48dp);
                binding.fullscreen.setOnClickListener(new FullscreenEnterListener(this));
            }
        } else {
            binding.fullscreen.setVisibility(View.GONE);
        }

        // Copies every intent extra into params, whose string form goes to the fragment as
        // "_extra". The fragment class comes from the widget and is built with newInstance, which
        // needs a public no-argument constructor. Any failure here closes the task and shows a
        // load-failure toast.
        try {
            RandomRange params = new RandomRange();
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    params.put(key, extras.get(key));
                }
            }
            AppLog.log("extra json=" + params);
            Class<? extends WidgetFragmentBase> widgetDesignFragment = widgetPair.value.widget.designFragmentClass();
            Bundle args = new Bundle();
            args.putInt("_system_widget_id", systemWidgetId);
            args.putString("_serial_id", widgetPair.value.widget.serialId);
            args.putString("_extra", params.toString());

            designFragment = widgetDesignFragment.newInstance();
            designFragment.setArguments(args);
            designFragment.stateBundle = fragmentExtras;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace with the "design" tag means each setupUi call swaps out the previous
            // fragment instead of stacking a new one on top.
            fragmentTransaction.replace(R.id.wrap_design, designFragment, "design");
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            finishAndRemoveTask();
            ToastUtils.show(getString(R.string.widget_load_fail), Toast.LENGTH_SHORT);
        }

        // The wallpaper loads asynchronously. The posted runnable runs after the preview container
        // has been laid out, so it sees measured sizes.
        new PreviewLoadTask<>(new WallpaperLoadCallback(this)).execute();
        binding.wrapWrapWidgetPreview.post(new PreviewPostRunnable(this));

        // The login-state observer is attached only when the fragment asks for it.
        if (designFragment != null && designFragment.showsLoginState()) {
            // fragment支持显示登陆状态
            getViewModel(AccountViewModel.class).loginState.observe(this, new LoginStateObserver(this));
        }

        binding.loginTipsLayout.setOnClickListener(new LoginTipsClickListener(this));
        AppLog.log("loadWidget systemWidgetId=" + systemWidgetId);
        // The menu button has three states. Not on the desktop, it offers add-to-desktop. An extra
        // widget hides it. A placed widget offers replace-feature.
        if (systemWidgetId == -1) {
            // 未被添加到桌面
            binding.menuActionBtn.setVisibility(View.VISIBLE);
            binding.menuActionBtn.setText(R.string.add_to_desktop);
            binding.menuActionBtn.setOnClickListener(new AddToDesktopClickListener(this));
        } else if (widgetPair.value.isExtra) {
            // 是额外小部件
            binding.menuActionBtn.setVisibility(View.GONE);
        } else {
            // 已被添加到桌面
            binding.menuActionBtn.setVisibility(View.VISIBLE);
            binding.menuActionBtn.setText(R.string.replace_the_feat);
            binding.menuActionBtn.setOnClickListener(new ReplaceFeatureClickListener(this));
        }
        binding.menuMoreBtn.setOnClickListener(new MoreMenuClickListener(this));
    }

    /**
     * 添加小部件到主屏
     */
    public final void pinWidget() {
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        RandomRange params = center.getExtra(serialId);
        Class<?> widgetProviderClass = widgetPair.value.widget.providerClass();
        if (widgetProviderClass == null) {
            widgetProviderClass = ExtraWidgetUtils.findProviderClass(widgetPair.value.descriptor);
        }

        final ComponentName myProvider = new ComponentName(this, widgetProviderClass);
        Bundle extras;
        // For an extra widget when MiuiUtils.isMiui() is true, the pin options bundle carries
        // addType, widgetName as "package/providerClass" and an empty widgetExtraData bundle.
        // Every other case passes null options.
        if (widgetPair.value.isExtra && MiuiUtils.isMiui()) {
            // miui跳转到小部件详情
            AppLog.log("jump miui widget detail " + widgetProviderClass.getName());
            Bundle widgetExtraData = new Bundle();
            extras = new Bundle();
            extras.putString("addType", "appWidgetDetail");
            extras.putString("widgetName", getPackageName() + "/" + widgetProviderClass.getName());
            extras.putBundle("widgetExtraData", widgetExtraData);
            pinAttempts--;
        } else {
            extras = null;
        }

        // The pending record goes both into AppWidgetCenter memory and into MMKV under
        // "will_create_widget" as Gson JSON of widgetId and serialId. Both are written before the
        // pin request and are kept whatever the request returns.
        final int widgetId = this.widgetId;
        String widgetSerialId = widgetPair.value.widget.serialId;
        PendingWidgetInfo pendingWidget = new PendingWidgetInfo();
        SystemClock.elapsedRealtime();
        pendingWidget.widgetId = widgetId;
        pendingWidget.serialId = widgetSerialId;
        pendingWidget.extra = params;
        center.pendingWidget = pendingWidget;
        // 写入到MMKV中
        SDKWidgetMMKVUtils.WillCreateWidgetBean bean = new SDKWidgetMMKVUtils.WillCreateWidgetBean();
        bean.widgetId = widgetId;
        bean.serialId = widgetSerialId;
        SDKWidgetMMKVUtils.mmkv.encode("will_create_widget", new Gson().toJson(bean));
        AppLog.log("create widget success,widgetId=" + widgetId + ",serialId=" + widgetSerialId);
        // requestPinAppWidget returns false when the launcher cannot pin. True only means the
        // request was handed to the launcher, not that a widget was added. The callback is null,
        // so success arrives as the broadcast handled by createSuccessReceiver.
        boolean requested = AppWidgetManager.getInstance(center.context).requestPinAppWidget(myProvider, extras, null);
        int attempts = ++pinAttempts;
        if (requested) {
            // Example: the first tap gives attempts = 1 and no dialog. A second tap in the same
            // session gives 2, which shows the manual-add dialog and resets the count to 0.
            if (attempts > 1) {
                CommAlertDialog alertDialog = new CommAlertDialog(this);
                alertDialog.setTitle(R.string.tips);
                alertDialog.setMessage(R.string.add_widget_fail_tip);
                alertDialog.setPositiveText(R.string.add_widget_manual);
                alertDialog.setOnPositiveClickListener(new CommAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommAlertDialog alertDialog, View v) {
                        WebLinkOpener.open(WidgetDesignActivity.this, "https://support.example/products/100000/blog/100000");
                        alertDialog.alertDialog.dismiss();
                    }
                });
                alertDialog.setNegativeText(R.string.close);
                alertDialog.setNegativeListener(new CommAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(CommAlertDialog alertDialog, View v) {
                        alertDialog.alertDialog.dismiss();
                    }
                });

                alertDialog.alertDialog.show();
                pinAttempts = 0;
            }
        } else {
            ToastUtils.show(R.string.add_widget_fail_tip);
        }
    }

    /**
     * Asks AppWidgetCenter to re-render the design keyed by serialId. applyDpi calls this after
     * changing currentContext.
     */
    public final void refreshPreview() {
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        center.refresh(serialId);
    }

    /**
     * Keeps the passed Point itself. When the export panel later changes size.x or size.y,
     * previewSize changes with it before the refresh runs.
     */
    public final void applyPreviewSize(Point size) {
        previewSize = size;
        binding.wrapWidgetPreview.setLayoutParams(new LinearLayout.LayoutParams(size.x, size.y));
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        center.refresh(serialId);
    }

    /**
     * Always returns RESULT_OK. The system widget id is added only when the design is on the
     * desktop, and finishAndRemoveTask also removes the task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (systemWidgetId != -1) {
            intent.putExtra(
                    "_system_widget_id",
                    systemWidgetId
            );
        }
        setResult(RESULT_OK, intent);
        finishAndRemoveTask();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK for this request code, repeats the same two steps as onCreate, so the
        // header, fragment and menu reflect the design as it is on return. A cancel or any other
        // code leaves the screen as it was.
        if (requestCode == 291) {
            if (resultCode == Activity.RESULT_OK) {
                // 解析小部件
                resolveWidget();
                // 重新加载小部件预览
                setupUi();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Takes the listener off the widget and clears AppWidgetCenter's in-memory pending record,
        // so it does not outlive this screen.
        super.onDestroy();
        if (widgetPair != null) {
            widgetPair.value.widget.listeners.remove(widgetViewListener);
        }
        AppWidgetCenter center = AppWidgetCenter.INSTANCE;
        center.pendingWidget = null;
        SDKWidgetMMKVUtils.release();
    }

    /**
     * 保存预览图片到SDCard上
     *
     * @param bitmap 要保存的图片
     * @param format 保存的图片格式
     */
    public final void savePreview(Bitmap bitmap, WidgetInfo3 info, Bitmap.CompressFormat format) {
        String fileName = String.format(Locale.getDefault(), "%s_%dx%d_%dx%d_%d_%s.%s",
                widgetPair.value.descriptor.name,
                info.previewWidth(), info.previewHeight(),
                previewSize.x, previewSize.y,
                System.currentTimeMillis(), UniqueIdGenerator.generate(),
                format.name().toLowerCase(Locale.ROOT)
        ).replace(" ", "");
        File outFile = new File(getExternalCacheDir() + "/" + fileName);
        AppLog.log("output " + outFile.getAbsolutePath());
        ToastUtils.show("保存成功  " + outFile.getAbsolutePath(), Toast.LENGTH_SHORT);

        BitmapSaver.save(bitmap, outFile, format, 80);

        // 预览结果
        CommViewFeatureBgPictureDialogPreviewBinding binding = CommViewFeatureBgPictureDialogPreviewBinding.inflate(LayoutInflater.from(this));
        // Glide loads the saved file into a dialog with Close and Share buttons, and the share
        // listener receives that same file.
        Glide.get(this).getRequestManagerRetriever().get(this)
                .load(outFile)
                .placeholder(R.drawable.ic_tab_background)
                .into(binding.img);
        CommAlertDialog alertDialog = new CommAlertDialog(this);
        alertDialog.setCustomView(binding.getRoot());
        alertDialog.setNegativeButton("关闭", new DialogShareCloseListener(this));
        alertDialog.setPositiveButton("分享", new ShareClickListener(this, outFile));
        alertDialog.alertDialog.show();
    }

    /**
     * Returns early while wrapExport is visible, so repeated calls never add a second panel.
     */
    public final void showExportPanel() {
        if (binding.wrapExport.getVisibility() == View.VISIBLE) {
            return;
        }
        exportShowing = true;
        // This local binding is the panel's own layout; this.binding is the activity layout that
        // hosts it.
        ActivityDesignViewExportBinding binding = ActivityDesignViewExportBinding.inflate(getLayoutInflater());
        this.binding.wrapExport.addView(binding.getRoot());
        this.binding.wrapExport.setVisibility(View.VISIBLE);

        // 展开收起
        binding.expandBtn.setOnClickListener(new ExpandClickListener(binding));
        // performClick runs ExpandClickListener once, setting the panel's starting expand state.
        binding.expandBtn.performClick();
        // 导出按钮
        binding.exportSaveImg.setOnClickListener(new ExportSaveClickListener(this, binding));
        // Radio buttons are checked before their listeners are attached, so restoring saveFormat
        // or viewTypeIndex does not fire the change listeners.
        if (saveFormat.equals(Bitmap.CompressFormat.PNG)) {
            binding.groupFileFormat.check(R.id.rb_file_format_png);
        } else {
            binding.groupFileFormat.check(R.id.rb_file_format_jpg);
        }
        binding.groupFileFormat.setOnCheckedChangeListener(new FileFormatCheckListener(this));
        // 关闭导出
        binding.closeExport.setOnClickListener(new CloseExportClickListener(this));

        // 设计中预览还是小组件预览
        if (viewTypeIndex == 0) {
            binding.groupViewType.check(R.id.rbOnDesign);
        } else {
            binding.groupViewType.check(R.id.rbOnItem);
        }
        binding.groupViewType.setOnCheckedChangeListener(new ViewTypeCheckListener(this));

        // dpi
        binding.seekbarDpi.setProgress(dpiValue);
        binding.seekbarDpi.setOnListener(new ControlSeekbar.OnProgressListener() {
            @Override
            public void onStartTracking(int pos) {
                applyDpi(pos);
            }

            @Override
            public void onProgressChanged(int pos) {
                applyDpi(pos);
            }

            @Override
            public void onStopTracking(int pos) {
                applyDpi(pos);
            }

            // Example: dragging to 320 creates customContext if needed, sets its density to 320
            // and switches rendering to it. Dragging back to 0 switches to the app context but
            // keeps customContext for reuse. Each step ends with a refresh.
            private void applyDpi(int pos) {
                dpiValue = pos;
                if (pos == 0) {
                    currentContext = UsageStatsUtils.getAppContext();
                } else {
                    if (customContext == null) {
                        customContext = WidgetDesignActivity.this.createDensityContext();
                    }
                    BaseAppActivity.applyDensity(WidgetDesignActivity.this, customContext, pos);
                    currentContext = customContext;
                }
                // 刷新
                refreshPreview();
            }
        });

        // 输出尺寸大小
        final Point size = new Point();
        // 1600px
        binding.width1600px.setOnClickListener(new Width1600ClickListener(this, size, binding));
        binding.height753px.setOnClickListener(new Height753ClickListener(this, size, binding));
        // 1000px
        binding.width1000px.setOnClickListener(new Width1000ClickListener(this, size, binding));
        binding.height471px.setOnClickListener(new Height471ClickListener(this, size, binding));
        // 440px
        binding.width440px.setOnClickListener(new Width440ClickListener(this, size, binding));
        binding.height440px.setOnClickListener(new Height440ClickListener(this, size, binding));

        // The starting size is set 500 ms later through BaseApplication.postDelayed rather than
        // immediately.
        BaseApplication.postDelayed(new ExportSizeInitRunnable(this, binding, size), 500L);

        // 拖动改变尺寸
        binding.seekbarWidth.setOnListener(new ControlSeekbar.OnProgressListener() {
            @Override
            public void onStartTracking(int val) {
                size.x = val;
                applyPreviewSize(size);
            }

            @Override
            public void onProgressChanged(int val) {
                size.x = val;
                applyPreviewSize(size);
            }

            @Override
            public void onStopTracking(int val) {
                size.x = val;
                applyPreviewSize(size);
            }
        });
        binding.seekbarHeight.setOnListener(new ControlSeekbar.OnProgressListener() {
            @Override
            public void onStartTracking(int val) {
                size.y = val;
                applyPreviewSize(size);
            }

            @Override
            public void onProgressChanged(int val) {
                size.y = val;
                applyPreviewSize(size);
            }

            @Override
            public void onStopTracking(int val) {
                size.y = val;
                applyPreviewSize(size);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fragment state is saved only while the fragment is visible, before setupUi replaces it
        // with a fresh instance that gets the same fragmentExtras.
        if (designFragment != null && designFragment.isVisible()) {
            designFragment.saveState(fragmentExtras);
        }
        updateConfiguration();
        invalidateOptionsMenu();

        setupUi();
        // showExportPanel does nothing while wrapExport is still visible, so this call only
        // rebuilds the panel when it was hidden while exportShowing stayed true.
        if (exportShowing) {
            showExportPanel();
        }
    }
}
