/*
 * Holds one catalog star: its position, magnitudes and catalog-specific flags, with sentinel
 * constants marking fields a catalog did not supply. The inherited x and y are RA and Dec in
 * degrees, and xCenter and yCenter hold the center of the search that found the entry. Subclasses
 * supply compareTo, so an array of entries can be sorted by their own rule, such as distance from
 * that center. toShortString and toString show RA in hours and Dec in degrees.
 */
package survey.catalog;

import jsky.coords.DMS;
import jsky.coords.HMS;

import survey.util.Position;

/**
 * A table entity with generalized attributes, such as position and magnitude.
 * Subclasses implement comparison, which is used by <tt>AstrometricCatalog</tt> 
 * an others to compare two entries to each other (e.g., to obtain the
 * brightest stars in a field).
 *
 * @see      USNOEntry
 */
public abstract class ComparableEntry extends Position implements Comparable {
    /**
     * Unset proper-motion values and their errors use -999, while an unset epoch falls back to
     * 2000 rather than to a sentinel.
     */
    public static final double PM_RA_NOTSET = -999;
    public static final double PMERR_RA_NOTSET = -999;
    public static final double PM_DEC_NOTSET = -999;
    public static final double PMERR_DEC_NOTSET = -999;
    public static final double EPOCH_NOTSET = 2000;
    public static final int UCAC3_TYPE_NOTSET = -999;
    public static final int UCAC3_TYPE_GOODSTAR  = 0;
    public static final int UCAC3_TYPE_GOODSTAR_COPIED = 1;
    public static final int UCAC3_DSF_NOTSET = -999;
    public static final int UCAC3_DSF_SINGLESTAR  = 0;
    public static final int UCAC3_TWOMASSID_NOTSET  = -999;
    public static final int UCAC3_NU1_NOTSET = -999;
    public static final int UCAC3_CLBL_NOTSET = -999;
    public static final int UCAC3_LEDA_NOTSET = -999;
    public static final int GSC2_CLASSIFICATION_NOTSET = -999;
    public static final int GSC2_CLASSIFICATION_NONE = -1;
    public static final int GSC2_CLASSIFICATION_STAR = 0;
    public static final int GSC2_CLASSIFICATION_GALAXY = 1;
    public static final int GSC2_CLASSIFICATION_BLEND = 2;
    public static final int GSC2_CLASSIFICATION_NON_STAR = 3;
    public static final int GSC2_CLASSIFICATION_UNCLASSIFIED = 4;
    public static final int GSC2_CLASSIFICATION_DEFECT = 5;
    public static final double GSC2_ELLIPTICITY_NOTSET = -999;
    /**
     * The query code puts this zero into eccentricity when a catalog value exceeds 90 in
     * magnitude.
     */
    public static final double GSC2_ELLIPTICITY_NONE = 0.0;
    public double eccentricity = GSC2_ELLIPTICITY_NOTSET;
    public int classification = GSC2_CLASSIFICATION_NOTSET; 
    /**
     * Every entry from one query gets the same center, which proximity subclasses measure their
     * distances from.
     */
    public double xCenter; // in degrees
    public double yCenter; // in degrees
    public double mag;
    public double Jmag;
    public double Hmag;
    public double Kmag;
    public double epoch=EPOCH_NOTSET; 
    public double raPm=PM_RA_NOTSET; 
    public double raPmErr=PMERR_RA_NOTSET; 
    public double decPm=PM_DEC_NOTSET; 
    public double decPmErr=PMERR_DEC_NOTSET;
    public int twomassid=UCAC3_TWOMASSID_NOTSET;
    public int dsf=UCAC3_DSF_NOTSET;
    public int type=UCAC3_TYPE_NOTSET;
    public int nu1=UCAC3_NU1_NOTSET;
    public int clbl=UCAC3_CLBL_NOTSET;
    public int leda=UCAC3_LEDA_NOTSET;
    public String comments="";       // Comment at entry .. not tested yet.
    public String detectorID = null; // detectorID .. "-1" if not inside the range
    public boolean inRange=false;
    public boolean valid=false;
    public ComparableEntry(double xCenter, double yCenter, double x, double y, double mag, double jmag, double hmag, double kmag) {
	this.xCenter = xCenter;
	this.yCenter = yCenter;
	this.x = x;
	this.y = y;
	this.mag = mag;
    }
    public abstract int compareTo(Object a);
    public String toShortString() {
	HMS e = new HMS();
	DMS n = new DMS();
	// RA is divided by 15 because HMS takes hours; an x of 150 degrees prints as 10h.
	e.setVal(this.x / 15.);
	n.setVal(this.y);
	// info is inherited and holds the catalog ID when the result table has an ID column.
	return info + ", " + e + ", " + n;
    }
    public String toString() {
	HMS e = new HMS();
	DMS n = new DMS();
	StringBuffer s = new StringBuffer();
	e.setVal(this.x / 15.);
	n.setVal(this.y);
	s.append(info + ", " + e + ", " + n);
	// The two formatter objects are reused for the center once the entry's own position has been
	// appended.
	e.setVal(this.xCenter / 15.);
	n.setVal(this.yCenter);
	s.append("\n Detector center: " + e + ", " +n);
	s.append("\n epoch="+epoch+", raPm="+raPm+", decPm="+decPm+
					   ", raPmErr="+raPmErr+", decPmErr="+decPmErr+
	"\n mag="+mag+
	"\n eccentricity="+eccentricity+", classification="+classification+
	"\n type="+type+", dsf="+dsf+", twomassid="+twomassid+
	", nu1="+nu1+", clbl="+clbl+", leda="+leda+
					   "\n comments="+comments
	);
	return s.toString();
    }
}
