/*
 * Declares the Profile queries as abstract methods with no bodies here, so a subclass supplies
 * every one; callers select rows by reference id, sync account ids and verification status.
 */
package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.profileDao() hands out (ProbablePatientAccountDao, Room's class, holds the queries). */
public abstract class ProfileDao {
    public abstract void insert(Profile ppa);

    public abstract void insertAll(List<Profile> ppaList);

    public abstract List<Profile> getByReferenceExcludingSyncIds(int patientAccountReferenceId, Integer[] syncIds);

    /**
     * All arguments after the strings are primitive ints, so Profile's boxed fields must be
     * non-null before being passed.
     */
    public abstract void updateDetails(String userId, String patientId, String maskPatientId, String patientName, int verificationStatus, int hashCode, int accountReferenceId, int accountId);

    public abstract void updateVerificationStatus(int verificationStatus, int accountReferenceId);

    public abstract List<Profile> getByReferenceAndStatus(String profileReferenceId, Integer verificationStatus);

    public abstract List<Profile> getNotInReferences(String[] profileReferenceIds);

    public abstract int countByReferenceAndStatus(int probableAccountReferenceId, int verificationStatus);

    public abstract Profile findByReferenceAndSyncAccount(int probableAccountReferenceId, int syncAccountId);
}
