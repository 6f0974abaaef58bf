// Stand-in for JSky's jsky.catalog.Catalog (JSky is served by no registry here): a catalog that
// can be queried, with only the member that this project calls.
package jsky.catalog;

import java.io.IOException;

public interface Catalog {
    TableQueryResult query(BasicQueryArgs queryArgs) throws IOException;
}
