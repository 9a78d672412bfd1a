/*
 * Registers one entry, key 2 with the single count 2, and keeps the inherited self and addTo.
 */
package app.pattern;

public class Table2 extends CollageTemplate {

    public Table2(Config config) {
        super(2, config);
        fillTable();
    }

    public void fillTable() {
        addCollageType(2, new int[]{2});
    }

}
