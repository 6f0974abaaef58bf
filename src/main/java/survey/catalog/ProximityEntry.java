package survey.catalog;

import survey.sphere.SphericalGeometry;
import survey.util.RaDecUtil;

/**
 * A <tt>ComparableEntry</tt> that supports comparison in terms of distance 
 * from (i.e., proximity to) the center of the detector. The distances are
 * calculated on spherical geometry; i.e., represent the geodesic distance.
 *
 * @see      USNOEntry
 */
public class ProximityEntry extends ComparableEntry {
    /**
     * A public no-argument constructor is required because RadiusSearch builds entries through
     * Class.newInstance.
     */
    public ProximityEntry(){ 
	super(0,0,0,0,0,0,0,0);
    }
    public ProximityEntry(double xCenter, double yCenter, double x, double y, double mag, double jmag, double hmag, double kmag) {
	
	super(xCenter,yCenter,x,y,mag,jmag,hmag,kmag);
    }
    public int compareTo(Object a) {
	if (! (a instanceof ProximityEntry))
	    throw new ClassCastException("ProximityEntry objects can only be compared among each other.");
	// Sorting with this puts the entry nearest the search center first.
	return Double.compare(Math.abs(geodesicDistanceToCenter()), Math.abs(((ProximityEntry)a).geodesicDistanceToCenter()));
    }

    /**
     * Degrees are converted to radians for the spherical distance, and the result is converted
     * back to degrees. The center is the one that query stored in each entry.
     */
    public double geodesicDistanceToCenter () {
	return 
	    RaDecUtil.deg(
				   SphericalGeometry.geodesicDistance(
									   RaDecUtil.rad(x),
									   RaDecUtil.rad(y),
									   RaDecUtil.rad(xCenter),
									   RaDecUtil.rad(yCenter)
									   )
						   );
    }
    
    public String toString() {
	return super.toString() + "\ndistance to detector center = " + 
	    geodesicDistanceToCenter() + " (?)";
    }
}
