/*
 * Lazily created singleton flag stored under a fixed persistence key, with false as its default
 * value.
 */
package unnamed;

public final class PerformanceCollectionFlag extends PersistentFlag<Boolean>
{
    public static PerformanceCollectionFlag instance;
    
    @Override
    public String getPersistenceKey() {
        return "firebase_performance_collection_deactivated";
    }
    
    public Boolean getDefault() {
        return false;
    }
    
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    synchronized public static PerformanceCollectionFlag getInstance() {
        if (PerformanceCollectionFlag.instance == null) {
            PerformanceCollectionFlag.instance = new PerformanceCollectionFlag();
        }
        return PerformanceCollectionFlag.instance;
    }
}
