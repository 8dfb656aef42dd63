// Stand-in for the mobilemind json library (not served): org.json's JSONArray under this name.
package br.com.mobilemind.api.json;

import org.json.JSONException;

public class JSONArray extends org.json.JSONArray {
  public JSONArray() {}

  public JSONArray(String json) throws JSONException {
    super(json);
  }
}
