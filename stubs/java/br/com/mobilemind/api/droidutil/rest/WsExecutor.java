// Stand-in for the mobilemind droidutil library (not served): a REST call over HttpURLConnection.
package br.com.mobilemind.api.droidutil.rest;

import android.content.Context;
import br.com.mobilemind.api.utils.log.MMLogger;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import org.json.JSONException;
import org.json.JSONObject;

public class WsExecutor<T> {
  private final Map<String, String> headers = new LinkedHashMap<>();
  private String baseUrl = "";
  private String resource = "";
  private String entity;
  private T objectEntity;
  private WsEntityConverter<T> converter;

  public WsExecutor(Context context) {}

  public WsExecutor<T> setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
    return this;
  }

  public WsExecutor<T> setResource(String resource) {
    this.resource = resource;
    return this;
  }

  public WsExecutor<T> addHeaderParam(String name, String value) {
    if (value != null) {
      headers.put(name, value);
    }
    return this;
  }

  /** The request body as it is sent. */
  public WsExecutor<T> setEntity(String entity) {
    this.entity = entity;
    return this;
  }

  /** The request body as an object, turned into text by the converter when the call is made. */
  public WsExecutor<T> setObjectEntity(T entity) {
    this.objectEntity = entity;
    return this;
  }

  public WsExecutor<T> setConverter(WsEntityConverter<T> converter) {
    this.converter = converter;
    return this;
  }

  public T executeGet() throws IOException {
    return converter.toObject(executeGetAsString());
  }

  public T executePost() throws IOException {
    return converter.toObject(executePostAsString());
  }

  public String executeGetAsString() throws IOException {
    return execute("GET");
  }

  public String executePostAsString() throws IOException {
    return execute("POST");
  }

  private String execute(String method) throws IOException {
    URL url = new URL(baseUrl + resource);
    MMLogger.log(Level.INFO, WsExecutor.class, method + " " + url);
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    try {
      connection.setRequestMethod(method);
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(30000);
      connection.setRequestProperty("Accept", "application/json");
      for (Map.Entry<String, String> header : headers.entrySet()) {
        connection.setRequestProperty(header.getKey(), header.getValue());
      }
      String body = entity != null ? entity : objectEntity != null ? converter.toEntity(objectEntity) : null;
      if (body != null) {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body.getBytes(StandardCharsets.UTF_8));
        }
      }
      int status = connection.getResponseCode();
      String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
      if (status < 200 || status > 299) {
        String message = serverMessage(answer, status);
        MMLogger.log(Level.SEVERE, WsExecutor.class, method + " " + url + " -> " + status + ": " + message);
        throw new IOException(message);
      }
      return answer;
    } catch (IOException e) {
      MMLogger.log(Level.SEVERE, WsExecutor.class, method + " " + url + " failed: " + e.getMessage());
      throw e;
    } finally {
      connection.disconnect();
    }
  }

  private static String read(InputStream in) throws IOException {
    if (in == null) {
      return "";
    }
    try (InputStream input = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = input.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      return out.toString("UTF-8");
    }
  }

  /** The "message" of a JSON error body, else the body, else the status. */
  private static String serverMessage(String answer, int status) {
    try {
      String message = new JSONObject(answer).optString("message");
      if (!message.isEmpty()) {
        return message;
      }
    } catch (JSONException e) {
      // not JSON: the body itself is the message
    }
    return answer.isEmpty() ? "HTTP " + status : answer;
  }
}
