package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import gnu.mapping.Symbol;
import java.lang.reflect.Method;

/**
 * Stand-in for App Inventor's YAIL runtime: reads and sets a property of a component bound in the
 * active form's environment, by reflection as Kawa would.
 */
public class runtime {
  private static final Symbol textType = Symbol.valueOf("text");
  private static final Symbol booleanType = Symbol.valueOf("boolean");

  /**
   * Any value but #f becomes true here; App Inventor's coerce-to-boolean rejects a value that is
   * not a boolean.
   */
  public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName,
      Object value, Object type) {
    // YAIL takes anything but #f as true.
    Object coerced = type == booleanType ? value != Boolean.FALSE
        : type == textType ? String.valueOf(value) : value;
    return invoke(componentName, propertyName, coerced);
  }

  public static Object getProperty$1(Object componentName, Object propertyName) {
    Object value = invoke(componentName, propertyName);
    // Reflection boxes a boolean into a new Boolean, but YAIL tests truth with == Boolean.FALSE.
    return value instanceof Boolean ? Boolean.valueOf((Boolean) value) : value;
  }

  private static Object invoke(Object componentName, Object propertyName, Object... args) {
    try {
      Form form = Form.getActiveForm();
      Object component = form.getClass().getMethod("lookupInFormEnvironment", Symbol.class)
          .invoke(form, componentName);
      String property = ((Symbol) propertyName).getName();
      for (Method method : component.getClass().getMethods()) {
        if (method.getName().equals(property) && method.getParameterCount() == args.length) {
          return method.invoke(component, args);
        }
      }
      throw new NoSuchMethodException(property);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
