package survey.util;

/**
 * A position on the sky with a free text, such as the catalog ID of the
 * object found there.
 */
public class Position {
    public double x; // RA in degrees
    public double y; // Dec in degrees
    public String info;
}
