/*
 * Carries five non-null string facts about one entity: a display name, a name, an id, an
 * underscored name and an entity type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EntityInfo {
    @NotNull
    public String displayName;
    @NotNull
    public String name;
    @NotNull
    public String id;
    @NotNull
    public String underScoredName;
    @NotNull
    public String entityType;

    public EntityInfo(
            @NotNull String displayName,
            @NotNull String name,
            @NotNull String id,
            @NotNull String underScoredName,
            @NotNull String entityType
    ) {
        this.displayName = displayName;
        this.name = name;
        this.id = id;
        this.underScoredName = underScoredName;
        this.entityType = entityType;
    }

    /**
     * Only displayName has a getter; the other fields are public and mutable, so callers read and
     * change them directly.
     */
    @NotNull
    public final String getDisplayName() {
        return displayName;
    }

}
