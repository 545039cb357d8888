// Stand-in for the material drawer's item base; the drawer stand-in shows its name as a row.
package com.mikepenz.materialdrawer.d.a;

public abstract class a {
    protected long identifier = -1;
    protected String name;

    /** The identifier; -1 when none is set. */
    public long d() {
        return identifier;
    }

    @Override
    public String toString() {
        return name;
    }
}
