// Stand-in for the mobilemind droidutil library (not served): the answer to a question dialog.
package br.com.mobilemind.api.droidutil.dialog;

public enum DialogResult {
  YES, NO, CANCEL
}
