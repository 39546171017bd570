/*
 * A JSON adapter that reads through its delegate but can write a value with an adapter chosen for
 * the value's runtime class. The registry supplies that adapter whenever the runtime type differs
 * from the declared type.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends ValueAdapter<T> {
   public final JsonAdapterRegistry registry;
   public final ValueAdapter<T> delegate;
   public final Type declaredType;

   public RuntimeTypeAdapter(JsonAdapterRegistry registry, ValueAdapter<T> delegate, Type declaredType) {
      this.registry = registry;
      this.delegate = delegate;
      this.declaredType = declaredType;
   }

   @Override
   public T read(JsonInput in) throws IOException {
      return this.delegate.read(in);
   }

   @Override
   public void write(JsonOutput out, T value) throws IOException {
      ValueAdapter adapter = this.delegate;
      Type runtimeType = this.getRuntimeType(this.declaredType, value);
      Type declared = this.declaredType;
      // This is an identity check; when the types are the same object, the delegate writes
      // directly.
      if(runtimeType != declared) {
         adapter = this.registry.getAdapter(TypeKey.of(runtimeType));
         // Prefer the declared adapter over a reflective one for the runtime type.
         if(adapter instanceof ReflectiveAdapterFactory.Adapter) {
            ValueAdapter<T> declaredAdapter = this.delegate;
            if(!(declaredAdapter instanceof ReflectiveAdapterFactory.Adapter)) {
               adapter = declaredAdapter;
            }
         }

         adapter.write(out, value);
      } else {
         adapter.write(out, value);
      }
   }

   public final Type getRuntimeType(Type type, Object value) {
      Type result;
      // The runtime class is used only for Object, type variables and plain classes. Other
      // declared types, and null values, keep the declared type. Example: declared Animal holding
      // a Dog gives Dog.class.
      if(value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)) {
         result = value.getClass();
      } else {
         result = type;
      }

      return result;
   }
}
