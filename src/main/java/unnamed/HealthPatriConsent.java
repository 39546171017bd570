/*
 * Immutable value holding a user account id, a user id and a list of consent items. Its equality,
 * hashing and text form are built from all three fields, while only the consent list has a getter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HealthPatriConsent {

    @NotNull
    private final String userAccountId;

    @NotNull
    private final String userId;

    @NotNull
    private final List<UserConsentItem> consents;

    public HealthPatriConsent(@NotNull String userAccountId, @NotNull String userId, @NotNull List<UserConsentItem> consents) {
        Intrinsics.checkNotNullParameter(userAccountId, "userAccountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(consents, "consents");
        this.userAccountId = userAccountId;
        this.userId = userId;
        this.consents = consents;
    }

    @NotNull
    public final List<UserConsentItem> getConsents() {
        return this.consents;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HealthPatriConsent)) {
            return false;
        }
        HealthPatriConsent healthPatriConsent = (HealthPatriConsent) obj;

        // Fields are compared in declaration order, and the first mismatch returns false. List
        // equality is order-sensitive, so the same consents in a different order make two objects
        // unequal.
        return !Intrinsics.areEqual(this.userAccountId, healthPatriConsent.userAccountId)
                ? false : !Intrinsics.areEqual(this.userId, healthPatriConsent.userId)
                ? false : Intrinsics.areEqual(this.consents, healthPatriConsent.consents);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31, using the same fields that equals checks,
        // so equal objects always hash alike.
        return (((this.userAccountId.hashCode() * 31) + this.userId.hashCode()) * 31) + this.consents.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "HealthPatriConsent(userAccountId=" + this.userAccountId + ", userId=" + this.userId + ", consents=" + this.consents + ")";
    }
}
