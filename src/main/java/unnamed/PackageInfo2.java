/*
 * Models a package as the details screen needs it: PackageInfo plus three indicator strings, a
 * list of recommended packages of this same type, and a flag telling whether more recommendations
 * exist beyond that list. Every field is public and also has accessors, so callers may use either.
 * The flag's getter is hasMoreRecommendations, not a name built from the field.
 */
package unnamed;

import java.util.List;

/**
 * A package with what the details screen adds: its indicators and the recommended packages,
 * and whether more recommendations exist than are listed.
 */
public class PackageInfo2 extends PackageInfo {
    public String indicator1;
    public String indicator2;
    public String indicator3;
    /**
     * Entries are PackageInfo2 themselves, so each can carry its own nested recommendations; null
     * until set.
     */
    public List<PackageInfo2> recommendedPackages;
    public boolean hasMoreRecommendedPackages;

    public String getIndicator1() {
        return indicator1;
    }

    public void setIndicator1(String indicator1) {
        this.indicator1 = indicator1;
    }

    public String getIndicator2() {
        return indicator2;
    }

    public void setIndicator2(String indicator2) {
        this.indicator2 = indicator2;
    }

    public String getIndicator3() {
        return indicator3;
    }

    public void setIndicator3(String indicator3) {
        this.indicator3 = indicator3;
    }

    public List<PackageInfo2> getRecommendedPackages() {
        return recommendedPackages;
    }

    public void setRecommendedPackages(List<PackageInfo2> recommendedPackages) {
        this.recommendedPackages = recommendedPackages;
    }

    public boolean hasMoreRecommendations() {
        return hasMoreRecommendedPackages;
    }

    public void setHasMoreRecommendedPackages(boolean hasMoreRecommendedPackages) {
        this.hasMoreRecommendedPackages = hasMoreRecommendedPackages;
    }
}
