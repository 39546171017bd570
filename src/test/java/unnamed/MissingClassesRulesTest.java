package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissingClassesRulesTest {

    private static java.util.Date day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return calendar.getTime();
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        assertEquals(29, DateUtils3.yearsBetween(day(1990, Calendar.JUNE, 15), day(2020, Calendar.JUNE, 14)));
        assertEquals(30, DateUtils3.yearsBetween(day(1990, Calendar.JUNE, 15), day(2020, Calendar.JUNE, 15)));
    }

    @Test
    public void countryPickerKeepsNamesStartingWithTheTypedText() {
        List<AttributeView> countries = new ArrayList<>();
        countries.add(new AttributeView(new Attribute("India", 91, "IN", Attribute.TYPE_COUNTRY)));
        countries.add(new AttributeView(new Attribute("Indonesia", 62, "ID", Attribute.TYPE_COUNTRY)));
        countries.add(new AttributeView(new Attribute("Iran", 98, "IR", Attribute.TYPE_COUNTRY)));
        CountryAdapter adapter = new CountryAdapter(ApplicationProvider.getApplicationContext(), countries);

        adapter.filter("ind");
        assertEquals(2, adapter.getCount());
        assertEquals("91", adapter.getItem(0).getCountryPhoneCode());

        adapter.filter("");
        assertEquals(3, adapter.getCount());
    }
}
