package survey.catalog;

import survey.geom.DetectorFootprint;
import survey.util.RaDecUtil;

/**
 * Places the entries of a search on the detector, so that the offsets of
 * the stars from a point on it can be compared.
 */
public class GuideShiftSearch {
    /**
     * The entry's x on the detector in pixels, less detectorX. The entry is projected
     * gnomonically onto the tangent plane about its own search center (xCenter, yCenter).
     */
    public static double xOffset(DetectorFootprint footprint, double detectorX, double detectorY, DetectorProximityEntry entry) {
	double dRa = RaDecUtil.rad(entry.x - entry.xCenter);
	double dec = RaDecUtil.rad(entry.y);
	double decCenter = RaDecUtil.rad(entry.yCenter);
	double cosDistance = Math.sin(decCenter) * Math.sin(dec) + Math.cos(decCenter) * Math.cos(dec) * Math.cos(dRa);
	double xi = Math.cos(dec) * Math.sin(dRa) / cosDistance; // in radians
	return footprint.pixelX(RaDecUtil.deg(xi)) - detectorX;
    }
}
