/*
 * Declares get and set pairs for view state held by an implementer: filter name, filters map,
 * expansion, page index, and a search-text setter.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface SettingsStore2 {
  String getFilterName();
  void setFilters(Map<String, List<Integer>> map);
  boolean isExpanded();

  void setFilterName(String filterName);

  void setExpanded(boolean expanded);

  void setSearchText(String searchText);
  int getPageIndex();
  void setPageIndex(int pageIndex);

  Map<String, List<Integer>> getFilters();
}
