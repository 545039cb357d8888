// Stand-in for the material drawer's primary item.
package com.mikepenz.materialdrawer.d;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;

public class f extends com.mikepenz.materialdrawer.d.a.a {
    public f a(long identifier) {
        this.identifier = identifier;
        return this;
    }

    public f a(String name) {
        this.name = name;
        return this;
    }

    /** The icon, which this stand-in doesn't show. */
    public f a(FontAwesome.a icon) {
        return this;
    }
}
