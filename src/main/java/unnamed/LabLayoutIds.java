/*
 * Copies the layout resource ids of the lab-parameter screens into constants of the same names, so
 * code reaches them through this class. It holds no state.
 */
package unnamed;

import com.hh.healthhub.R;

/** Layouts of the lab-parameter screens, under the names their code reads. */
public final class LabLayoutIds {
    public static final int activity_lab_parameters_groups = R.layout.activity_lab_parameters_groups;
    public static final int fragment_lab_parameters_groups = R.layout.fragment_lab_parameters_groups;
    public static final int fragment_lab_parameters_group_details = R.layout.fragment_lab_parameters_group_details;
    public static final int item_lab_parameter_groups_row = R.layout.item_lab_parameter_groups_row;
    public static final int item_summary_row_lab_parameters = R.layout.item_summary_row_lab_parameters;
    public static final int lab_parameters_no_data = R.layout.lab_parameters_no_data;

    /**
     * Private, so the class only serves its constants.
     */
    private LabLayoutIds() {
    }
}
