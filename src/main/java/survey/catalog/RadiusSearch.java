package survey.catalog;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Vector;

import jsky.catalog.BasicQueryArgs;
import jsky.catalog.Catalog;
import jsky.catalog.FieldDesc;
import jsky.catalog.TableQueryResult;
import jsky.catalog.skycat.SkycatConfigFile;
import jsky.coords.CoordinateRadius;
import jsky.coords.DMS;
import jsky.coords.HMS;
import jsky.coords.WorldCoords;
import jsky.util.gui.ProgressException;

import survey.usno.UsnoCatalog;
import survey.util.SurveyDefCfg;

/**
 * Searches a <tt>Catalog</tt> for entries centered at a point with a 
 * specified radius. Returns all such entries as an array of generalized 
 * <tt>ComparableEntry</tt> type objects.
 *
 * @see      USNOEntry
 * @see      Catalog
 */
public class RadiusSearch {
    
    /**
     * A field with more sources than this returns only this many rows.
     */
    public static final int QUERY_ARGS_MAX_ROWS      = 10000;
    private static final int INDEX_NOT_SET  = -1;
    /**
     * These names are matched first and in this order, so they come first in the magnitude column
     * list. Any other name containing "mag" is appended after them.
     */
    private static String[] MAGNITUDE_COLUMNS = {"MAG1", "MAG2", "Fmag", "Vmag", "Nmag", "Jmag", "r_mag", "b_mag", "mag", "R_mag", "B_mag", "R1mag", "R2mag", };
    
