// Stand-in: half-renamed androidx.appcompat.app.AlertController.AlertParams (appcompat; the library
// keeps it out of reach), the fields the app sets by these names: mIconId, mTitle, mMessage,
// mCancelable. The builder (util.key.AlertBuilder) applies them when the dialog is created.
package app.dialog;

public class AlertParams extends app.base.DialogParams {
    /** mIconId */
    public int icon;
    /** mTitle */
    public CharSequence title;
    /** mMessage */
    public CharSequence message;
    /** mCancelable */
    public boolean cancelable = true;
}
