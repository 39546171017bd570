package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.medicalHistoryDao() hands out (ProbableAccountDao, Room's class, holds the queries). */
public abstract class MedicalHistoryDao {
    public abstract void insert(ProbableAccount entity);

    public abstract void delete(ProbableAccount entity);

    public abstract ProbableAccount getByAccountId(int accountId);

    public abstract void deleteAll(List<ProbableAccount> accounts);

    public abstract List<ProbableAccount> getActiveAccounts();

    public abstract List<ProbableAccount> getExcludingIds(String[] ids);
}
