/*
 * Sorts PageBo items by ascending position, treating a null position as smaller than any number.
 */
package unnamed;

import com.hh.healthhub.myconsult.model.PageBo;

import java.util.Comparator;

/** Orders pages by their position. */
public final class PageBoComparator<T> implements Comparator<PageBo> {

    @Override
    public final int compare(PageBo o1, PageBo o2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(o1.getPosition(), o2.getPosition());
    }
}
