/*
 * Checks the input widgets of the inputs sample layout: the state and status text they take from
 * XML, how the email input validates again as text is typed, and which setters called from code
 * reach the inner edit text. Each test reads the widget's model, which exposes its inner views,
 * and every colour is compared as an opaque ARGB int.
 */
package com.galsavik.ds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import com.galsavik.ds.input.InputPhone;
import com.galsavik.ds.input.InputText;
import com.galsavik.ds.inputcode.InputCode;
import com.galsavik.ds.inputcode.PinChildEditText;
import com.galsavik.ds.search.Search;
import com.galsavik.ds.textarea.InputTextArea;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.FeedbackState;

/** Inputs inflated from XML: feedback states show their message in the state's colour. */
@RunWith(RobolectricTestRunner.class)
public class DsInputsTest {
    private final ViewGroup root = (ViewGroup) LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DS))
            .inflate(R.layout.ds_sample_inputs, null);

    @Test
    public void emailInputShowsErrorUntilTheAddressIsValid() {
        InputText input = root.findViewById(R.id.sample_input_text);
        TextView status = input.getModel().getStatusTextView();
        // Before any typing, the Error state and its message come from the XML attributes.
        assertEquals(FeedbackState.Error, input.getState());
        assertEquals("Enter a valid email", status.getText().toString());

        // Setting the inner EditText's text revalidates: "jane.doe@" has no domain, so the state
        // stays Error and the XML message gives way to the validation's own text.
        input.getModel().getTextInputLayout().getEditText().setText("jane.doe@");
        assertEquals(FeedbackState.Error, input.getState());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Email Address is Invalid", status.getText().toString());
        assertEquals(Color.parseColor("#FFA3001F"), status.getCurrentTextColor());

        input.getModel().getTextInputLayout().getEditText().setText("jane.doe@example.com");
        // A complete address turns the state to Success, with the success message and colour.
        assertEquals(FeedbackState.Success, input.getState());
        assertEquals("Email Address is Valid", status.getText().toString());
        assertEquals(Color.parseColor("#FF0F6B0D"), status.getCurrentTextColor());

        // Clear hides the status line.
        input.setState(FeedbackState.Clear);
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void phoneInputShowsItsErrorAndTakesTheMask() {
        InputPhone phone = root.findViewById(R.id.sample_input_phone);
        assertEquals(FeedbackState.Error, phone.getState());
        TextView status = phone.getModel().getStatusTextView();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Enter 10 digits", status.getText().toString());
        assertEquals(Color.parseColor("#FFA3001F"), status.getCurrentTextColor());
        // The "+91" country prefix from XML is kept as the edit text's tag, not in its text.
        assertEquals("+91", phone.getModel().getPhoneInputLayout().getEditText().getTag());

        phone.setState(FeedbackState.Clear);
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void inputCodeShowsItsErrorAndCollectsTheTypedPin() {
        InputCode code = root.findViewById(R.id.sample_input_code);
        assertEquals(FeedbackState.Error, code.getStatus());
        TextView status = code.getModel().getStatusTextView();
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Wrong code, try again", status.getText().toString());

        // The typing field is the pin view's first PinChildEditText child, and the text typed
        // there is what getPin returns.
        PinChildEditText typing = findTyping(code.getModel().getPinView());
        typing.setText("4821");
        assertEquals("4821", code.getPin());
    }

    @Test
    public void searchShowsItsLabelAndTheSuffixFromXml() {
        Search search = root.findViewById(R.id.sample_search);
        assertEquals("Search reports", search.getHint().toString());
        // Index 2 of getCompoundDrawables is the end slot; the shadow records which drawable
        // resource created it.
        assertEquals(R.drawable.ic_success, shadowOf(search.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    /**
     * Native graphics mode is needed so that drawing into a Bitmap produces real pixels for
     * middlePixel to read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void suffixAndPrefixSetInCodeShowInTheIconGrey() {
        InputText input = root.findViewById(R.id.sample_input_text);
        input.setSuffix(R.drawable.ic_success);
        input.setPrefix(R.drawable.ic_success);
        Drawable[] icons = input.getModel().getTextInputLayout().getEditText().getCompoundDrawables();
        // Index 2 is the suffix at the end and index 0 the prefix at the start; the middle pixel
        // of each drawn icon must be the grey #FF595959.
        assertEquals(Color.parseColor("#FF595959"), middlePixel(icons[2]));
        assertEquals(Color.parseColor("#FF595959"), middlePixel(icons[0]));
    }

    private static int middlePixel(Drawable drawable) {
        // The bitmap takes the drawable's bounds as set by the edit text; empty bounds would make
        // createBitmap throw, because width and height must be positive.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getBounds().width(), drawable.getBounds().height(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(bitmap));
        // For a 24 by 24 icon the pixel read is (12, 12).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void inputTypeSetInCodeReachesTheTextArea() {
        InputTextArea area = root.findViewById(R.id.sample_input_area);
        // The area passes setInputType on to the edit text inside its layout.
        area.setInputType(InputType.TYPE_CLASS_NUMBER);
        assertEquals(InputType.TYPE_CLASS_NUMBER, area.getModel().getTextAreaInputLayout().getEditText().getInputType());
    }

    /**
     * Searches direct children only; if none matches, it throws AssertionError so the test fails
     * with a clear message.
     */
    private static PinChildEditText findTyping(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof PinChildEditText) {
                return (PinChildEditText) group.getChildAt(i);
            }
        }
        throw new AssertionError("no typing field");
    }

    @Test
    public void warningStateOnTextAreaUsesWarningColour() {
        InputTextArea area = root.findViewById(R.id.sample_input_area);
        assertEquals("Keep it short", area.getModel().getStatusTextView().getText().toString());
        assertEquals(View.VISIBLE, area.getModel().getStatusTextView().getVisibility());
        // The warning message and colour come from the text area's XML state.
        assertEquals(Color.parseColor("#FF9E4A0C"), area.getModel().getStatusTextView().getCurrentTextColor());
    }
}
