// Stand-in for the mobilemind security library (not served): Base64 text of bytes.
package br.com.mobilemind.api.security.key;

public final class Base64 {
  private Base64() {}

  /** options are android.util.Base64 flags (2: no line breaks). */
  public static String encodeBytes(byte[] bytes, int options) {
    return android.util.Base64.encodeToString(bytes, options);
  }
}
