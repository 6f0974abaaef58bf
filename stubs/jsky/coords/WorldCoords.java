// Stand-in for JSky's jsky.coords.WorldCoords (JSky is served by no registry here): a sky
// position, with only the members that this project calls.
package jsky.coords;

public class WorldCoords {
    private final double ra;  // in degrees
    private final double dec; // in degrees

    public WorldCoords(double ra, double dec) {
	this.ra = ra;
	this.dec = dec;
    }

    public double getX() {
	return ra;
    }

    public double getY() {
	return dec;
    }
}
