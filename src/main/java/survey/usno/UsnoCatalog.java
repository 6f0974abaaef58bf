package survey.usno;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jsky.catalog.BasicQueryArgs;
import jsky.catalog.Catalog;
import jsky.catalog.FieldDesc;
import jsky.catalog.TableQueryResult;
import jsky.coords.DMS;
import jsky.coords.HMS;

import survey.sphere.SphericalGeometry;
import survey.util.RaDecUtil;

/**
 * The USNO-A2.0 catalog, read from its zone files in the directory that the
 * system property USNO_DIR names. Each of the 24 zones covers 7.5 degrees of
 * south polar distance (SPD = Dec + 90) in a file zoneXXXX.cat, XXXX being ten
 * times the SPD of its lower edge. A star is three big-endian ints: RA and SPD
 * in 0.01 arcsec, and a magnitude word whose last three digits are the red
 * magnitude times ten and the three before them the blue one (its sign is a
 * flag).
 */
public class UsnoCatalog implements Catalog {
    private static final FieldDesc[] COLUMNS = {
	new FieldDesc("id", true, false, false),
	new FieldDesc("RA", false, true, false),
	new FieldDesc("DEC", false, false, true),
	new FieldDesc("r_mag", false, false, false),
	new FieldDesc("b_mag", false, false, false),
    };
    private static final double ZONE_WIDTH = 7.5; // in degrees
    private static final double UNITS_PER_DEGREE = 360000.; // 0.01 arcsec

    /**
     * The stars within the region's radius (in arcminutes) of its center, at
     * most the query's max rows; only the zones that the region touches are read.
     */
    public TableQueryResult query(BasicQueryArgs queryArgs) throws IOException {
	double ra = queryArgs.getRegion().getCenterPosition().getX();
	double dec = queryArgs.getRegion().getCenterPosition().getY();
	double radius = queryArgs.getRegion().getMaxRadius() / 60.; // in degrees
	int firstZone = (int)Math.max(0, Math.floor((dec - radius + 90) / ZONE_WIDTH));
	int lastZone = (int)Math.min(23, Math.floor((dec + radius + 90) / ZONE_WIDTH));
	double raRad = RaDecUtil.rad(ra);
	double decRad = RaDecUtil.rad(dec);
	List<Object[]> rows = new ArrayList<>();
	for (int zone = firstZone; zone <= lastZone && rows.size() < queryArgs.getMaxRows(); zone++) {
	    String zoneName = String.format("%04d", zone * 75);
	    File file = new File(System.getProperty("USNO_DIR"), "zone" + zoneName + ".cat");
	    try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
		long records = file.length() / 12; // three ints a star
		for (int record = 1; record <= records && rows.size() < queryArgs.getMaxRows(); record++) {
		    double starRa = in.readInt() / UNITS_PER_DEGREE;
		    double starDec = in.readInt() / UNITS_PER_DEGREE - 90;
		    int magnitudes = Math.abs(in.readInt());
		    double distance = RaDecUtil.deg(SphericalGeometry.geodesicDistance(
			raRad, decRad, RaDecUtil.rad(starRa), RaDecUtil.rad(starDec)));
		    if (distance > radius) continue;
		    HMS raText = new HMS();
		    raText.setVal(starRa / 15.);
		    DMS decText = new DMS();
		    decText.setVal(starDec);
		    rows.add(new Object[] {
			String.format("%s-%08d", zoneName, record), raText.toString(), decText.toString(),
			Double.valueOf(magnitudes % 1000 / 10.), Double.valueOf(magnitudes / 1000 % 1000 / 10.) });
		}
	    }
	}
	return new TableQueryResult(COLUMNS, rows);
    }

    public String toString() {
	return "USNO-A2.0";
    }
}
