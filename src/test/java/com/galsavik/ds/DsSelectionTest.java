/*
 * Checks the selection widgets of the selection sample layout: the radio group's buttons built
 * from comma-separated labels, its checked id and its status, and the text, kind and active flag a
 * tag takes from XML.
 */
package com.galsavik.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.view.ContextThemeWrapper;
import com.galsavik.ds.radio.InputRadioGroup;
import com.galsavik.ds.tags.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.FeedbackState;
import unnamed.TagKind;

/** Selection widgets inflated from XML: the radio group builds its buttons from its labels. */
@RunWith(RobolectricTestRunner.class)
public class DsSelectionTest {
    private final ViewGroup root = (ViewGroup) LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DS))
            .inflate(R.layout.ds_sample_selection, null);

    @Test
    public void radioGroupBuildsOneButtonPerLabelAndReportsTheChecked() {
        InputRadioGroup group = root.findViewById(R.id.sample_radio_group);
        RadioGroup radios = group.getModel().getRadio();
        assertEquals(3, radios.getChildCount());
        // The third of three buttons carries the label "Evening".
        RadioButton evening = (RadioButton) radios.getChildAt(2);
        assertEquals("Evening", evening.getText().toString());

        // Clicking checks the button and the group reports its id; the Error state and message
        // from XML stay, so checking does not clear them.
        evening.performClick();
        assertEquals(evening.getId(), group.getCheckedButtonId());
        assertEquals(FeedbackState.Error, group.getState());
        assertEquals(View.VISIBLE, group.getModel().getStatusTextView().getVisibility());
        assertEquals("Choose one", group.getModel().getStatusTextView().getText().toString());
    }

    @Test
    public void radioGroupWithFewerLabelsThanButtonsKeepsItsButtons() {
        InputRadioGroup group = root.findViewById(R.id.sample_radio_group);
        // Two labels for three buttons: all three buttons stay and the labels go onto the first
        // ones in order, so button 1 reads "Evening".
        group.setItemText("Morning,Evening");

        RadioGroup radios = group.getModel().getRadio();
        assertEquals(3, radios.getChildCount());
        assertEquals("Evening", ((RadioButton) radios.getChildAt(1)).getText().toString());
    }

    @Test
    public void tagTakesTextKindAndActiveFromXml() {
        Tag tag = root.findViewById(R.id.sample_tag);
        // Text, FILTER kind and active flag all come from the tag's XML attributes.
        assertEquals("Fever", tag.getModel().getText());
        assertEquals(TagKind.FILTER, tag.getModel().getKind());
        assertTrue(tag.getModel().isActive());
    }
}
