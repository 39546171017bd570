/*
 * Keeps an ordered list of converters between types and finds one for a requested source and
 * target pair. register appends entries, and getTranscoder and getTranscodeClasses first check
 * whether the target is already a supertype of the source before scanning entries in registration
 * order with Entry.matches. All three methods lock on the registry instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<Entry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> Transcoder<Z, R> getTranscoder(
            Class<Z> resourceClass, Class<R> transcodedClass) {
        // Nothing to convert when the resource already has the requested type.
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            @SuppressWarnings("unchecked")
            Transcoder<Z, R> result = (Transcoder<Z, R>) IdentityTranscoder.identity();
            return result;
        }
        // The first match in registration order wins, so an earlier broad entry hides a later
        // narrower one for the same request.
        for (Entry<?, ?> entry : transcoders) {
            if (entry.matches(resourceClass, transcodedClass)) {
                @SuppressWarnings("unchecked")
                Entry<Z, R> casted = (Entry<Z, R>) entry;
                return casted.transcoder;
            }
        }

        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + resourceClass + " to "+ transcodedClass);
    }

    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            Class<Z> resourceClass, Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();

        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        // Adds transcodeClass once per matching entry, so two matches give the same class twice
        // and no match gives an empty list.
        for (Entry<?, ?> entry : transcoders) {
            if (entry.matches(resourceClass, transcodeClass)) {
                transcodeClasses.add(transcodeClass);
            }
        }
        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            Class<Z> decodedClass, Class<R> transcodedClass,
            Transcoder<Z, R> transcoder) {
        // Appends without checking for an existing pair, so re-registering keeps the older entry
        // ahead of the new one.
        transcoders.add(
                new Entry<>(decodedClass, transcodedClass, transcoder));
    }

    public static final class Entry<Z, R> {
        public final Class<Z> sourceClass;

        public final Class<R> resourceClass;

        public final Transcoder<Z, R> transcoder;

        public Entry(
                Class<Z> sourceClass, Class<R> resourceClass,
                Transcoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }

        /**
         * Here resourceClass holds the output type. A match needs the request's source to be a
         * subtype of sourceClass and the requested target to be a supertype of the output, so an
         * Object-to-String entry matches Integer to CharSequence.
         */
        public boolean matches(Class<?> sourceClass, Class<?> resourceClass) {
            return this.sourceClass.isAssignableFrom(sourceClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
