package survey.catalog;

/**
 * A <tt>ComparableEntry</tt> that supports comparison in terms of magnitude,
 * so that sorting puts the brightest entry first.
 *
 * @see      USNOEntry
 */
public class MagnitudeEntry extends ComparableEntry {
    /**
     * A public no-argument constructor is required because RadiusSearch builds entries through
     * Class.newInstance.
     */
    public MagnitudeEntry(){ 
	super(0,0,0,0,0,0,0,0);
    }
    public int compareTo(Object a) {
	if (! (a instanceof MagnitudeEntry))
	    throw new ClassCastException("MagnitudeEntry objects can only be compared among each other.");
	return Double.compare(mag, ((MagnitudeEntry)a).mag);
    }
}
