package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.attributeDao() hands out (CountryDataDao, Room's class, holds the queries). */
public abstract class AttributeDao {
    public abstract void insertAll(List<Attribute> list);

    public abstract int count();

    public abstract Attribute getByIsoAndPriority(String str, int i);

    public abstract Attribute getByNameAndPriority(String str, int i);
}
