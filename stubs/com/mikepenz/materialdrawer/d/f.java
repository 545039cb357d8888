// Stand-in for the material drawer's primary item.
package com.mikepenz.materialdrawer.d;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

public class f extends com.mikepenz.materialdrawer.d.a.a {
    protected FontAwesome.a icon;

    public f a(long identifier) {
        this.identifier = identifier;
        return this;
    }

    public f a(String name) {
        this.name = name;
        return this;
    }

    public f a(FontAwesome.a icon) {
        this.icon = icon;
        return this;
    }
}
