package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Typed get and set of one reflected field on a fixed target; failures are rethrown as RuntimeException with
 * the cause attached.
 */
public final class FieldAccessor<T> {
  // Target object that contains field to be accessed.
  public final Object target;

  // Reflection field.
  public final Field field;

  // Type of the field accessed through reflection.
  public final Class<T> type;


  public FieldAccessor(Object target, Field field, Class<T> type) {
    this.target = target;
    this.field = field;
    this.type = type;
  }

  // The byte array is not used; it only tells this constructor apart from the other one.
  public FieldAccessor(Object target, Field field, Class<?> componentType, byte[] arrayMarker) {
    // The field type becomes the array class of componentType, so String.class gives
    // String[].class and getValue casts to that.
    this(target, field, (Class<T>) Array.newInstance(componentType, 0).getClass());
  }

  public final Field getField() {
    return field;
  }

  public final T getValue() {
    try {
      return type.cast(field.get(target));
    } catch (Exception e) {
      throw new RuntimeException(
          String.format(
              "Failed to get value of field %s of type %s on object of type %s",
              field.getName(), target.getClass().getName(), type.getName()),
          e);
    }
  }

  public final void setValue(T value) {
    try {
      field.set(target, value);
    } catch (Exception e) {
      throw new RuntimeException(
          String.format(
              "Failed to set value of field %s of type %s on object of type %s",
              field.getName(), target.getClass().getName(), type.getName()),
          e);
    }
  }

  /**
   * A null field counts as empty; {a, b} plus [c] becomes {a, b, c}. Elements must fit the field's
   * component type or ArrayStoreException is thrown.
   */
  public void appendAll(Collection<?> value) {
    Object[] existing = (Object[]) getValue();
    int existingLength = 0;
    if (existing != null) {
      existingLength = existing.length;
    }
    Object[] values = (Object[]) Array.newInstance(getArrayComponentType(), existingLength + value.size());
    if (existing != null) {
      System.arraycopy(existing, 0, values, 0, existing.length);
    }
    int i = existingLength;
    for (Object v : value) {
      values[i] = v;
      i++;
    }
    setValue((T) values);
  }

  public final Class<?> getArrayComponentType() {
    return getField().getType().getComponentType();
  }

  public void prependAll(Collection<?> value) {
    Object[] existing = (Object[]) getValue();
    int existingLength = 0;
    if (existing != null) {
      existingLength = existing.length;
    }
    Object[] values = (Object[]) Array.newInstance(getArrayComponentType(), value.size() + existingLength);
    if (existing != null) {
      // Existing elements move past the new ones: {a, b} with [x, y] prepended becomes {x, y, a,
      // b}.
      System.arraycopy(existing, 0, values, value.size(), existing.length);
    }
    int i = 0;
    for (Object v : value) {
      values[i] = v;
      i++;
    }
    setValue((T) values);
  }
}
