package survey.catalog;

import survey.geom.DetectorFootprint;

/**
 * A <tt>ComparableEntry</tt> that is being used in the context of a 
 * <tt>DetectorFootprint</tt>. Distances between objects in this class can be
 * calculated from distances between point sources and the <tt>DetectorFootprint</tt>
 * on the detector plane, so that distances between star-to-be-moved and gaps
 * can be compared (both in known magnitude).
 * The class contains consturctor and there are static methods to access them.
 *
 * @see      USNOEntry
 */
public class DetectorProximityEntry extends ComparableEntry  {
    /**
     * The footprint and detector coordinates are static, so one setFootprint call applies to every
     * instance. All entries are measured against whatever was set last.
     */
    private static DetectorFootprint _detectorFootprint = null;
    // if the above detectorFootprint is null, you can get an illegalstatexcept...
    private static double _detectorX;
    private static double _detectorY;
    
    /**
     * A public no-argument constructor is required because RadiusSearch builds entries through
     * Class.newInstance.
     */
    public DetectorProximityEntry(){ 
	super(0,0,0,0,0,0,0,0);
    }

    /**
     * Static method to set the detectorFootprint that this class is handling
     * @param dFP the detectorfootprint that is to be passed on to this method
     */
    public static void setFootprint(DetectorFootprint dFP, double dX, double dY) {
	_detectorFootprint = dFP;
	_detectorX = dX;
	_detectorY = dY;
    }
    
    // Returns the x pixel offset from the star-to-be-moved
    public double xOffset() {
	 // Until setFootprint has supplied a footprint, the offset cannot be computed and this throws.
	 if (_detectorFootprint == null) {
	     throw new IllegalStateException("DetectorProximityEntry.xOffset() cannot be calculated: DetectorFootprint has not been set.");
	 }
	 
	 return GuideShiftSearch.xOffset(_detectorFootprint, _detectorX, _detectorY, this);
    }
    
    /**
     * Orders entries by ascending x offset. Both sides call xOffset, so sorting before
     * setFootprint throws IllegalStateException.
     */
    public int compareTo(Object a) {
	if (! (a instanceof DetectorProximityEntry))
	    throw new ClassCastException("ProximityEntry objects can only be compared among each other.");
	return Double.compare(xOffset(), ((DetectorProximityEntry)a).xOffset());
    }
    
    /**
     * Printing also needs the footprint, because the offset is computed here.
     */
    public String toString() {
	return super.toString() + "\nx offset=" + xOffset();
    }
}
