/*
 * Holds the latest battery broadcast's values as display strings, except status, which is kept as
 * a raw int.
 */
package unnamed;

import java.text.DecimalFormat;

/** The last battery broadcast as the system panels show it; level is the percentage as text ("0" until one arrives). */
public class BatteryInfo {

    /** One decimal: volts from millivolts, degrees from tenths. */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    public String technology;
    public String level = "0";
    public String voltage;
    public String temperature;
    /**
     * Stays 0 until a broadcast sets it, like level's "0".
     */
    public int status;
}
