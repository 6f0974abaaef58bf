package survey.util;

/**
 * Conversions between the degrees that positions are kept in and the
 * radians that trigonometry takes.
 */
public class RaDecUtil {
    public static double rad(double degrees) {
	return Math.toRadians(degrees);
    }
    public static double deg(double radians) {
	return Math.toDegrees(radians);
    }
}
