package unnamed;

/** The pre-existing conditions field of the user details: the names chosen and their ids (comma-separated). */
public class PreconditionDetailData extends DetailData {

    private String preconditionIds;

    public String getPreconditionIds() { return preconditionIds; }
    public void setPreconditionIds(String preconditionIds) { this.preconditionIds = preconditionIds; }
}
