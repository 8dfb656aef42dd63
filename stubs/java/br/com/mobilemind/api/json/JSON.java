// Stand-in for the mobilemind json library (not served): maps the @JsonColumn fields of a class
// to JSON and back, on top of org.json.
package br.com.mobilemind.api.json;

import br.com.mobilemind.api.json.annotations.JsonColumn;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JSON<T> {
  private final Class<T> type;

  public JSON(Class<T> type) {
    this.type = type;
  }

  public JSONObject toJSON(T entity) throws Exception {
    return write(entity);
  }

  public T fromJSON(String json) throws Exception {
    return read(new JSONObject(json), type);
  }

  public JSONArray toJSONArray(List<T> entities) throws Exception {
    JSONArray array = new JSONArray();
    for (T entity : entities) {
      array.put(write(entity));
    }
    return array;
  }

  public List<T> fromJSONArray(String json) throws Exception {
    JSONArray array = new JSONArray(json);
    List<T> list = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      list.add(read(array.getJSONObject(i), type));
    }
    return list;
  }

  private static String key(Field field, JsonColumn column) {
    return column.name().isEmpty() ? field.getName() : column.name();
  }

  private static JSONObject write(Object entity) throws Exception {
    JSONObject json = new JSONObject();
    for (Field field : entity.getClass().getDeclaredFields()) {
      JsonColumn column = field.getAnnotation(JsonColumn.class);
      if (column == null) {
        continue;
      }
      field.setAccessible(true);
      Object value = field.get(entity);
      if (value == null) {
        continue;
      }
      if (column.isComplexType()) {
        value = write(value);
      } else if (value instanceof Date) {
        value = new SimpleDateFormat(column.patternToDateConverter()).format((Date) value);
      }
      json.put(key(field, column), value);
    }
    return json;
  }

  private static <E> E read(org.json.JSONObject json, Class<E> type) throws Exception {
    E entity = type.getDeclaredConstructor().newInstance();
    for (Field field : type.getDeclaredFields()) {
      JsonColumn column = field.getAnnotation(JsonColumn.class);
      String key = column == null ? null : key(field, column);
      if (key == null || json.isNull(key)) {
        continue;
      }
      Class<?> fieldType = field.getType();
      Object value;
      if (column.isComplexType()) {
        value = read(json.getJSONObject(key), fieldType);
      } else if (fieldType == Date.class) {
        value = new SimpleDateFormat(column.patternToDateConverter()).parse(json.getString(key));
      } else if (fieldType == int.class || fieldType == Integer.class) {
        value = json.getInt(key);
      } else if (fieldType == boolean.class || fieldType == Boolean.class) {
        value = json.getBoolean(key);
      } else {
        value = json.getString(key);
      }
      field.setAccessible(true);
      field.set(entity, value);
    }
    return entity;
  }
}
