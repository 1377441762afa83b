package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of the About screen's content part (app.ui3.AboutFragment): copyright, build
 * registration text, the four link rows, the registration status row, the action button and the
 * version.
 */
public final class AboutContentBinding {
    public final TextView copyrightText;
    public final TextView registrationText;
    public final LinearLayout firstLinkRow;
    public final TextView firstLinkText;
    public final MaterialButton actionButton;
    public final LinearLayout secondLinkRow;
    public final TextView secondLinkText;
    public final LinearLayout thirdLinkRow;
    public final TextView thirdLinkText;
    public final TextView registrationStatusText;
    public final LinearLayout registrationStatusRow;
    public final LinearLayout fourthLinkRow;
    public final TextView fourthLinkText;
    public final TextView versionText;

    public AboutContentBinding(TextView copyrightText, TextView registrationText, LinearLayout firstLinkRow,
                               TextView firstLinkText, MaterialButton actionButton, LinearLayout secondLinkRow,
                               TextView secondLinkText, LinearLayout thirdLinkRow, TextView thirdLinkText,
                               TextView registrationStatusText, LinearLayout registrationStatusRow,
                               LinearLayout fourthLinkRow, TextView fourthLinkText, TextView versionText) {
        this.copyrightText = copyrightText;
        this.registrationText = registrationText;
        this.firstLinkRow = firstLinkRow;
        this.firstLinkText = firstLinkText;
        this.actionButton = actionButton;
        this.secondLinkRow = secondLinkRow;
        this.secondLinkText = secondLinkText;
        this.thirdLinkRow = thirdLinkRow;
        this.thirdLinkText = thirdLinkText;
        this.registrationStatusText = registrationStatusText;
        this.registrationStatusRow = registrationStatusRow;
        this.fourthLinkRow = fourthLinkRow;
        this.fourthLinkText = fourthLinkText;
        this.versionText = versionText;
    }
}
