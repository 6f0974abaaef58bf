package survey.catalog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import jsky.coords.CoordinateRadius;
import jsky.coords.WorldCoords;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import survey.geom.DetectorFootprint;
import survey.usno.UsnoCatalog;

/**
 * The search through the USNO catalog, on a zone file written here, and the sorting and
 * printing of the entries found.
 */
public class RadiusSearchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Records 1 to 5 of zone1050.cat, at Dec +20 (record 5 at +20.1), not in RA order.
     */
    @Before
    public void writeZone() throws IOException {
	double[][] stars = {{150.2, 20}, {0.05, 20}, {150.01, 20}, {359.9, 20}, {150, 20.1}};
	try (DataOutputStream out = new DataOutputStream(new FileOutputStream(folder.newFile("zone1050.cat")))) {
	    for (double[] star : stars) {
		out.writeInt((int)Math.round(star[0] * 360000));
		out.writeInt((int)Math.round((star[1] + 90) * 360000));
		out.writeInt(-142129);
	    }
	}
	System.setProperty("USNO_DIR", folder.getRoot().getPath());
    }

    private static ComparableEntry[] search(double ra, double radius, Class entryType) throws Exception {
	return RadiusSearch.query(new UsnoCatalog(), new CoordinateRadius(new WorldCoords(ra, 20), radius), entryType);
    }

    private static String[] ids(ComparableEntry[] entries) {
	return Arrays.stream(entries).map(e -> e.info).toArray(String[]::new);
    }

    @Test
    public void findsTheStarsWithinTheRadius() throws Exception {
	ComparableEntry[] e = search(150, 5, MagnitudeEntry.class);
	assertArrayEquals(new String[] {"1050-00000003"}, ids(e));
	assertEquals(150.01, e[0].x, 1e-5);
	assertEquals(20, e[0].y, 1e-5);
	assertEquals(150, e[0].xCenter, 0);
	assertEquals(20, e[0].yCenter, 0);
	assertEquals(12.9, e[0].mag, 1e-9);

	// Around a negative RA, stars on both sides of 0h are found. The center and the star west
	// of 0h are shifted back by 360 degrees; the star east of it keeps its RA.
	e = search(-0.2, 15, MagnitudeEntry.class);
	assertArrayEquals(new String[] {"1050-00000002", "1050-00000004"}, ids(e));
	assertEquals(0.05, e[0].x, 1e-5);
	assertEquals(-0.1, e[1].x, 1e-5);
	assertEquals(-0.2, e[1].xCenter, 1e-9);
    }

    @Test
    public void magnitudeEntriesSortBrightestFirst() throws Exception {
	ComparableEntry[] e = QueryRulesTest.query(QueryRulesTest.catalog(
	    new String[] {"id", "RA", "DEC", "Jmag"},
	    new Object[] {"a", "10:00:00", "+20:00:00", 14.0},
	    new Object[] {"b", "10:00:00", "+20:00:00", 10.0},
	    new Object[] {"c", "10:00:00", "+20:00:00", 12.0}));
	Arrays.sort(e);
	assertArrayEquals(new String[] {"b", "c", "a"}, ids(e));
    }

    @Test
    public void proximityEntriesSortNearestFirst() throws Exception {
	ComparableEntry[] e = search(150, 15, ProximityEntry.class);
	Arrays.sort(e);
	assertArrayEquals(new String[] {"1050-00000003", "1050-00000005", "1050-00000001"}, ids(e));
	// 0.2 degrees of RA at Dec +20 span 0.18794 degrees of great circle
	assertEquals(0.18794, ((ProximityEntry)e[2]).geodesicDistanceToCenter(), 1e-5);
    }

    @Test
    public void detectorProximityEntriesSortByXOffsetOnceAFootprintIsSet() throws Exception {
	ComparableEntry[] e = search(150, 15, DetectorProximityEntry.class);
	assertThrows(IllegalStateException.class, () -> Arrays.sort(e));

	// 0.5 arcsec per pixel, the search center at pixel 1000
	DetectorProximityEntry.setFootprint(new DetectorFootprint(0.5, 1000), 1000, 1000);
	Arrays.sort(e);
	assertArrayEquals(new String[] {"1050-00000005", "1050-00000003", "1050-00000001"}, ids(e));
	// 0.01 degrees of RA at Dec +20 are 33.83 arcsec on the sky
	assertEquals(67.66, ((DetectorProximityEntry)e[1]).xOffset(), 0.01);
    }

    @Test
    public void shortStringGivesIdAndSexagesimalPosition() throws Exception {
	assertEquals("1050-00000003, 10:00:02.400, 20:00:00.00", search(150, 5, MagnitudeEntry.class)[0].toShortString());
    }
}
