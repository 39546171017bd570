package unnamed

import android.widget.CheckBox
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel

/** What a companion list (CompanionAdapter) tells its screen about the family-member rows. */
class FamilyMemberSelection private constructor() {

    interface FamilyMemberSelectionListener {
        /** The check box itself was tapped; it already shows the new state. */
        fun onCheckBoxClicked(model: FamilyRelationshipModel, position: Int, filterCheckBox: CheckBox)

        /** The row was tapped; the screen flips the check box. */
        fun onItemClicked(model: FamilyRelationshipModel, position: Int, filterCheckBox: CheckBox)

        /** A row was drawn for the member. */
        fun onItemBound(model: FamilyRelationshipModel, filterCheckBox: CheckBox)

        /** Rows were (re)drawn, so selection limits can be applied again. */
        fun onSelectionRefresh()
    }
}
