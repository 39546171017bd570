package unnamed;

import java.util.List;

/** The DAO that HealthHubDatabase.attributeDao() hands out (CountryDataDao, Room's class, holds the queries). */
public abstract class AttributeDao {
    public abstract void insertAll(List<Attribute> list);

    public abstract int count();

    public abstract Attribute getByIsoAndPriority(String countryIso, int priorityListType);

    public abstract Attribute getByNameAndPriority(String countryName, int priorityListType);
}
