// Stand-in for the mobilemind library (not served): a holder for a value set later.
package br.com.mobilemind.api.cmd;

public class ObjectWrapper<T> {
  public T value;
}
