// Stand-in for the mobilemind maildroid library (not served): sends the app's log by e-mail.
package br.com.mobilemind.api.maildroid;

import android.content.Context;
import android.content.Intent;
import br.com.mobilemind.api.droidutil.dialog.Dialog;
import br.com.mobilemind.api.droidutil.dialog.DialogResult;
import br.com.mobilemind.api.droidutil.logs.AppLogger;

public class MailService {
  private final Context context;

  public MailService(Context context) {
    this.context = context;
  }

  /** Asks, and on yes hands the logged lines to an e-mail app. */
  public void showReportDialog() {
    Dialog.showQuestion(context, "Enviar o log do aplicativo ao suporte?", result -> {
      if (result == DialogResult.YES) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Log " + context.getApplicationInfo().loadLabel(context.getPackageManager()));
        intent.putExtra(Intent.EXTRA_TEXT, AppLogger.getInstance().getLog());
        context.startActivity(intent);
      }
    });
  }
}
