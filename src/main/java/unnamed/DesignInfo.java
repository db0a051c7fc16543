/*
 * Plain mutable holder with public fields and no logic or checks.
 */
package unnamed;

/** A design with its preview instance (widget). */
public class DesignInfo {
    public String serialId;
    public WidgetDescriptor descriptor;
    public BaseClockWidget widget;
    public boolean isExtra;
}
