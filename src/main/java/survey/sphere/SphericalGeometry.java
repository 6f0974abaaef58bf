package survey.sphere;

/**
 * Geometry on the unit sphere; all angles are in radians.
 */
public class SphericalGeometry {
    /**
     * The great-circle angle between two positions, by the haversine formula,
     * which stays accurate at small angles.
     */
    public static double geodesicDistance(double ra1, double dec1, double ra2, double dec2) {
	double sinHalfDec = Math.sin((dec2 - dec1) / 2);
	double sinHalfRa = Math.sin((ra2 - ra1) / 2);
	double haversine = sinHalfDec * sinHalfDec + Math.cos(dec1) * Math.cos(dec2) * sinHalfRa * sinHalfRa;
	return 2 * Math.asin(Math.sqrt(Math.min(1, haversine)));
    }
}
