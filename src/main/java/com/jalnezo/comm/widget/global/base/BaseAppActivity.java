/*
 * Subclasses name their binding class as VB, and both onCreate and updateConfiguration inflate it
 * by reflection through its static inflate and show its root. View models come from the
 * Application, which must be a ViewModelStoreOwner such as BaseApp. createDensityContext and
 * applyDensity together render content at a chosen dpi without changing this screen's own
 * resources.
 */
package com.jalnezo.comm.widget.global.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens: the content is the view binding VB, inflated through VB's static
 * inflate(LayoutInflater); view models come from the application-wide store.
 */
public abstract class BaseAppActivity<VB extends ViewBinding> extends AppCompatActivity {

    public VB binding;

    public ViewModelProvider viewModelProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so binding exists before any subclass code placed after
        // its super call.
        initContentView();
    }

    /** Inflates VB again (for the current configuration) and makes it the content. */
    public void initContentView() {
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /** Takes a configuration change in place: the content is inflated again for it. */
    public void updateConfiguration() {
        // binding then points at new views, so listeners or state set on the old ones must be
        // applied again.
        initContentView();
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // The provider is new on each call, but the store is the application's, so screens asking
        // for one class share one instance.
        return new ViewModelProvider((ViewModelStoreOwner) getApplication(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }

    /** A context of its own resources (a copy of this screen's configuration), whose density can be changed. */
    public Context createDensityContext() {
        // Copying the Configuration gives the new context resources of its own, which applyDensity
        // can change.
        return createConfigurationContext(new Configuration(getResources().getConfiguration()));
    }

    /** Makes target render at dpi, text scaled as on host. */
    public static void applyDensity(Activity host, Context target, int dpi) {
        DisplayMetrics metrics = target.getResources().getDisplayMetrics();
        metrics.densityDpi = dpi;
        // Example: dpi 320 gives density 320/160 = 2.0, and with a host fontScale of 1.15
        // scaledDensity is 2.3.
        metrics.density = dpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        metrics.scaledDensity = metrics.density * host.getResources().getConfiguration().fontScale;
        target.getResources().getConfiguration().densityDpi = dpi;
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater) {
        try {
            Class<?> type = getClass();
            while (true) {
                // Climbs from the concrete class until its superclass is the parameterized
                // BaseAppActivity, so indirect subclasses also resolve VB.
                Type superType = type.getGenericSuperclass();
                if (superType instanceof ParameterizedType
                        && ((ParameterizedType) superType).getRawType() == BaseAppActivity.class) {
                    Class<?> bindingClass = (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[0];
                    // inflate is static, hence the null receiver; a class without
                    // inflate(LayoutInflater) ends in the IllegalStateException below.
                    return (VB) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                }
                type = type.getSuperclass();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate the view binding of " + getClass().getName(), e);
        }
    }
}
