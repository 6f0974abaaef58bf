// Stand-in for JSky's jsky.coords.HMS (JSky is served by no registry here): hours in sexagesimal
// form, with only the members that this project calls.
package jsky.coords;

public class HMS {
    private double val; // in hours

    public HMS() {
    }

    /**
     * Parses "hh:mm:ss.s" or a plain decimal, in hours.
     */
    public HMS(String s) {
	val = new DMS(s).getVal();
    }

    public double getVal() {
	return val;
    }

    public void setVal(double val) {
	this.val = val;
    }

    public String toString() {
	return DMS.format(val, 3);
    }
}
