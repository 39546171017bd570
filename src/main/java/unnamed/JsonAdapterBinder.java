/*
 * Factory that builds an adapter for types annotated with it3. Method a looks the annotation up on
 * targetType.c() and returns null for unannotated types. createAdapter creates an instance of the
 * annotation's value() class through the shared m21. A tk8 instance is used as-is, a uk8 is asked
 * for an adapter via a(), and a gu3 and/or qt3 is wrapped in an rh8. Any other instance type
 * throws IllegalArgumentException.
 */
package unnamed;

public final class JsonAdapterBinder implements uk8 {
    public final m21 constructorConstructor;

    public JsonAdapterBinder(m21 constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override public <T> tk8<T> a(vt2 gson, final al8<T> targetType) {
        it3 annotation = targetType.c()
                .getAnnotation(it3.class);
        if (annotation == null) {
            return null;
        }

        return (tk8<T>) createAdapter(constructorConstructor, gson, targetType, annotation);
    }

    public tk8<?> createAdapter(m21 constructorConstructor,
                                         vt2 gson,
                                         al8<?> targetType,
                                         it3 annotation) {
        Object instance = constructorConstructor.a(al8.a(annotation.value()))
                .a();

        tk8<?> typeAdapter;

        if (instance instanceof tk8) {
            typeAdapter = (tk8<?>) instance;
        } else if (instance instanceof uk8) {
            uk8 factory = (uk8) instance;
            // A nested factory may return null; null is then returned and the nullSafe step below
            // is skipped.
            typeAdapter = factory.a(gson, targetType);
        } else if (instance instanceof gu3
                || instance instanceof qt3) {
            // An instance that is both a gu3 and a qt3 fills both slots; otherwise the missing
            // side is passed to rh8 as null.
            gu3 serializer = instance instanceof gu3
                    ? (gu3) instance : null;
            qt3 deserializer = instance instanceof qt3
                    ? (qt3) instance : null;
            typeAdapter = new rh8<>(serializer,
                    deserializer,
                    gson,
                    targetType,
                    null);
        } else {
            throw new IllegalArgumentException("Invalid attempt to bind an instance of "
                    + instance.getClass()
                    .getName()
                    + " as a @JsonAdapter for "
                    + targetType.toString()
                    + ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory,"
                    + " JsonSerializer or JsonDeserializer.");
        }

        if (typeAdapter != null
                && annotation.nullSafe()) {
            typeAdapter = typeAdapter.a();
        }

        return typeAdapter;
    }
}
