/*
 * Runs RadiusSearch.query on tables served from memory and checks how rows become entries: which
 * optional columns are read, where magnitude comes from, which missing columns make it refuse the
 * table, and that entries of different kinds refuse comparison. The assertions index the result in
 * row order.
 */
package survey.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import jsky.catalog.Catalog;
import jsky.catalog.FieldDesc;
import jsky.catalog.TableQueryResult;
import jsky.coords.CoordinateRadius;
import jsky.coords.WorldCoords;

import org.junit.Test;

/**
 * The rules that RadiusSearch.query applies to the table that a catalog returns.
 */
public class QueryRulesTest {
    /**
     * A catalog that returns the given rows; the columns "id", "RA" and "DEC" are the id, RA and
     * Dec columns.
     */
    static Catalog catalog(String[] names, Object[]... rows) {
	FieldDesc[] columns = new FieldDesc[names.length];
	for (int i = 0; i < names.length; i++)
	    columns[i] = new FieldDesc(names[i], names[i].equals("id"), names[i].equals("RA"), names[i].equals("DEC"));
	TableQueryResult table = new TableQueryResult(columns, Arrays.asList(rows));
	// The lambda implements Catalog's one method and ignores the query arguments, so every query
	// gets the same whole table back.
	return queryArgs -> table;
    }

    static ComparableEntry[] query(Catalog catalog) throws Exception {
	// The circle is centered at RA 150 and Dec +20 degrees with a 5 arcminute radius; the rows'
	// 10:00:00 and +20:00:00 are that same point, since 10 hours are 150 degrees.
	return RadiusSearch.query(catalog, new CoordinateRadius(new WorldCoords(150, 20), 5), MagnitudeEntry.class);
    }

    @Test
    public void optionalColumnsAreReadOnlyFromDoubles() throws Exception {
	// RA and DEC come first, r_mag supplies the magnitude, and the rest are optional columns that
	// the assertions below map to entry fields.
	String[] names = {"RA", "DEC", "r_mag", "epoch", "pmRA", "pmDE", "pmRAerr", "pmDEerr",
			  "e", "c", "type", "double", "2massid", "nu1", "clbl", "leda"};
	Object[] doubles = {"10:00:00", "+20:00:00", 12.0, 2010.5, 1.5, -2.5, 0.5, 0.7,
			    0.3, 3.0, 1.0, 2.0, 12345.0, 4.0, 5.0, 6.0};
	// The second row fills the optional columns with text, so each optional field must fall back
	// to its NOTSET constant.
	Object[] texts = new Object[names.length];
	Arrays.fill(texts, "x");
	texts[0] = "10:00:00";
	texts[1] = "+20:00:00";
	// The third row differs from the second only in a double of 95 under "e", which gives
	// GSC2_ELLIPTICITY_NONE instead of the value.
	Object[] oddEccentricity = texts.clone();
	oddEccentricity[8] = 95.0;
	ComparableEntry[] e = query(catalog(names, doubles, texts, oddEccentricity));

	assertEquals(2010.5, e[0].epoch, 0);
	assertEquals(1.5, e[0].raPm, 0);
	assertEquals(-2.5, e[0].decPm, 0);
	assertEquals(0.5, e[0].raPmErr, 0);
	assertEquals(0.7, e[0].decPmErr, 0);
	assertEquals(0.3, e[0].eccentricity, 0);
	// Integer fields take the double's value, so 3.0 under "c" gives 3 and 12345.0 gives twomassid
	// 12345.
	assertEquals(3, e[0].classification);
	assertEquals(1, e[0].type);
	assertEquals(2, e[0].dsf);
	assertEquals(12345, e[0].twomassid);
	assertEquals(4, e[0].nu1);
	assertEquals(5, e[0].clbl);
	assertEquals(6, e[0].leda);

	assertEquals(ComparableEntry.EPOCH_NOTSET, e[1].epoch, 0);
	assertEquals(ComparableEntry.PM_RA_NOTSET, e[1].raPm, 0);
	assertEquals(ComparableEntry.PM_DEC_NOTSET, e[1].decPm, 0);
	assertEquals(ComparableEntry.PMERR_RA_NOTSET, e[1].raPmErr, 0);
	assertEquals(ComparableEntry.PMERR_DEC_NOTSET, e[1].decPmErr, 0);
	assertEquals(ComparableEntry.GSC2_ELLIPTICITY_NOTSET, e[1].eccentricity, 0);
	assertEquals(ComparableEntry.GSC2_CLASSIFICATION_NOTSET, e[1].classification);
	assertEquals(ComparableEntry.UCAC3_TYPE_NOTSET, e[1].type);
	assertEquals(ComparableEntry.UCAC3_DSF_NOTSET, e[1].dsf);
	assertEquals(ComparableEntry.UCAC3_TWOMASSID_NOTSET, e[1].twomassid);
	assertEquals(ComparableEntry.UCAC3_NU1_NOTSET, e[1].nu1);
	assertEquals(ComparableEntry.UCAC3_CLBL_NOTSET, e[1].clbl);
	assertEquals(ComparableEntry.UCAC3_LEDA_NOTSET, e[1].leda);

	assertEquals(ComparableEntry.GSC2_ELLIPTICITY_NONE, e[2].eccentricity, 0);
    }

