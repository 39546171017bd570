package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * A converter factory which wraps the converted response body of an {@code Optional<T>} return type
 * in an {@code Optional<T>}.
 */
@IgnoreJRERequirement
public final class OptionalConverterFactory extends n41.a {

  /**
   * Shared instance; the factory keeps no state.
   */
  public static final n41.a FACTORY = new OptionalConverterFactory();

  @Override
  @Nullable
  public n41<ResponseBody, ?> d(
      java.lang.reflect.Type type, Annotation[] annotations, ux6 retrofit)
  {
    // Return null if the return type is not Optional
    if (n41.a.b(type) != Optional.class) {
      return null;
    }

    // Extract the type from Optional<Type> and set up a converter for that.
    java.lang.reflect.Type innerType = n41.a.a(0, (ParameterizedType) type);
    // Uses whatever converter h gives for the inner type with the same annotations.
    n41<ResponseBody, Object> converter = retrofit.h(innerType, annotations);
    return new OptionalBodyConverter<>(converter);
  }

  @IgnoreJRERequirement
  public static final class OptionalBodyConverter<T>
      implements n41<ResponseBody, Optional<T>>
  {

    /**
     * Does the actual body conversion; only its result gets wrapped.
     */
    public final n41<ResponseBody, T> delegate;

    public OptionalBodyConverter(n41<ResponseBody, T> delegate) {
      this.delegate = delegate;
    }

    @Override
    public Optional<T> a(ResponseBody value) throws IOException {
      // A null result from the delegate becomes Optional.empty() rather than null.
      return Optional.ofNullable(delegate.a(value));
    }
  }
}
