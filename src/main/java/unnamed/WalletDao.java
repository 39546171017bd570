package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.walletDao() hands out (WalletAccountDao, Room's class, holds the queries). */
public abstract class WalletDao {
    public abstract void deleteByReferenceId(int referenceId);

    public abstract void insert(ValueRecord entity);

    public abstract ValueRecord getByReferenceId(int referenceId);

    public abstract List<ValueRecord> getAccountsWithRecords();

    public abstract List<ValueRecord> getAllAccounts();

    public abstract void upsert(ValueRecord entity);
}
