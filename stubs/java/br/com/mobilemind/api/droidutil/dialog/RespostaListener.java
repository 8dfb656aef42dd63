// Stand-in for the mobilemind droidutil library (not served): how a message dialog was closed.
package br.com.mobilemind.api.droidutil.dialog;

public interface RespostaListener {
  void onOk();

  void onCancel();
}
