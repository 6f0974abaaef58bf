// Stand-in for JSky's jsky.coords.DMS (JSky is served by no registry here): signed degrees in
// sexagesimal form, with only the members that this project calls.
package jsky.coords;

public class DMS {
    private double val; // in degrees

    public DMS() {
    }

    /**
     * Parses "dd:mm:ss.s" or a plain decimal. The sign is read from the text, so "-00:30:00" is
     * -0.5 although its degrees field is 0.
     */
    public DMS(String s) {
	String text = s.trim();
	String[] fields = text.replaceFirst("^[+-]", "").split(":");
	for (int i = 0; i < fields.length; i++) {
	    val += Double.parseDouble(fields[i]) / Math.pow(60, i);
	}
	if (text.startsWith("-")) val = -val;
    }

    public double getVal() {
	return val;
    }

    public void setVal(double val) {
	this.val = val;
    }

    public String toString() {
	return format(val, 2);
    }

    /**
     * Gives val as [-]dd:mm:ss with the given number of decimals in the seconds; HMS shares it.
     */
    static String format(double val, int decimals) {
	long unit = Math.round(Math.pow(10, decimals));
	// Rounding once, in units of the last decimal, carries 59.999 seconds into the next minute.
	long units = Math.round(Math.abs(val) * 3600 * unit);
	return String.format("%s%02d:%02d:%0" + (decimals + 3) + "." + decimals + "f",
			     val < 0 && units != 0 ? "-" : "",
			     units / (3600 * unit), units / (60 * unit) % 60,
			     (double)(units % (60 * unit)) / unit);
    }
}
