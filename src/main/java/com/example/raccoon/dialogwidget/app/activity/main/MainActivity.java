/*
 * Main screen with four bottom tabs. onCreate sets up the skin, view model and widget center. If
 * the privacy policy was agreed, it may show a version-change dialog, run a daily update check,
 * refresh the dynamic config at most once per ten minutes, and show the double-click tip.
 * Otherwise it shows a full-screen overlay and posts the privacy task. Tabs map menu views to
 * fragment classes by index and reuse one cached fragment per class. A configuration change tears
 * down the shown fragment and rebuilds the layout and navigation. UpdateChecker reports back
 * through onUpdateResult, and onDestroy releases its subscription and client callback.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.App;
import com.example.raccoon.dialogwidget.app.activity.main.added.MainAddedFragment;
import com.example.raccoon.dialogwidget.app.activity.main.discover.DiscoverFragment;
import com.example.raccoon.dialogwidget.app.activity.main.home.HomeFragment;
import com.example.raccoon.dialogwidget.app.activity.main.profile.MainProfileFragment;
import com.example.raccoon.dialogwidget.databinding.ActivityMainBinding;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jalnezo.comm.widget.global.app.bean.VersionMeta;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.xxxlin.core.BaseApplication;

import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.DarkModeConfig;
import unnamed.DoubleClickTipClickListener;
import unnamed.DynamicConfigObserver;
import unnamed.DynamicConfigOnSubscribe;
import unnamed.ExtraWidgetUtils;
import unnamed.AppLog;
import unnamed.NavMenuClickListener;
import unnamed.PrivacyPolicyTask;
import unnamed.Reselectable;
import unnamed.SettingsStore;
import unnamed.SkinManager;
import unnamed.UpdateChecker;
import unnamed.UpdateLogClickListener;
import unnamed.VersionDialogCloseListener;
import unnamed.VersionDialogDismissListener;
import unnamed.VersionStore;
import unnamed.WidgetViewModel;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.fragment.app.FragmentTransaction;

public class MainActivity extends BaseAppActivity<ActivityMainBinding> implements UpdateChecker.Callback {

    /**
     * Parallel to fragmentClasses: menu view i opens fragmentClasses[i], so both arrays must keep
     * the same length and order.
     */
    public final int[] navMenuIds = new int[]{R.id.nav_menu_home, R.id.nav_menu_discover, R.id.nav_menu_edit, R.id.nav_menu_my};
    public final Class<? extends Fragment>[] fragmentClasses = new Class[]{HomeFragment.class, DiscoverFragment.class, MainAddedFragment.class, MainProfileFragment.class};
    /**
     * Holds one instance per class. Switching back to a tab reuses the same fragment object, while
     * replace rebuilds its view.
     */
    public final Map<Class<? extends Fragment>, Fragment> fragmentCache = new HashMap<>();
    public final UpdateChecker updateChecker = new UpdateChecker();
    /**
     * The fragment last committed into the container. Null forces the next selectTab to commit,
     * even for the same class.
     */
    public Fragment currentFragment = null;
    /**
     * setupNavigation selects this index. selectTab itself never changes it.
     */
    public int selectedIndex = 0;

    public WidgetViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.Holder.INSTANCE.apply(this, true);
        viewModel = getViewModel(WidgetViewModel.class);
        AppWidgetCenter.INSTANCE.init(this);

        if (DarkModeConfig.isPrivacyAgreed()) {
            MMKV mmkv = VersionStore.mmkv;
            // A stored 0 means nothing was recorded yet. On a first run the code stores 194 and
            // shows no dialog; a stored 193 shows the upgrade dialog; a stored 194 does nothing.
            int last_version = mmkv.getInt("version_code", 0);
            if (194 != last_version) {
                if (last_version == 0) {
                    mmkv.putInt("version_code", 194);
                } else {
                    CommAlertDialog dialog = new CommAlertDialog(this);
                    dialog.setTitle(R.string.version_upgrade_ok);
                    String format = getString(R.string.cur_version_format);
                    dialog.setMessage(String.format(Locale.getDefault(), format, "5.0.4_20230317"));
                    dialog.setNegativeText(R.string.close);
                    // 版本更新弹框
                    dialog.alertDialog.setOnDismissListener(new VersionDialogDismissListener(this));
                    dialog.setNegativeListener(new VersionDialogCloseListener(this));
                    dialog.setPositiveText(R.string.see_update_log);
                    dialog.setOnPositiveClickListener(new UpdateLogClickListener(this));
                    dialog.alertDialog.show();
                }
            }

            // 更新检测
            if (!DateUtils.isToday(mmkv.getLong("SP_KEY_VERSION_CHECK_DATE", 0L))) {
                updateChecker.check(this, this);
            }
            // 刷新动态配置，距上次刷新超过10分钟才执行
            long currentTimeMillis = System.currentTimeMillis();
            long lastUpdateTime = mmkv.getLong("SP_KEY_UPDATE_CONFIG_DATE", 0L);
            // The value is 10 minutes in milliseconds. abs makes a stored time in the future, such
            // as after the clock is set back, count too. Example: a previous time of 1,000,000 and
            // a current time of 1,700,000 give 700,000 > 600,000, so the config refreshes.
            boolean needUpdate = Math.abs(currentTimeMillis - lastUpdateTime) > 600000L;
            AppLog.log("cur:" + currentTimeMillis + "  pre:" + lastUpdateTime + "  result:" + needUpdate);
            if (needUpdate) {
                AppLog.log("updateDynamicConfig");
                // The subscribe work runs on the io scheduler, and the observer receives results
                // on the main thread.
                new ObservableCreate<>(DynamicConfigOnSubscribe.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DynamicConfigObserver(viewModel));
            }
            // 双击功能默认关闭的提示
            if (SettingsStore.mmkv.getBoolean("double_click", false)) {
                // The tip appears only while double_click is true and the tip has not been marked
                // read.
                if (!SettingsStore.mmkv.getBoolean("read_def_disable_double_click_tip", false)) {
                    CommAlertDialog dialog = new CommAlertDialog(this);
                    dialog.setTitle(R.string.def_close_double_click);
                    dialog.setMessage(Html.fromHtml(getString(R.string.def_close_double_click_tip)));
                    dialog.setPositiveText(R.string.ok);
                    dialog.setOnPositiveClickListener(new DoubleClickTipClickListener(this));
                    dialog.alertDialog.show();
                }
            }
        } else {
            // 隐私政策
            binding.fullContainer.setVisibility(View.VISIBLE);
            // Runs 500 ms later on the main handler, after the overlay is already visible.
            BaseApplication.postDelayed(new PrivacyPolicyTask(this), 500);
        }

        // Runs in both branches, so the tabs are wired even behind the privacy overlay.
        setupNavigation();
    }

    //------------------隐私政策----------------------

    /**
     * 同意隐私政策
     */
    private void onPrivacyAgree(CommAlertDialog dialog, View clickedView) {
        // The agreement is saved first. The SDK initialisation below runs only after the user
        // agrees, and only then is the dialog dismissed and the overlay hidden.
        SettingsStore.mmkv.putInt("privacy_policy", 3).apply();
        ExtraWidgetUtils.init();
        App.instance.initSdk();
        UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "默认", 1, "");
        dialog.alertDialog.dismiss();
        binding.fullContainer.setVisibility(View.GONE);
    }

    // 供隐私政策弹框的按钮回调使用
    public void onPrivacyAgreeClick(CommAlertDialog dialog, View clickedView) {
        onPrivacyAgree(dialog, clickedView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending update-check subscription keeps its callback from reaching a
        // destroyed activity.
        Disposable disposable = updateChecker.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        AppUpdateClient client = updateChecker.appUpdateClient;
        if (client != null) {
            client.releaseCallBack();
        }
    }

    @Override
    public void onUpdateResult(boolean isAvailableUpdate, Object params) {
        // The parameter type chooses the dialog: VersionMeta gets UpdateChecker's own dialog, and
        // ApkUpgradeInfo gets the update client's dialog. Any other type, or no update, shows
        // nothing.
        if (params instanceof VersionMeta && isAvailableUpdate) {
            updateChecker.createVersionDialog(this, (VersionMeta) params).alertDialog.show();
        } else if (params instanceof ApkUpgradeInfo && isAvailableUpdate) {
            updateChecker.appUpdateClient.showUpdateDialog(this, (ApkUpgradeInfo) params, false);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // commitNow removes the old fragment synchronously, before initContentView rebuilds the
        // layout that holds the container.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            transaction.commitNow();
        }
        // Clearing it keeps selectTab from treating the same class as already shown, so the cached
        // instance is committed again into the new container.
        currentFragment = null;
        initContentView();
        setupNavigation();
    }


    public final void setupNavigation() {
        // 注册事件
        for (int i = 0; i < navMenuIds.length; i++) {
            // Each listener captures its own index i.
            findViewById(navMenuIds[i]).setOnClickListener(new NavMenuClickListener(this, i));
        }
        // 初始化状态
        selectTab(selectedIndex);
    }

    public final void selectTab(int index) {
        // 更新底部tab状态
        for (int i = 0; i < navMenuIds.length; i++) {
            // Each tab is a ViewGroup whose children 0 and 1 are CheckBoxes. Both are checked for
            // the selected tab, and the layout decides how each state looks.
            ViewGroup viewGroup = findViewById(navMenuIds[i]);
            CheckBox iconNor = (CheckBox) viewGroup.getChildAt(0);
            CheckBox iconActive = (CheckBox) viewGroup.getChildAt(1);
            iconNor.setChecked(i == index);
            iconActive.setChecked(i == index);
        }

        // 切换Fragment
        Class<? extends Fragment> fragmentClazz = fragmentClasses[index];
        boolean created = currentFragment != null;
        // Tapping the tab that is already shown commits nothing; a Reselectable fragment is told
        // through onReselect.
        if (created && currentFragment.getClass().equals(fragmentClazz)) {
            if (currentFragment instanceof Reselectable) {
                ((Reselectable) currentFragment).onReselect();
            }
            return;
        }

        Fragment targetFragment = fragmentCache.get(fragmentClazz);
        if (targetFragment == null) {
            try {
                // Needs a public no-arg constructor. On failure the error is logged and the method
                // returns, leaving the old fragment shown even though the tab check states have
                // already changed.
                targetFragment = fragmentClazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.error(e.getMessage());
                return;
            }
            fragmentCache.put(fragmentClazz, targetFragment);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops whatever is in the container and tags the new fragment with its simple
        // class name. commit runs asynchronously.
        transaction.replace(R.id.container, targetFragment, fragmentClazz.getSimpleName());
        transaction.commit();
        currentFragment = targetFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果分发给所有Fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every attached fragment receives every result, so each must filter by requestCode.
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
