/*
 * Base of a settings row. createView records the hosting page, inflates the row's view binding by
 * reflection, then runs initView and bindView against the design's live settings. Subclasses
 * override those two hooks and write changes through putValue, which stores, saves and re-renders
 * in that order. The binding type is found by walking up the class hierarchy to the class that
 * fixes BaseFeature's type argument.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One settings row of a design page. The page inflates B by reflection on the generic argument's static
 * inflate(LayoutInflater, ViewGroup, boolean), calls initView once and bindView with the stored settings.
 */
public abstract class BaseFeature<B extends ViewBinding> {

    /**
     * Null until createView runs.
     */
    public B binding;
    /**
     * Set in createView; getHostContext and getSettings depend on it.
     */
    public BaseSettingsFragment page;

    public void initView(RandomRange settings) {
    }

    public void bindView(RandomRange settings) {
    }

    public Context getHostContext() {
        // requireContext throws while the page is not attached.
        return page.requireContext();
    }

    public RandomRange getSettings() {
        return page.getDesignConfig();
    }

    /** Saves one setting of the design (its live instances get onSettingsChanged) and re-renders every instance of it. */
    public void putValue(String key, Object value) {
        // Put first so the save and refresh below see the new value; AppResetItem passes null here
        // to clear a key.
        getSettings().put(key, value);
        AppWidgetCenter.INSTANCE.saveSettings(page.serialId);
        AppWidgetCenter.INSTANCE.refresh(page.serialId);
    }

    @SuppressWarnings("unchecked")
    public View createView(BaseSettingsFragment page, LayoutInflater inflater, ViewGroup parent) {
        // Must be set before initView and bindView, which reach the settings through the page.
        this.page = page;
        try {
            // inflate is static, hence the null receiver; attachToParent is false because the page
            // adds the root itself.
            binding = (B) bindingClass().getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            // Wrapped with the row's class name so a bad binding type can be traced to its row.
            throw new IllegalStateException(getClass().getName(), e);
        }
        RandomRange settings = getSettings();
        initView(settings);
        bindView(settings);
        return binding.getRoot();
    }

    private Class<?> bindingClass() {
        Class<?> c = getClass();
        // For AppResetItem the first step already finds BaseFeature<CommViewFeatureEntryBinding>;
        // for deeper subclasses the loop climbs until some ancestor's generic superclass is
        // BaseFeature.
        while (c != null) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseFeature.class) {
                // The cast needs a concrete class; an argument left as a type variable, as in X<B>
                // extends BaseFeature<B>, throws ClassCastException.
                return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException("no binding type on " + getClass().getName());
    }
}
