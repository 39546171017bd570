/*
 * Holds typed references to the views of one layout, five UbuntuRegularEditText fields among them.
 * The references are handed in once through the constructor and never reassigned. The class is
 * abstract, so a concrete subclass maps the inflated view tree and passes each view in parameter
 * order, as DeviceSyncBinding does for its own layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuBoldTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularEditText;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

/**
 * Never instantiated directly; the subclass decides which inflated view fills each field, and this
 * class only stores what it receives.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  public final UbuntuBoldTextView titleLabel;

  public final UbuntuRegularEditText emailInput;

  public final UbuntuBoldTextView subtitleLabel;

  public final UbuntuRegularEditText addressInput;

  public final UbuntuRegularEditText phoneInput;

  public final UbuntuRegularEditText notesInput;

  public final UbuntuRegularEditText nameInput;

  public final UbuntuRegularTextView footerLabel;

  public final UbuntuRegularTextView summaryLabel;

  public final UbuntuRegularTextView valueLabel;

  public final UbuntuRegularTextView errorLabel;

  public final LinearLayout eventTimeLayout;

  public final UbuntuRegularTextView hintLabel;

  public final UbuntuRegularTextView unitLabel;

  public final LinearLayout eventTypeGroup;

  /**
   * One of two RadioGroup fields. Which group each of the four RadioButton fields sits in is set
   * by the layout, not by this class.
   */
  public final RadioGroup genderGroup;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  /**
   * Kept as a field apart from the _root View given to the superclass; whether the two are the
   * same view depends on what the subclass passes.
   */
  public final ConstraintLayout rootLayout;

  public final RadioGroup spaceRadioGroup;

  public final RadioButton optionOneButton;

  public final RadioButton optionTwoButton;

  public final RadioButton optionThreeButton;

  public final RadioButton optionFourButton;

  /**
   * Held as a binding object rather than a View, so the toolbar's own views are reached through
   * this object's fields.
   */
  public final ToolbarBinding toolbarRegister;

  public final UbuntuRegularTextView headerLabel;

  public final UbuntuRegularTextView captionLabel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track;
   * DeviceSyncBinding, for example, passes 0 for its layout.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UbuntuBoldTextView titleLabel, UbuntuRegularEditText emailInput,
      UbuntuBoldTextView subtitleLabel, UbuntuRegularEditText addressInput, UbuntuRegularEditText phoneInput,
      UbuntuRegularEditText notesInput, UbuntuRegularEditText nameInput, UbuntuRegularTextView footerLabel,
      UbuntuRegularTextView summaryLabel, UbuntuRegularTextView valueLabel,
      UbuntuRegularTextView errorLabel, LinearLayout eventTimeLayout, UbuntuRegularTextView hintLabel,
      UbuntuRegularTextView unitLabel, LinearLayout eventTypeGroup, RadioGroup genderGroup,
      LinearLayout leftLayout, LinearLayout rightLayout, ConstraintLayout rootLayout,
      RadioGroup spaceRadioGroup, RadioButton optionOneButton,
      RadioButton optionTwoButton, RadioButton optionThreeButton,
      RadioButton optionFourButton, ToolbarBinding toolbarRegister,
      UbuntuRegularTextView headerLabel, UbuntuRegularTextView captionLabel) {
    // Java requires this call to come first; the superclass records the root view and binding
    // component before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Matching is purely by parameter position. If a subclass swapped two UbuntuRegularTextView
    // arguments, such as footerLabel and summaryLabel, it would still compile and would bind each
    // view to the other's field.
    this.titleLabel = titleLabel;
    this.emailInput = emailInput;
    this.subtitleLabel = subtitleLabel;
    this.addressInput = addressInput;
    this.phoneInput = phoneInput;
    this.notesInput = notesInput;
    this.nameInput = nameInput;
    this.footerLabel = footerLabel;
    this.summaryLabel = summaryLabel;
    this.valueLabel = valueLabel;
    this.errorLabel = errorLabel;
    this.eventTimeLayout = eventTimeLayout;
    this.hintLabel = hintLabel;
    this.unitLabel = unitLabel;
    this.eventTypeGroup = eventTypeGroup;
    this.genderGroup = genderGroup;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rootLayout = rootLayout;
    this.spaceRadioGroup = spaceRadioGroup;
    this.optionOneButton = optionOneButton;
    this.optionTwoButton = optionTwoButton;
    this.optionThreeButton = optionThreeButton;
    this.optionFourButton = optionFourButton;
    this.toolbarRegister = toolbarRegister;
    this.headerLabel = headerLabel;
    this.captionLabel = captionLabel;
  }
}
