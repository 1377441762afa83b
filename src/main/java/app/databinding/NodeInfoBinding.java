package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of the node page (app.coordinators.NodeInfoFragment) under the names its Java
 * callbacks read: the set-active-server button and the active-server label, the node icon, and
 * the server's address, download/update status, message and last-date rows. The node page's
 * binding (ui.binding.CoordinatorsBinding) fills the ones its layout has; the others stay null.
 */
public class NodeInfoBinding {
    public View buttonSetActiveServer;
    public View labelActiveServer;
    public ImageView imageIcon;
    public View layoutNetAddresses;
    public View labelDlStatus;
    public TextView textDlStatus;
    public View labelUpdateStatus;
    public TextView textUpdateStatus;
    public View labelMessage;
    public TextView textMessage;
    public TextView textErrorMessage;
    public View labelLastDate;
    public TextView textLastDate;
}
