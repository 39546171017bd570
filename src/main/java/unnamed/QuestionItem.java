package unnamed;

/**
 * A question of a dynamic form (FormDataView): a module item whose fieldType says how it is asked
 * (text, textDropdown, textNoEdit...), with the answer the user gave.
 */
public class QuestionItem extends DashboardModuleItem {

    private String answer;
    /** The choices of a "textDropdown" question (DropdownDialog). */
    private java.util.List<String> options;

    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public java.util.List<String> getOptions() { return options; }
    public void setOptions(java.util.List<String> options) { this.options = options; }
}
