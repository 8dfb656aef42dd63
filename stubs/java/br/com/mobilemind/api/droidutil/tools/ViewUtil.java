// Stand-in for the mobilemind droidutil library (not served): values typed into fields.
package br.com.mobilemind.api.droidutil.tools;

import android.widget.TextView;

public final class ViewUtil {
  private ViewUtil() {}

  /** The field's text, or null when it is empty. */
  public static String getText(TextView view) {
    String text = view.getText().toString();
    return text.isEmpty() ? null : text;
  }

  /** The number typed, or -1 when the field is empty or holds no number. */
  public static int getInt(TextView view) {
    try {
      return Integer.parseInt(view.getText().toString().trim());
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
