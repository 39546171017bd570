package unnamed;

/** Returns the given resource class without changing it. */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

  /**
   * One shared instance serves every type, because transcode never touches its input.
   */
  public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

  /**
   * Returns an identity transcoder.
   *
   * @param <Z> The resource type.
   */
  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> identity() {
    return (ResourceTranscoder<Z, Z>) IDENTITY;
  }

  public IdentityTranscoder() {}

  @Override
  public Resource3<Z> transcode(Resource3<Z> toTranscode, DecodeOptions options) {
    // Returns the same resource; options are ignored.
    return toTranscode;
  }
}
