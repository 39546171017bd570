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
 * Holds one final field per view of the layout, assigned once in the constructor.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  public final UbuntuBoldTextView addEventBtn1;

  public final UbuntuRegularEditText addEventET1;

  public final UbuntuBoldTextView addEventTV;

  public final UbuntuRegularEditText addEventTV1;

  public final UbuntuRegularEditText addressET;

  public final UbuntuRegularEditText commentET;

  public final UbuntuRegularEditText inputET;

  public final UbuntuRegularTextView comparisionTV;

  public final UbuntuRegularTextView dateLabel;

  public final UbuntuRegularTextView eventNote;

  public final UbuntuRegularTextView eventTime;

  public final LinearLayout eventTimeLayout;

  public final UbuntuRegularTextView eventTimeTV;

  public final UbuntuRegularTextView eventTimeTV1;

  public final LinearLayout eventTypeGroup;

  public final RadioGroup genderRadioGroup;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final ConstraintLayout rootLayout;

  public final RadioGroup spaceRadioGroup;

  public final RadioButton spaceRadioGroupBedroom;

  public final RadioButton spaceRadioGroupDrawingRoom;

  public final RadioButton spaceRadioGroupDrawingRoom1;

  public final RadioButton spaceRadioGroupDrawingRoom2;

  public final ToolbarBinding toolbarRegister;

  public final UbuntuRegularTextView totalEventLabel;

  public final UbuntuRegularTextView txtTitle;

  /**
   * Views arrive in a fixed positional order. A subclass that calls this must pass them in the
   * same order, because many arguments share a type and a swap still compiles.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UbuntuBoldTextView addEventBtn1, UbuntuRegularEditText addEventET1,
      UbuntuBoldTextView addEventTV, UbuntuRegularEditText addEventTV1, UbuntuRegularEditText addressET,
      UbuntuRegularEditText commentET, UbuntuRegularEditText inputET, UbuntuRegularTextView comparisionTV,
      UbuntuRegularTextView dateLabel, UbuntuRegularTextView eventNote,
      UbuntuRegularTextView eventTime, LinearLayout eventTimeLayout, UbuntuRegularTextView eventTimeTV,
      UbuntuRegularTextView eventTimeTV1, LinearLayout eventTypeGroup, RadioGroup genderRadioGroup,
      LinearLayout leftLayout, LinearLayout rightLayout, ConstraintLayout rootLayout,
      RadioGroup spaceRadioGroup, RadioButton spaceRadioGroupBedroom,
      RadioButton spaceRadioGroupDrawingRoom, RadioButton spaceRadioGroupDrawingRoom1,
      RadioButton spaceRadioGroupDrawingRoom2, ToolbarBinding toolbarRegister,
      UbuntuRegularTextView totalEventLabel, UbuntuRegularTextView txtTitle) {
    // _localFieldCount goes to the superclass unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEventBtn1 = addEventBtn1;
    this.addEventET1 = addEventET1;
    this.addEventTV = addEventTV;
    this.addEventTV1 = addEventTV1;
    this.addressET = addressET;
    this.commentET = commentET;
    this.inputET = inputET;
    this.comparisionTV = comparisionTV;
    this.dateLabel = dateLabel;
    this.eventNote = eventNote;
    this.eventTime = eventTime;
    this.eventTimeLayout = eventTimeLayout;
    this.eventTimeTV = eventTimeTV;
    this.eventTimeTV1 = eventTimeTV1;
    this.eventTypeGroup = eventTypeGroup;
    this.genderRadioGroup = genderRadioGroup;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.rootLayout = rootLayout;
    this.spaceRadioGroup = spaceRadioGroup;
    this.spaceRadioGroupBedroom = spaceRadioGroupBedroom;
    this.spaceRadioGroupDrawingRoom = spaceRadioGroupDrawingRoom;
    this.spaceRadioGroupDrawingRoom1 = spaceRadioGroupDrawingRoom1;
    this.spaceRadioGroupDrawingRoom2 = spaceRadioGroupDrawingRoom2;
    // toolbarRegister is a nested binding, not a view.
    this.toolbarRegister = toolbarRegister;
    this.totalEventLabel = totalEventLabel;
    this.txtTitle = txtTitle;
  }
}
