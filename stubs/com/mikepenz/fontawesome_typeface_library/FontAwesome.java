// Stand-in for the FontAwesome icon font's names: the drawer stand-in shows no icons.
package com.mikepenz.fontawesome_typeface_library;

public class FontAwesome {
    public enum a {
        faw_picture_o, faw_heart, faw_star, faw_mobile
    }
}
