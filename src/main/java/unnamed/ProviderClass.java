/*
 * A runtime-retained type annotation naming an SDKWidgetProvider subclass, so code can read it by
 * reflection from a widget class.
 */
package unnamed;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a widget class: its own AppWidgetProvider. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderClass {
    Class<? extends SDKWidgetProvider> value();
}
