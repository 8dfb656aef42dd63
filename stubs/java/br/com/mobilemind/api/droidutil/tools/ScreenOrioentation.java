// Stand-in for the mobilemind droidutil library (not served): the screen's orientation.
package br.com.mobilemind.api.droidutil.tools;

public enum ScreenOrioentation {
  PORTRAIT, LANDSCAPE
}
