// Stand-in for JSky's jsky.catalog.BasicQueryArgs (JSky is served by no registry here): what a
// catalog query asks for, with only the members that this project calls.
package jsky.catalog;

import jsky.coords.CoordinateRadius;

public class BasicQueryArgs {
    private CoordinateRadius region;
    private int maxRows;

    /**
     * The catalog that the arguments are for; nothing asks for it again, so it is not kept.
     */
    public BasicQueryArgs(Catalog catalog) {
    }

    public CoordinateRadius getRegion() {
	return region;
    }

    public void setRegion(CoordinateRadius region) {
	this.region = region;
    }

    public int getMaxRows() {
	return maxRows;
    }

    public void setMaxRows(int maxRows) {
	this.maxRows = maxRows;
    }
}
