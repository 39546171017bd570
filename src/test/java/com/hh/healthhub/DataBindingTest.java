/*
 * Checks, on Robolectric with a plain Application, that the language-selection layout yields a
 * LanguageSelectionBinding both when DataBindingUtil inflates it and when an already inflated view
 * is bound later, and that the generated mapper refuses a view whose tag names a different layout.
 */
package com.hh.healthhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.LanguageSelectionBinding;

/** Layouts reach their binding classes through DataBindingUtil and the app's binder mapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {
    /**
     * Built from the Robolectric application, so layouts are read from the app's resources under
     * this test's Config.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void languageScreenGetsItsBindingByLayoutAndByTag() {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.activity_app_language_selection, null, false);
        assertTrue(inflated instanceof LanguageSelectionBinding);
        LanguageSelectionBinding binding = (LanguageSelectionBinding) inflated;
        assertNotNull(binding.languageRecycler);
        assertEquals(R.id.tv_next, binding.nextButton.getId());

        // Inflating without DataBindingUtil leaves the view unbound; bind then creates the binding
        // from the view's layout tag, and getBinding must return that same object afterwards.
        View plain = inflater.inflate(R.layout.activity_app_language_selection, null, false);
        ViewDataBinding bound = DataBindingUtil.bind(plain);
        assertTrue(bound instanceof LanguageSelectionBinding);
        assertSame(bound, DataBindingUtil.getBinding(plain));
    }

    @Test
    public void viewWithAnotherLayoutsTagIsRejected() {
        View view = inflater.inflate(R.layout.activity_app_language_selection, null, false);
        // The tag now names another layout than the id passed below, so the mapper has to throw
        // rather than build a binding over the wrong views.
        view.setTag("layout/item_language_card_0");
        assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, view, R.layout.activity_app_language_selection));
    }
}
