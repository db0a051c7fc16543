/*
 * Kept at runtime and allowed only on types, so a provider's BaseClockWidget subclass can be read
 * by reflection.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a provider: the widget class every slot of that provider shows. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WidgetClass {
    Class<? extends BaseClockWidget> value();
}
