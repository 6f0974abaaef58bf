// Stand-in for JSky's jsky.catalog.TableQueryResult (JSky is served by no registry here): the table
// that a query returns, made from its column descriptions and its rows.
package jsky.catalog;

import java.util.List;

public class TableQueryResult {
    private final FieldDesc[] columns;
    private final List<Object[]> rows;

    public TableQueryResult(FieldDesc[] columns, List<Object[]> rows) {
	this.columns = columns;
	this.rows = rows;
    }

    public int getColumnCount() {
	return columns.length;
    }

    public FieldDesc getColumnDesc(int col) {
	return columns[col];
    }

    public int getRowCount() {
	return rows.size();
    }

    public Object getValueAt(int row, int col) {
	return rows.get(row)[col];
    }
}
