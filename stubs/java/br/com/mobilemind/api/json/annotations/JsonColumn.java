// Stand-in for the mobilemind json library (not served): a field that JSON maps.
package br.com.mobilemind.api.json.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonColumn {
  /** The JSON key; empty means the field's name. */
  String name() default "";

  /** SimpleDateFormat pattern of a Date field. */
  String patternToDateConverter() default "";

  /** The field holds another mapped object, written as a nested JSON object. */
  boolean isComplexType() default false;
}
