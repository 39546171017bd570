/*
 * Checks the list and table widgets of the lists sample layout, reading their child views directly
 * after inflation or after setters. The table tests count rows in the TableLayout that SimpleTable
 * holds as its first child, and the cell helper indexes that layout by row, then by column.
 */
package com.galsavik.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import com.galsavik.ds.accordion.Accordion;
import com.galsavik.ds.avatar.Avatar;
import com.galsavik.ds.contentblock.ContentBlock;
import com.galsavik.ds.divider.Divider;
import com.galsavik.ds.listblock.ListBlock;
import com.galsavik.ds.listsection.ListSection;
import com.galsavik.ds.table.SimpleTable;
import com.galsavik.ds.tags.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.HeaderType;
import unnamed.PrefixType;

/** Lists and tables inflated from XML: their rows and slots follow their attributes. */
@RunWith(RobolectricTestRunner.class)
public class DsListsTest {
    private final ViewGroup root = (ViewGroup) LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DS))
            .inflate(R.layout.ds_sample_lists, null);

    @Test
    public void tableShowsHeadersRowsAndSpanningFooter() {
        SimpleTable table = root.findViewById(R.id.sample_table);
        table.setHeaderJson("[{\"text\":\"Date\"},{\"text\":\"Systolic\"}]");
        table.setRowJson("[{\"d\":\"1 May\",\"s\":\"120\"},{\"d\":\"2 May\",\"s\":\"135\"}]");

        // Two headers and two data rows make four rows: the header at 0, data at 1 and 2, and the
        // footer at 3.
        TableLayout layout = (TableLayout) table.getChildAt(0);
        assertEquals(4, layout.getChildCount());
        assertEquals("Systolic", cell(layout, 0, 1));
        assertEquals("2 May", cell(layout, 2, 0));
        assertEquals("135", cell(layout, 2, 1));
        // The footer counts the data rows, "2 readings" for two, and its single cell spans both
        // columns.
        assertEquals("2 readings", cell(layout, 3, 0));
        TextView footer = (TextView) ((TableRow) layout.getChildAt(3)).getChildAt(0);
        assertEquals(2, ((TableRow.LayoutParams) footer.getLayoutParams()).span);

        // Reading the first child again after the change shows that dividers do not move the data
        // cells: (2, 1) still reads "135".
        table.setColumnDividers(true);
        assertEquals("135", cell((TableLayout) table.getChildAt(0), 2, 1));
    }

    @Test
    public void tableWithoutHeadersSpansItsFooterOverTheRows() {
        SimpleTable table = root.findViewById(R.id.sample_table);
        table.setRowJson("[{\"d\":\"1 May\",\"s\":\"120\"}]");
        // Measuring at an exact 320 px width with unbounded height runs the table's measure pass,
        // and the footer span has to survive it.
        table.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        TableLayout layout = (TableLayout) table.getChildAt(0);
        // The single row is read at index 1 and the footer at 2; the footer's span of 2 matches
        // the row's two keys, d and s.
        assertEquals("120", cell(layout, 1, 1));
        TextView footer = (TextView) ((TableRow) layout.getChildAt(2)).getChildAt(0);
        assertEquals(2, ((TableRow.LayoutParams) footer.getLayoutParams()).span);
    }

    @Test
    public void dividerAppearanceChoosesTheVerticalLine() {
        Divider divider = root.findViewById(R.id.sample_divider);
        // The vertical line is looked up as a child view; if the appearance did not add it, the
        // lookup gives null.
        assertNotNull(divider.findViewById(R.id.vertical_divider));
    }

    @Test
    public void listBlockFillsItsSlotsAndListSectionCapsItsRows() {
        ListBlock block = root.findViewById(R.id.sample_list_block);
        // The AVATAR prefix type from XML puts an Avatar in the prefix slot; the title helper
        // holds a Tag and the suffix a TextView.
        assertEquals(PrefixType.AVATAR, block.getPrefix());
        assertTrue(block.getPrefixView() instanceof Avatar);
        assertEquals("Dr. Rao", ((TextView) block.getTitleBlockTextView()).getText().toString());
        assertEquals("Cardiology", ((TextView) block.getCaptionBlockTextView()).getText().toString());
        assertTrue(block.getTitleBlockHelperView() instanceof Tag);
        assertTrue(block.getSuffixView() instanceof TextView);

        ListSection section = root.findViewById(R.id.sample_list_section);
        RecyclerView rows = section.findViewById(R.id.recycler_view_list_section);
        // The section's adapter reports 10 items, the cap on its rows.
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void contentBlockAndAccordionShowTheirXmlTexts() {
        ContentBlock block = root.findViewById(R.id.sample_content_block);
        ContentBlock.Model model = block.getModel();
        assertEquals(HeaderType.Tag, model.getHeaderType());
        // With the Tag header kind, the tag view shows and the badge view is hidden.
        assertEquals(View.VISIBLE, model.getHeaderTagView().getVisibility());
        assertEquals(View.GONE, model.getHeaderBadgeView().getVisibility());
        assertEquals("New", model.getHeaderTagView().getText().toString());
        assertEquals("Health check-up", model.getLabelTextView().getText().toString());
        assertEquals("Book a full body check-up at home.", model.getDescriptionTextView().getText().toString());
        assertEquals("Book", model.getButtonPrimary().getButtonText());
        // Only the primary button shows here.
        assertEquals(View.GONE, model.getButtonSecondary().getVisibility());

        Accordion accordion = root.findViewById(R.id.sample_accordion);
        assertEquals("Blood tests", accordion.getModel().getLabelTextView().getText().toString());
        assertEquals("3 reports", accordion.getModel().getSupportTextView().getText().toString());
        // Its list opens on the first tap of the expand (add) icon and closes on the next.
        accordion.getModel().getImageViewExpand().performClick();
        assertEquals(View.VISIBLE, accordion.getModel().getListSection().getVisibility());
        accordion.getModel().getImageViewExpand().performClick();
        assertEquals(View.GONE, accordion.getModel().getListSection().getVisibility());
    }

    /**
     * A row or column index past the end gives null from getChildAt, and the following call then
     * throws NullPointerException.
     */
    private static String cell(TableLayout layout, int row, int column) {
        return ((TextView) ((TableRow) layout.getChildAt(row)).getChildAt(column)).getText().toString();
    }
}
