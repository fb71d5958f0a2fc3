/*
 * Formats doubles as fixed-point text, two decimals by default, using String.format's default
 * locale.
 */
package unnamed;

public class DecimalUtil {
    private final static int DEFAULT_DECIMALS = 2;

    public static String formatDouble(double val) {
        return formatDouble(val, DEFAULT_DECIMALS);
    }

    public static String formatDouble(double val, int decimals) {
        return String.format("%." + decimals + "f", val);
    }
}