    /**
     * entryType must be a ComparableEntry subclass with a public no-argument constructor. One
     * entry is created per table row, and an empty table gives an empty array. Throws if no RA,
     * Dec or magnitude column is found.
     */
    public static ComparableEntry[] query(Catalog catalog, CoordinateRadius arg, Class entryType) throws ProgressException, Exception {
	
	CoordinateRadius chosenArg = arg;
	                   
	int xWrapShift = 0; // will be used if -360deg has to be added temporarily
	// A negative RA center is shifted by +360 before querying (-10 becomes 350). xWrapShift
	// records this so each result can be shifted back.
	if( arg.getCenterPosition().getX()<0 ) { //wrapped coordinate
	    chosenArg = new CoordinateRadius(
		new WorldCoords(
		    arg.getCenterPosition().getX()+360.0, 
		    arg.getCenterPosition().getY()),
		arg.getMaxRadius());
	    xWrapShift = 1; // there's a shift; important for later. 
	}
	
	BasicQueryArgs qargs = new BasicQueryArgs(catalog);
	qargs.setRegion(chosenArg);
	
	// Limits the number of rows returned by the query.
	qargs.setMaxRows(QUERY_ARGS_MAX_ROWS);  

	// calls the catalog query ...
	TableQueryResult table = catalog.query(qargs);

	int idColumn = INDEX_NOT_SET;
	int xColumn = INDEX_NOT_SET;
	int yColumn = INDEX_NOT_SET;
	int epochColumn = INDEX_NOT_SET;
	int raPmColumn = INDEX_NOT_SET;
	int decPmColumn = INDEX_NOT_SET;
	int raPmErrColumn = INDEX_NOT_SET;
	int decPmErrColumn = INDEX_NOT_SET;
	int eColumn = INDEX_NOT_SET;
	int cColumn = INDEX_NOT_SET;
	int dbColumn = INDEX_NOT_SET;
	int otColumn = INDEX_NOT_SET;
	int twomassColumn = INDEX_NOT_SET;
	int nu1Column  = INDEX_NOT_SET;
	int clblColumn = INDEX_NOT_SET;
	int ledaColumn = INDEX_NOT_SET;
	int jmagColumn=INDEX_NOT_SET;
	int hmagColumn=INDEX_NOT_SET;
	int kmagColumn=INDEX_NOT_SET;
	// Coefficients for deriving mag from J, H and K. The jr, hr, kr set applies when H-K exceeds
	// hk, and the j, h, k set otherwise.
	double j=1.175;
	double h=0.;
	double k=0.459;
	double hk=0.15;
	double jr=1.175;
	double hr=3.529;
	double kr=-0.07;
	
	Vector magnitudeColumns = new Vector();
	// Find the column indices by inspecting the table header.
	for( int col = 0; col < table.getColumnCount(); col++ ) {
	    FieldDesc tempFieldDesc = table.getColumnDesc(col); // the table class jsky.catalog.TableQueryResult
	    if( tempFieldDesc.isId() ) {
		idColumn = col;
	    }
	    if( tempFieldDesc.isRA() ) {
		xColumn = col;
	    }
	    if( tempFieldDesc.isDec() ) {
		yColumn = col;
	    }

	    if( tempFieldDesc.getName().toLowerCase().indexOf("epoch") != -1 ) {
		epochColumn = col;
	    }
	    // Matching is by substring. A name with "pm", "ra" and "err" is the RA error, and "de"
	    // selects Dec. A name containing both "ra" and "de" sets both indices.
	    if( tempFieldDesc.getName().toLowerCase().indexOf("pm") != -1 ) {
		if( tempFieldDesc.getName().toLowerCase().indexOf("ra") != -1 ) {
		    if( tempFieldDesc.getName().toLowerCase().indexOf("err") != -1 ) {
			raPmErrColumn = col;
		    }else{
			raPmColumn = col;
		    }
		}
		if( tempFieldDesc.getName().toLowerCase().indexOf("de") != -1 ) {
		    if( tempFieldDesc.getName().toLowerCase().indexOf("err") != -1 ) {
			decPmErrColumn = col;
		    }else{
			decPmColumn = col;
		    }
		}
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("e")) {
		eColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("c")) {
		cColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("double") || tempFieldDesc.getName().equalsIgnoreCase("db")) {
                    dbColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("type") || tempFieldDesc.getName().equalsIgnoreCase("ot")) {
                    otColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("2massid")) {
		twomassColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("nu1")) {
		nu1Column = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("clbl")) {
		clblColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("leda")) {
		ledaColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("Jmag")) {
                    jmagColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("Hmag")) {
                    hmagColumn = col;
	    }
	    if (tempFieldDesc.getName().equalsIgnoreCase("Kmag")) {
                    kmagColumn = col;
	    }
	}
	// Each list element is a one-element int[] holding a column index.
	for (int i = 0; i < MAGNITUDE_COLUMNS.length; i++) {
	    for ( int col = 0; col < table.getColumnCount(); col++) {
		if (table.getColumnDesc(col).getName().equalsIgnoreCase(MAGNITUDE_COLUMNS[i])) {
		    magnitudeColumns.add(new int[] {col});
		}
	    }
	}
	// This pass also adds columns already found above and any other name containing "mag", such as
	// Jmag, so a column can appear twice.
	for (int col = 0; col < table.getColumnCount(); col++) {
	    if (table.getColumnDesc(col).getName().toLowerCase().indexOf("mag") != -1) {
		magnitudeColumns.add(new int[] {col});
	    }
	}

	if( xColumn == INDEX_NOT_SET )
	    throw new Exception("Could not find RA column in query result table.");
	if( yColumn == INDEX_NOT_SET )
	    throw new Exception("Could not find Dec column in query result table.");
	if( magnitudeColumns.size() == 0 )
	    throw new Exception("Could not find magnitude column in query result table.");

	
	ComparableEntry[] returnEntries = new ComparableEntry[table.getRowCount()];

	// The center still carries the +360 shift at this point. It is undone per row below.
	double xCenter = chosenArg.getCenterPosition().getX(); //in degrees
	double yCenter = chosenArg.getCenterPosition().getY(); //in degrees
	
	// ******************************************************************
	// Part of the main loop. Get all the neccesary information from the
	// field and stuff it together.
	// ******************************************************************
	
	for (int row = 0; row < table.getRowCount(); row++ ) {
	    returnEntries[row] = (ComparableEntry)entryType.newInstance();

	    // ------------------------------------------------------------------------------------
	  
	    returnEntries[row].xCenter = xCenter;
	    returnEntries[row].yCenter = yCenter;
	    // Concatenating with "" turns any cell type into text for HMS and DMS. The RA parsed in
	    // hours is scaled by 15 to degrees.
	    returnEntries[row].x = new HMS("" + table.getValueAt(row, xColumn)).getVal() * 15.; // in degrees

	    returnEntries[row].y = new DMS("" + table.getValueAt(row, yColumn)).getVal(); // in degrees

	    // Without an ID column, info keeps whatever Position gives it.
	    if( idColumn != INDEX_NOT_SET ) { // 'real' catalog entry if ID found
		returnEntries[row].info = "" + table.getValueAt(row, idColumn);
	    }

	    if( epochColumn != INDEX_NOT_SET ) {
		// Optional columns are used only when the cell is a Double. Otherwise the field keeps its
		// NOTSET default and a message is printed.
		if (table.getValueAt(row, epochColumn) instanceof Double) {
		    returnEntries[row].epoch = ((Double)table.getValueAt(row, epochColumn)).doubleValue();
		} else {
		    System.out.println("Epoch value not of type Double  and is ignored.");
		}
	    }
	    if( raPmColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, raPmColumn) instanceof Double) {
		    returnEntries[row].raPm = ((Double)table.getValueAt(row, raPmColumn)).doubleValue();
		} else {
		    System.out.println("RA Proper motion related value has unexpected type and is ignored.");
		}
	    }
	    if( decPmColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, decPmColumn) instanceof Double) {
		    returnEntries[row].decPm = ((Double)table.getValueAt(row, decPmColumn)).doubleValue();
		} else {
		    System.out.println("Dec Proper motion related value has unexpected type and is ignored.");
		}
	    }
	    if( raPmErrColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, raPmErrColumn) instanceof Double) {
		    returnEntries[row].raPmErr = ((Double)table.getValueAt(row, raPmErrColumn)).doubleValue();
		} else {
		    System.out.println("RA Proper motion error related value has unexpected type and is ignored. Could be empty. "+returnEntries[row].raPmErr);
		}
	    }
	    if( decPmErrColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, decPmErrColumn) instanceof Double) {
		    returnEntries[row].decPmErr = ((Double)table.getValueAt(row, decPmErrColumn)).doubleValue();
		} else {
		    System.out.println("Dec Proper motion related value has unexpected type and is ignored. Could be empty. "+returnEntries[row].decPmErr);
		}
	    }
	    if( eColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, eColumn) instanceof Double) {
		    returnEntries[row].eccentricity = ((Double)table.getValueAt(row, eColumn)).doubleValue();
		    // It appears that for the new gsc240 "e" catalog, the eccentricity values can be weird, and even some char
		    if( Math.abs(returnEntries[row].eccentricity) > 90 )
			returnEntries[row].eccentricity=ComparableEntry.GSC2_ELLIPTICITY_NONE; // just set it to zero for now
		} else {
		    System.out.println("Eccentricity value has unexpected type and is ignored.");
		}
	    }
	    if( cColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, cColumn) instanceof Double) {
		    // Numeric codes arrive as Double and are truncated to int.
		    returnEntries[row].classification = (int)( ((Double)table.getValueAt(row, cColumn)).doubleValue() );
		} else {
		    System.out.println("Classification value has unexpected type and is ignored.");
		}
	    }
	    if( otColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, otColumn) instanceof Double) {
                        returnEntries[row].type = (int)( ((Double)table.getValueAt(row, otColumn)).doubleValue() );
		} else {
                        System.out.println("Type value has unexpected type and is ignored.");
		}
	    }
	    if( dbColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, dbColumn) instanceof Double) {
                        returnEntries[row].dsf = (int)( ((Double)table.getValueAt(row, dbColumn)).doubleValue() );
		} else {
                        System.out.println("Double Star Flag value has unexpected type and is ignored.");
		}
	    }
	    if( twomassColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, twomassColumn) instanceof Double) {
                        returnEntries[row].twomassid = (int)( ((Double)table.getValueAt(row, twomassColumn)).doubleValue() );
		} else {
                        System.out.println("2massid value has unexpected type and is ignored.");
		}
	    }
	    if( nu1Column != INDEX_NOT_SET ) {
		if (table.getValueAt(row, nu1Column) instanceof Double) {
                        returnEntries[row].nu1 = (int)( ((Double)table.getValueAt(row, nu1Column)).doubleValue() );
		} else {
                        System.out.println("nu1 value has unexpected type and is ignored.");
		}
	    }
	    if( clblColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, clblColumn) instanceof Double) {
                        returnEntries[row].clbl = (int)( ((Double)table.getValueAt(row, clblColumn)).doubleValue() );
		} else {
                        System.out.println("clbl value has unexpected type and is ignored.");
		}
	    }
	    if( ledaColumn != INDEX_NOT_SET ) {
		if (table.getValueAt(row, ledaColumn) instanceof Double) {
                        returnEntries[row].leda = (int)( ((Double)table.getValueAt(row, ledaColumn)).doubleValue() );
		} else {
                        System.out.println("leda value has unexpected type and is ignored.");
		}
	    }

	    // This reverses the shift made before the query, so 350 becomes -10 for both the center
	    // and an entry west of 0 degrees. An entry east of it, such as 0.5, keeps its RA.
	    if( xWrapShift!=0 ) { // undo the temporary shift of wrapped coordinates
		returnEntries[row].xCenter -= 360.0; // in degrees
		if( returnEntries[row].x - xCenter > -180.0 )
		    returnEntries[row].x -= 360.0;
	    }
	    
	    // Now, after all the other variables in a specific row
	    // have been stored, the magnitudes are treated.
	    // To be sure that the first best magnitude is received,
	    // the first found magnitude is used, unless it's 0.0 or
	    // it has an error. In that case the next is tried to be used.
	    // Especially searching for the Hmag searches in some instances
	    // in very strange columns, with weird values that would cause
	    // faulty magnitude of the stars insertion.
	    int magn = 0;
	    // Each pass parses the next magnitude column and, when the catalog has J, H and K columns,
	    // replaces that value with one derived from them. A parse failure is swallowed, and the
	    // next column is tried, as long as columns are left.
	    returnEntries[row].mag = 0.0;
	    while( magn < magnitudeColumns.size() &&
		    ( returnEntries[row].mag == 0.0 ||
		    Math.abs(returnEntries[row].mag) > 90.0 )) {
		try {
		    returnEntries[row].mag = Double.parseDouble("" + table.getValueAt(row, ((int[])magnitudeColumns.get(magn))[0]));
		    if ( jmagColumn != INDEX_NOT_SET ) {
			if (table.getValueAt(row, jmagColumn) instanceof Double) {
			    returnEntries[row].Jmag = ((Double)table.getValueAt(row, jmagColumn)).doubleValue();
			} else {
			    System.out.println("Jmag value has unexpected type and is ignored.");
			}
		    }
		    if ( hmagColumn != INDEX_NOT_SET ) {
			if (table.getValueAt(row, hmagColumn) instanceof Double) {
			    returnEntries[row].Hmag = ((Double)table.getValueAt(row, hmagColumn)).doubleValue();
			} else {
			    System.out.println("Hmag value has unexpected type and is ignored.");
			}
		    }
		    if ( kmagColumn != INDEX_NOT_SET ) {
			if (table.getValueAt(row, kmagColumn) instanceof Double) {
			    returnEntries[row].Kmag = ((Double)table.getValueAt(row, kmagColumn)).doubleValue();
			} else {
			    System.out.println("Kmag value has unexpected type and is ignored.");
			}
		    }
		    double bmag = 99.99;
		    // Worked example with J=12, H=11, K=10.8: H-K=0.2 > 0.15, so mag = 12 + 1.175*1.2 +
		    // 3.529*0.2 - 0.07 ≈ 14.05. With J=12 and H=K=11, the other branch gives 12 + 1.175*1
		    // + 0.459 = 13.634. Without J, H and K columns, the catalog magnitude is kept.
		    if((returnEntries[row].Hmag-returnEntries[row].Kmag) > hk) {
			bmag = returnEntries[row].Jmag + jr*(returnEntries[row].Jmag-returnEntries[row].Kmag) + hr*(returnEntries[row].Hmag-returnEntries[row].Kmag) + kr;
		    }else if ((returnEntries[row].Hmag-returnEntries[row].Kmag) <= hk) {
			bmag = returnEntries[row].Jmag + j*(returnEntries[row].Jmag-returnEntries[row].Kmag) + h*(returnEntries[row].Hmag-returnEntries[row].Kmag) + k;
		    }else{
			bmag = 99.99; // << not exactly clear what to do ... keep it bright I guess
		    }
		    if( jmagColumn != INDEX_NOT_SET && hmagColumn != INDEX_NOT_SET && kmagColumn != INDEX_NOT_SET )
			returnEntries[row].mag = bmag;
		} catch (Exception e) { /* doesn't really do anything.*/ }
		magn++;
	    }	    

	    // A zero or negative magnitude is replaced by 99.9.
	    if ( returnEntries[row].mag <= 0.0 ) {
		returnEntries[row].mag = 99.9; /* better than 0 */
	    }
	}
	return returnEntries;
    }


    /**
     * Takes args RA (hours), Dec and radius, then reads a catalog number from standard input.
     * Results are printed as MagnitudeEntry objects.
     */
    public static void main(String[] args){
	try{
	    // USNO_DIR is copied from the survey configuration into a system property before the USNO
	    // catalog is created and registered.
	    System.setProperty("USNO_DIR", SurveyDefCfg.getProperty("USNO_DIR"));

	    SkycatConfigFile.getConfigFile().addCatalog(new UsnoCatalog());

	    for(int i=0;i<SkycatConfigFile.getConfigFile().getNumCatalogs();i++){
		System.out.println(i+": "+SkycatConfigFile.getConfigFile().getCatalog(i));
	    }
	    System.out.print("Select a catalog number: ");
	    int catalogNumber=Integer.parseInt((new LineNumberReader(new InputStreamReader(System.in))).readLine());
	    Catalog c=SkycatConfigFile.getConfigFile().getCatalog(catalogNumber);
	    System.out.println("\nUsing catalog "+catalogNumber+": "+c+"\n");
	    // args[2] is passed unchanged as the search radius.
	    ComparableEntry[] e=query(c, new CoordinateRadius(new WorldCoords(new HMS(args[0]).getVal() * 15., new DMS(args[1]).getVal()), Double.parseDouble(args[2])), MagnitudeEntry.class);
	    for(int i=0;i<e.length;i++) System.out.println("entries"+e[i]);
	}catch(Exception e){
	    e.printStackTrace();
	}
	// Exits explicitly, whether or not the query failed.
	System.exit(0);
    }
}
