/*
 * Runtime-kept catalogue metadata on a widget class. A class that declares only widgetId,
 * searchId, widgetName and widgetDescription previews at 2x2 cells, needs the preview size (0 in
 * needWidth/needHeight), may be resized both ways, has no tags and is listed.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Catalogue entry of a widget class: AppWidgetCenter finds a class by widgetId. Sizes are in home-screen cells;
 * needWidth/needHeight 0 mean "the same as the preview".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WidgetInfo3 {
    int widgetId();

    int searchId();

    String widgetName();

    String widgetDescription();

    int previewWidth() default 2;

    int previewHeight() default 2;

    int needWidth() default 0;

    int needHeight() default 0;

    boolean canHorResize() default true;

    boolean canVerResize() default true;

    String[] tags() default {};

    /** false = hidden from the catalogue; placed instances keep working. */
    boolean enable() default true;
}
