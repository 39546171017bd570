/*
 * Holds one allergy entry: its name, whether it is selected or critical, and a font string. Every
 * accessor passes the value straight through with no checks; name and font start null and both
 * flags start false.
 */
package com.hh.healthhub.newActivity.Beans;

public class AllergiesBean {

    private String name = null;
    private boolean selected = false;
    private boolean isCritical = false;
    private String font ;

    public String getFont() {
        return font;
    }

    public String getName() {
        return name;
    }

    public boolean isCritical() {
        return isCritical;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setIsCritical(boolean isCritical) {
        this.isCritical = isCritical;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
