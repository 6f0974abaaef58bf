// Stand-in for JSky's jsky.coords.CoordinateRadius (JSky is served by no registry here): a circle
// on the sky, with only the members that this project calls.
package jsky.coords;

public class CoordinateRadius {
    private final WorldCoords center;
    private final double radius; // in arcminutes

    public CoordinateRadius(WorldCoords center, double radius) {
	this.center = center;
	this.radius = radius;
    }

    public WorldCoords getCenterPosition() {
	return center;
    }

    public double getMaxRadius() {
	return radius;
    }
}
