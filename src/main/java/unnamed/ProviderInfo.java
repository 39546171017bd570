package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A provider of linked health accounts (the type of an associated wallet account): its id, the
 * code a wallet account carries (ValueRecord.getCode), its name and display name. Providers are
 * known once registered; fromId gives an unnamed provider for an unknown id, fromCode null.
 */
public final class ProviderInfo {

    private static final Map<Integer, ProviderInfo> PROVIDERS = new LinkedHashMap<>();

    private final int id;
    private final Integer code;
    private final String name;
    private final String displayName;

    public ProviderInfo(int id, Integer code, String name, String displayName) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.displayName = displayName;
    }

    public static synchronized void register(ProviderInfo provider) {
        PROVIDERS.put(provider.id, provider);
    }

    public static synchronized ProviderInfo fromId(int id) {
        ProviderInfo provider = PROVIDERS.get(id);
        return provider != null ? provider : new ProviderInfo(id, null, "", "");
    }

    public static synchronized ProviderInfo fromCode(Integer code) {
        for (ProviderInfo provider : PROVIDERS.values()) {
            if (provider.code != null && provider.code.equals(code)) {
                return provider;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }
}
