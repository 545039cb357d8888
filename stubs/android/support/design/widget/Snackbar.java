// Stand-in for the design library's Snackbar: shows its text as a Toast.
package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

public class Snackbar {
    private final Toast toast;

    private Snackbar(Toast toast) {
        this.toast = toast;
    }

    /** Makes a snackbar; duration 0 is the long one. */
    public static Snackbar a(View view, CharSequence text, int duration) {
        return new Snackbar(Toast.makeText(view.getContext(), text, duration == 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    /** Sets the action, which a Toast can't show. */
    public Snackbar a(CharSequence action, View.OnClickListener listener) {
        return this;
    }

    public void d() {
        toast.show();
    }
}
