// Stand-in: half-renamed androidx.appcompat.app.AlertController.AlertParams (appcompat; the library
// keeps it out of reach), the part the app sets by this name: the dialog's custom view (mView).
package app.base;

import android.view.View;

public class DialogParams {
    /** mView */
    public View view;
}
