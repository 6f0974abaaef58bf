// Stand-in for JSky's jsky.catalog.FieldDesc (JSky is served by no registry here): the description
// of a table column, with only the members that this project calls.
package jsky.catalog;

public class FieldDesc {
    private final String name;
    private final boolean id;
    private final boolean ra;
    private final boolean dec;

    public FieldDesc(String name, boolean id, boolean ra, boolean dec) {
	this.name = name;
	this.id = id;
	this.ra = ra;
	this.dec = dec;
    }

    public String getName() {
	return name;
    }

    public boolean isId() {
	return id;
    }

    public boolean isRA() {
	return ra;
    }

    public boolean isDec() {
	return dec;
    }
}
