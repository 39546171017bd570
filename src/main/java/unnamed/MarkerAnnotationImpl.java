/*
 * Runtime instance of the MarkerAnnotation type, usable where annotation arrays are assembled in
 * code. Equality accepts any MarkerAnnotation and the hash is constant, so every instance, this
 * one or another, compares equal.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class MarkerAnnotationImpl implements MarkerAnnotation {
    public static final MarkerAnnotation INSTANCE = new MarkerAnnotationImpl();

    @Override
    public Class<? extends Annotation> annotationType() {
        return MarkerAnnotation.class;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MarkerAnnotation;
    }

    @Override
    public int hashCode() {
        // Zero fits the annotation hash rule for a type with no members, since the hash sums
        // member hashes.
        return 0;
    }

    @Override
    public String toString() {
        return "@" + MarkerAnnotation.class.getName() + "()";
    }

    /**
     * When ArrayUtils.contains finds the marker type, the same array is returned; otherwise a new
     * array one longer is built with INSTANCE at index 0, so two annotations become three.
     */
    public static Annotation[] addMarker(Annotation[] annotations) {
        if (ArrayUtils.contains(annotations, MarkerAnnotation.class)) {
            return annotations;
        } else {
            Annotation[] newAnnotations = new Annotation[annotations.length + 1];
            newAnnotations[0] = INSTANCE;
            System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
            return newAnnotations;
        }
    }
}
