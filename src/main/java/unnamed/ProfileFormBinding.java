package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

/**
 * Data-binding base for a profile form layout. It holds one final reference per view with an id,
 * passed in by the generated subclass. Fields are numbered by type in the order the constructor
 * receives them, and the names say nothing about each view's role.
 */
public abstract class ProfileFormBinding extends ViewDataBinding {
   public final RelativeLayout firstRelativeLayout;
   public final RelativeLayout secondRelativeLayout;
   public final UbuntuMediumTextView firstTextView;
   public final RelativeLayout thirdRelativeLayout;
   public final UbuntuMediumTextView secondTextView;
   public final RelativeLayout fourthRelativeLayout;
   public final LinearLayout linearLayout;
   public final RelativeLayout fifthRelativeLayout;
   public final UbuntuMediumTextView thirdTextView;
   public final EditText firstEditText;
   public final UbuntuMediumTextView fourthTextView;
   public final RelativeLayout sixthRelativeLayout;
   public final UbuntuMediumTextView fifthTextView;
   public final ConstraintLayout firstConstraintLayout;
   public final UbuntuMediumTextView sixthTextView;
   public final UbuntuMediumTextView seventhTextView;
   public final ConstraintLayout secondConstraintLayout;
   public final UbuntuMediumTextView eighthTextView;
   public final EditText secondEditText;
   public final ConstraintLayout thirdConstraintLayout;
   public final UbuntuMediumTextView ninthTextView;
   public final EditText thirdEditText;
   public final UbuntuMediumTextView tenthTextView;
   public final RelativeLayout seventhRelativeLayout;
   public final RelativeLayout eighthRelativeLayout;
   public final ImageView imageView;
   public final UbuntuMediumTextView eleventhTextView;
   public final UbuntuMediumTextView twelfthTextView;
   public final UbuntuMediumTextView thirteenthTextView;

   /**
    * Argument order must match the generated subclass's call exactly. Many arguments share a type,
    * so a swapped pair still compiles but wires the wrong view to a field. localFieldCount is
    * passed unchanged to ViewDataBinding as the number of observed fields.
    */
   public ProfileFormBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, UbuntuMediumTextView firstTextView, RelativeLayout thirdRelativeLayout, UbuntuMediumTextView secondTextView, RelativeLayout fourthRelativeLayout, LinearLayout linearLayout, RelativeLayout fifthRelativeLayout, UbuntuMediumTextView thirdTextView, EditText firstEditText, UbuntuMediumTextView fourthTextView, RelativeLayout sixthRelativeLayout, UbuntuMediumTextView fifthTextView, ConstraintLayout firstConstraintLayout, UbuntuMediumTextView sixthTextView, UbuntuMediumTextView seventhTextView, ConstraintLayout secondConstraintLayout, UbuntuMediumTextView eighthTextView, EditText secondEditText, ConstraintLayout thirdConstraintLayout, UbuntuMediumTextView ninthTextView, EditText thirdEditText, UbuntuMediumTextView tenthTextView, RelativeLayout seventhRelativeLayout, RelativeLayout eighthRelativeLayout, ImageView imageView, UbuntuMediumTextView eleventhTextView, UbuntuMediumTextView twelfthTextView, UbuntuMediumTextView thirteenthTextView) {
      // Views are assigned only after the ViewDataBinding base is set up with the root view.
      super(bindingComponent, root, localFieldCount);
      this.firstRelativeLayout = firstRelativeLayout;
      this.secondRelativeLayout = secondRelativeLayout;
      this.firstTextView = firstTextView;
      this.thirdRelativeLayout = thirdRelativeLayout;
      this.secondTextView = secondTextView;
      this.fourthRelativeLayout = fourthRelativeLayout;
      this.linearLayout = linearLayout;
      this.fifthRelativeLayout = fifthRelativeLayout;
      this.thirdTextView = thirdTextView;
      this.firstEditText = firstEditText;
      this.fourthTextView = fourthTextView;
      this.sixthRelativeLayout = sixthRelativeLayout;
      this.fifthTextView = fifthTextView;
      this.firstConstraintLayout = firstConstraintLayout;
      this.sixthTextView = sixthTextView;
      this.seventhTextView = seventhTextView;
      this.secondConstraintLayout = secondConstraintLayout;
      this.eighthTextView = eighthTextView;
      this.secondEditText = secondEditText;
      this.thirdConstraintLayout = thirdConstraintLayout;
      this.ninthTextView = ninthTextView;
      this.thirdEditText = thirdEditText;
      this.tenthTextView = tenthTextView;
      this.seventhRelativeLayout = seventhRelativeLayout;
      this.eighthRelativeLayout = eighthRelativeLayout;
      this.imageView = imageView;
      this.eleventhTextView = eleventhTextView;
      this.twelfthTextView = twelfthTextView;
      this.thirteenthTextView = thirteenthTextView;
   }
}
