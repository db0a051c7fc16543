/*
 * Holds the application-wide ViewModelStore that BaseAppActivity.getViewModel reaches by casting
 * getApplication(), plus one static Account shared by all code in the process.
 */
package com.jalnezo.comm.widget.global.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.xxxlin.core.BaseApplication;

/**
 * Base Application of the widget library; the app's App extends it. It owns the one ViewModelStore every
 * screen takes its view models from, so what one screen posts the others observe.
 */
public class BaseApp extends BaseApplication implements ViewModelStoreOwner {

    /** The login session of the app. */
    public static final Account account = new Account();

    /**
     * Created once with the application object, so view models kept here outlive every single
     * activity.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
