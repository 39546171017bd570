package unnamed;

/**
 * Each call to a() asks the wrapped provider again; no value is cached here.
 */
public final class NonNullProvider implements fc9 {
    public final fc9<yd9> provider;

    public NonNullProvider(fc9<yd9> provider) {
        this.provider = provider;
    }

    // Returns the provided value after verifying that it is not null
    @Override
    public final Object a() {
        yd9 value = provider.a();
        ka9.p(value);
        return value;
    }
}
