// Stand-in for the mobilemind droidutil library (not served): a progress dialog while work runs.
package br.com.mobilemind.api.droidutil.tools;

import android.app.Activity;
import android.app.ProgressDialog;

@SuppressWarnings("deprecation")
public class ProgressBarManager {
  private final ProgressDialog dialog;

  public ProgressBarManager(Activity activity, String message) {
    dialog = new ProgressDialog(activity);
    dialog.setMessage(message);
    dialog.setCancelable(false);
  }

  public void setTitle(String title) {
    dialog.setTitle(title);
  }

  public void addMessage(String message) {
    dialog.setMessage(message);
  }

  public void openProgressDialog() {
    dialog.show();
  }

  public void closeProgressDialog() {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
