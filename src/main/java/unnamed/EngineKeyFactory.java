/*
 * Builds an EngineKey by passing the model, signature, target size, transformation map, decoded
 * and transcoded resource classes and decode options unchanged to its constructor.
 */
package unnamed;

import java.util.Map;

public class EngineKeyFactory {
  public EngineKey create(
      Object model,
      Key signature,
      int width,
      int height,
      Map<Class<?>, Transformation<?>> transformations,
      Class<?> decodedResourceClass,
      Class<?> transcodedResourceClass,
      DecodeOptions decodeOptions) {
    return new EngineKey(
        model,
        signature,
        width,
        height,
        transformations,
        decodedResourceClass,
        transcodedResourceClass,
        decodeOptions);
  }
}
