// Stand-in for the material drawer's section item: a name and no identifier.
package com.mikepenz.materialdrawer.d;

public class h extends com.mikepenz.materialdrawer.d.a.a {

    public h a(String name) {
        this.name = name;
        return this;
    }
}
