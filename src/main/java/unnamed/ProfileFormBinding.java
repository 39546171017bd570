/*
 * Abstract binding for a form layout that holds final references to its views. By field name these
 * include a medicine box with a drug name, a quantity-in-stock input and a refill input, a
 * custom-name entry area with its own save text, and a confirmation area with a message and yes
 * and no texts, plus containers and labels. The constructor hands the binding component, root and
 * local field count to ViewDataBinding and stores each view, which a concrete subclass locates and
 * supplies in parameter order.
 */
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
 * Declares no variables or bind logic of its own, so all behaviour beyond holding views comes from
 * ViewDataBinding and the subclass.
 */
public abstract class ProfileFormBinding extends ViewDataBinding {
   public final RelativeLayout firstRelativeLayout;
   public final RelativeLayout addCustomLayout;
   public final UbuntuMediumTextView addCustomSaveTv;
   public final RelativeLayout thirdRelativeLayout;
   public final UbuntuMediumTextView addCustomLabel;
   public final RelativeLayout fourthRelativeLayout;
   public final LinearLayout linearLayout;
   public final RelativeLayout confirmationLayout;
   public final UbuntuMediumTextView enterNameLabel;
   /**
    * One of only three editable views held, with quantityInStockInput and refillInput.
    */
   public final EditText customNameInput;
   public final UbuntuMediumTextView medicinesLeftLabel;
   public final RelativeLayout medicineBoxLayout;
   public final UbuntuMediumTextView drugNameTv;
   public final ConstraintLayout firstConstraintLayout;
   /**
    * noButton and yesButton are typed as the medium text view class, not as Button widgets.
    */
   public final UbuntuMediumTextView noButton;
   public final UbuntuMediumTextView notifyWhenLabel;
   public final ConstraintLayout secondConstraintLayout;
   public final UbuntuMediumTextView quantityInStockLabel;
   public final EditText quantityInStockInput;
   public final ConstraintLayout thirdConstraintLayout;
   public final UbuntuMediumTextView refillLabel;
   public final EditText refillInput;
   public final UbuntuMediumTextView saveTv;
   public final RelativeLayout seventhRelativeLayout;
   public final RelativeLayout eighthRelativeLayout;
   /**
    * The only ImageView the binding holds.
    */
   public final ImageView imageView;
   public final UbuntuMediumTextView eleventhTextView;
   public final UbuntuMediumTextView confirmationMessageTv;
   public final UbuntuMediumTextView yesButton;

   /**
    * Parameters come in the order the fields are declared and are stored unchanged. Many
    * neighbouring parameters share a type (RelativeLayout, the text view class, EditText), so a
    * swapped argument still compiles and binds the wrong view to a field.
    */
   public ProfileFormBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout firstRelativeLayout, RelativeLayout addCustomLayout, UbuntuMediumTextView addCustomSaveTv, RelativeLayout thirdRelativeLayout, UbuntuMediumTextView addCustomLabel, RelativeLayout fourthRelativeLayout, LinearLayout linearLayout, RelativeLayout confirmationLayout, UbuntuMediumTextView enterNameLabel, EditText customNameInput, UbuntuMediumTextView medicinesLeftLabel, RelativeLayout medicineBoxLayout, UbuntuMediumTextView drugNameTv, ConstraintLayout firstConstraintLayout, UbuntuMediumTextView noButton, UbuntuMediumTextView notifyWhenLabel, ConstraintLayout secondConstraintLayout, UbuntuMediumTextView quantityInStockLabel, EditText quantityInStockInput, ConstraintLayout thirdConstraintLayout, UbuntuMediumTextView refillLabel, EditText refillInput, UbuntuMediumTextView saveTv, RelativeLayout seventhRelativeLayout, RelativeLayout eighthRelativeLayout, ImageView imageView, UbuntuMediumTextView eleventhTextView, UbuntuMediumTextView confirmationMessageTv, UbuntuMediumTextView yesButton) {
      // bindingComponent is typed Object here and passed on as is. localFieldCount tells
      // ViewDataBinding how many observable fields this binding tracks.
      super(bindingComponent, root, localFieldCount);
      this.firstRelativeLayout = firstRelativeLayout;
      this.addCustomLayout = addCustomLayout;
      this.addCustomSaveTv = addCustomSaveTv;
      this.thirdRelativeLayout = thirdRelativeLayout;
      this.addCustomLabel = addCustomLabel;
      this.fourthRelativeLayout = fourthRelativeLayout;
      this.linearLayout = linearLayout;
      this.confirmationLayout = confirmationLayout;
      this.enterNameLabel = enterNameLabel;
      this.customNameInput = customNameInput;
      this.medicinesLeftLabel = medicinesLeftLabel;
      this.medicineBoxLayout = medicineBoxLayout;
      this.drugNameTv = drugNameTv;
      this.firstConstraintLayout = firstConstraintLayout;
      this.noButton = noButton;
      this.notifyWhenLabel = notifyWhenLabel;
      this.secondConstraintLayout = secondConstraintLayout;
      this.quantityInStockLabel = quantityInStockLabel;
      this.quantityInStockInput = quantityInStockInput;
      this.thirdConstraintLayout = thirdConstraintLayout;
      this.refillLabel = refillLabel;
      this.refillInput = refillInput;
      this.saveTv = saveTv;
      this.seventhRelativeLayout = seventhRelativeLayout;
      this.eighthRelativeLayout = eighthRelativeLayout;
      this.imageView = imageView;
      this.eleventhTextView = eleventhTextView;
      this.confirmationMessageTv = confirmationMessageTv;
      this.yesButton = yesButton;
   }
}
