package unnamed;

import java.io.Serializable;

/**
 * A pre-existing health condition of the report-interpretation form: one of the server's list, or
 * one the user typed (type CUSTOM, negative id from ConditionIdCounter). ERROR marks the "no match"
 * row of the search. score is the search match kind, fontPath the font its row uses.
 */
public class Condition implements Serializable {

    public enum Type {
        DEFAULT, CUSTOM, ERROR
    }

    private int id;
    private String name;
    private Type type = Type.DEFAULT;
    private boolean custom;
    private boolean selected;
    private boolean persisted;
    private int score;
    private String fontPath;

    /** The "none" row heads the list with id 0 (the key the dialog drops when another is picked). */
    public boolean isHeader() { return id == 0 && "none".equalsIgnoreCase(name); }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }
    public boolean isCustom() { return custom; }
    public void setCustom(boolean custom) { this.custom = custom; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isPersisted() { return persisted; }
    public void setPersisted(boolean persisted) { this.persisted = persisted; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public String getFontPath() { return fontPath; }
    public void setFontPath(String fontPath) { this.fontPath = fontPath; }
}
