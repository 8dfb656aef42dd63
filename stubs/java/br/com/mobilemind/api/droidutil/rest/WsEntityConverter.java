// Stand-in for the mobilemind droidutil library (not served): turns a web service body into an
// object and back.
package br.com.mobilemind.api.droidutil.rest;

public interface WsEntityConverter<T> {
  String toEntity(T entity);

  T toObject(String string);
}
