package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.partnerDao() hands out (PartnerDaoImpl, Room's class, holds the queries). */
public abstract class PartnerDao {
    public abstract void insert(Partner partner);

    public abstract Partner findByReferenceId(int referenceId);

    public abstract List<Partner> findAllWithRecords();

    public abstract void delete(Partner partner);
}
