/*
 * Names a typed slot in a PropertyContainer and reads or writes the value there; the property
 * itself holds only the name. Equality and hash code use the name alone, so two properties with
 * the same name but different type parameters are equal.
 */
package unnamed;

import java.util.Objects;

public class Property<T> {
    public final String name;

    public Property(String name) {
        this.name = name;
    }

    public static <T> Property<T> of(String name)
    {
        return new Property<T>(name);
    }

    public T get(PropertyContainer context)
    {
        return context.read(this);
    }

    public T getNonNull(final PropertyContainer context)
    {
        // Throws NullPointerException with the property name as its message when the container
        // holds null.
        return Objects.requireNonNull(get(context), name);
    }

    public void set(PropertyContainer context, T value) {
        context.write(this, value);
    }

    @Override
    public String toString() {
        return "Prop{" +
                "name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Because getClass is compared, a subclass instance never equals a plain Property, even
        // with the same name.
        if (obj == null || getClass() != obj.getClass())
            return false;

        final Property<?> that = (Property<?>) obj;
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