    @Test(timeout = 10000)
    public void magnitudeComesFromJHAndKOrTheCatalogOrIs99point9WhenUnreadable() throws Exception {
	ComparableEntry[] jhk = query(catalog(new String[] {"RA", "DEC", "Jmag", "Hmag", "Kmag"},
					      new Object[] {"10:00:00", "+20:00:00", 12.0, 11.0, 10.8},
					      new Object[] {"10:00:00", "+20:00:00", 12.0, 11.0, 11.0},
					      new Object[] {"10:00:00", "+20:00:00", 12.0, Double.NaN, 11.0}));
	// J and H match in both rows; K of 10.8 gives 14.0458 and K of 11 gives 13.634, so the result
	// follows the colours, not one band.
	assertEquals(14.0458, jhk[0].mag, 1e-9);
	assertEquals(13.634, jhk[1].mag, 1e-9);
	// every column tried gives the 99.99 of an H-K that is not a number
	assertEquals(99.99, jhk[2].mag, 0);

	ComparableEntry[] other = query(catalog(new String[] {"RA", "DEC", "r_mag"},
						new Object[] {"10:00:00", "+20:00:00", 12.0},
						new Object[] {"10:00:00", "+20:00:00", "--"}));
	// Without J, H and K columns, r_mag is taken as it is, and text that is not a number gives
	// 99.9, not 99.99.
	assertEquals(12.0, other[0].mag, 0);
	assertEquals(99.9, other[1].mag, 0);
    }

    @Test
    public void aTableWithoutRaDecOrMagnitudeColumnIsRefused() {
	// Each table leaves out one required column, and the exact message names which.
	Object[] row = {"10:00:00", "+20:00:00"};
	assertEquals("Could not find RA column in query result table.",
		     assertThrows(Exception.class, () -> query(catalog(new String[] {"DEC", "r_mag"}, row))).getMessage());
	assertEquals("Could not find Dec column in query result table.",
		     assertThrows(Exception.class, () -> query(catalog(new String[] {"RA", "r_mag"}, row))).getMessage());
	assertEquals("Could not find magnitude column in query result table.",
		     assertThrows(Exception.class, () -> query(catalog(new String[] {"RA", "DEC"}, row))).getMessage());
    }

    @Test
    public void entriesOfAnotherTypeAreNotCompared() {
	// Comparing entries of different kinds throws ClassCastException in each pair tried.
	assertThrows(ClassCastException.class, () -> new MagnitudeEntry().compareTo(new ProximityEntry()));
	assertThrows(ClassCastException.class, () -> new ProximityEntry().compareTo(new MagnitudeEntry()));
	assertThrows(ClassCastException.class, () -> new DetectorProximityEntry().compareTo(new ProximityEntry()));
    }
}
