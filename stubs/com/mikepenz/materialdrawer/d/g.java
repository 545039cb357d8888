// Stand-in for the material drawer's secondary item.
package com.mikepenz.materialdrawer.d;

public class g extends f {
}
