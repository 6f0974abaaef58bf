// Stand-in for JSky's jsky.catalog.skycat.SkycatConfigFile (JSky is served by no registry here):
// the list of catalogs to choose from. The remote catalog servers of a skycat configuration can't
// be reached here, so it holds only the catalogs that addCatalog gives it.
package jsky.catalog.skycat;

import java.util.ArrayList;
import java.util.List;

import jsky.catalog.Catalog;

public class SkycatConfigFile {
    private static final SkycatConfigFile configFile = new SkycatConfigFile();
    private final List<Catalog> catalogs = new ArrayList<>();

    public static SkycatConfigFile getConfigFile() {
	return configFile;
    }

    public void addCatalog(Catalog catalog) {
	catalogs.add(catalog);
    }

    public int getNumCatalogs() {
	return catalogs.size();
    }

    public Catalog getCatalog(int i) {
	return catalogs.get(i);
    }
}
