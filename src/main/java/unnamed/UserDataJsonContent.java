package unnamed;

/** A row of GET_ALL_USER_DATA_JSON_CONTENT: the user's data as one JSON text. */
public class UserDataJsonContent {
    private String jsonContent;
    private Long id;

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
