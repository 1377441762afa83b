/*
 * Shows a dialog screen whose text is built from the APK_FILE_NAME and FOLDER_NAME intent extras
 * and rendered as HTML, and closes when the OK button is tapped. The OK button, title and info
 * text are looked up in that order, and the first one missing aborts onCreate with an exception
 * naming it.
 */
package ru.meldator.vipnetandroidclient.ui.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import databinding.InfoUpgradeBinding;

import k.i;

import app.policy.PolicyHelper;
import ru.meldator.vipnetandroidclient.R;

public final class InfoUpgradeActivityDialog extends i {
  public InfoUpgradeBinding binding;

  /**
   * Defaults to empty, and an absent extra also maps to empty, so the format call below always
   * gets a string.
   */
  public String apkFileName = "";

  public String folderName = "";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = getLayoutInflater().inflate(R.layout.info_upgrade_dialog, null, false);
    // Holds the id now being checked and moves forward before each lookup, so if, say,
    // text_info_title is absent, the exception below names that id.
    int missingViewId = R.id.btn_info_ok;
    MaterialButton okButton = (MaterialButton) PolicyHelper.findChildViewById(root, R.id.btn_info_ok);
    if (okButton != null) {
      missingViewId = R.id.text_info_title;
      if (PolicyHelper.findChildViewById(root, R.id.text_info_title) != null) {
        missingViewId = R.id.text_info;
        TextView info = (TextView) PolicyHelper.findChildViewById(root, R.id.text_info);
        if (info != null) {
          LinearLayout layout = (LinearLayout) root;
          binding = new InfoUpgradeBinding(layout, okButton, info, 8);
          setContentView(layout);

          Intent intent = getIntent();

          if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
              String apk = bundle.getString("APK_FILE_NAME");
              apkFileName = apk != null ? apk : "";
              String folder = bundle.getString("FOLDER_NAME");
              folderName = folder != null ? folder : "";
            }
          }
          // folderName serves as the format pattern and apkFileName fills its placeholder, so a
          // message such as "Saved %s" with "a.apk" yields "Saved a.apk" before HTML parsing.
          String text = String.format(folderName,
              apkFileName);
          ((TextView) binding.info).setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
          ((MaterialButton) binding.okButton).setOnClickListener(v -> {
            finish();
          });
          return;
        }
      }
    }
    String resourceName = root.getResources().getResourceName(missingViewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
