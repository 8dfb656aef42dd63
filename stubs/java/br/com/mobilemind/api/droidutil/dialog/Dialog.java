// Stand-in for the mobilemind droidutil library (not served): messages, errors and questions
// as android AlertDialogs, and toasts.
package br.com.mobilemind.api.droidutil.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public final class Dialog {
  /** Button labels; the app sets them to its own strings. */
  public static int NO_DIALOG_RESOURCE = android.R.string.no;
  public static int OK_DIALOG_RESOURCE = android.R.string.ok;
  public static int YES_DIALOG_RESOURCE = android.R.string.yes;

  public interface QuestionListener {
    void onResult(DialogResult result);
  }

  private Dialog() {}

  public static void show(Context context, String message) {
    message(context, null, message, null);
  }

  public static void showSuccess(Context context, String message) {
    message(context, "Sucesso", message, null);
  }

  public static void showError(Context context, String message) {
    message(context, "Erro", message, null);
  }

  public static void showError(Context context, String message, RespostaListener listener) {
    message(context, "Erro", message, listener);
  }

  public static void showQuestion(Context context, String message, QuestionListener listener) {
    new AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(YES_DIALOG_RESOURCE, (d, w) -> listener.onResult(DialogResult.YES))
        .setNegativeButton(NO_DIALOG_RESOURCE, (d, w) -> listener.onResult(DialogResult.NO))
        .setOnCancelListener(d -> listener.onResult(DialogResult.CANCEL))
        .show();
  }

  public static void showShortToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  private static void message(Context context, String title, String message, RespostaListener listener) {
    new AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(OK_DIALOG_RESOURCE, (d, w) -> {
          if (listener != null) listener.onOk();
        })
        .setOnCancelListener(d -> {
          if (listener != null) listener.onCancel();
        })
        .show();
  }
}
