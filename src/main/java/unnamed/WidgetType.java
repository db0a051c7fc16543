/*
 * Each catalogue entry reports the class it stands for, typed loosely as Class<?>.
 */
package unnamed;

/** One entry of the widget catalogue. */
public interface WidgetType {
    Class<?> getWidgetClass();
}
