// Stand-in for the mobilemind json library (not served): org.json's JSONObject under this name.
package br.com.mobilemind.api.json;

import org.json.JSONException;

public class JSONObject extends org.json.JSONObject {
  public JSONObject() {}

  public JSONObject(String json) throws JSONException {
    super(json);
  }
}
