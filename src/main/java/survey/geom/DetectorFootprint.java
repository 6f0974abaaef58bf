package survey.geom;

/**
 * The footprint of a detector on the sky: its pixel scale and the pixel x
 * at which the search center falls.
 */
public class DetectorFootprint {
    private final double pixelScale; // arcsec per pixel
    private final double centerX; // in pixels

    public DetectorFootprint(double pixelScale, double centerX) {
	this.pixelScale = pixelScale;
	this.centerX = centerX;
    }

    /**
     * The pixel x of a point that lies xi degrees from the search center along RA.
     */
    public double pixelX(double xi) {
	return centerX + xi * 3600. / pixelScale;
    }
}
