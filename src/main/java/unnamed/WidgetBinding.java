/*
 * Runtime retention lets code read a widget class's page by reflection. value must name a
 * WidgetFragmentBase subclass.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The design page of a widget class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WidgetBinding {
    Class<? extends WidgetFragmentBase> value();
}
