/*
 * Abstract base for a set of attributes tied to a view id or a tag pattern, holding an id, a tag,
 * a type, a visibility and a custom-attribute map. Subclasses load the attributes from XML via
 * loadFromAttributes, write them into a name-to-value map via applyTo, and report their names via
 * collectAttributeNames. copyFrom copies the shared fields and returns this for chaining.
 * toBoolean, toFloat and toInt convert loosely typed values.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintAttributes {
    /**
     * The value -1 marks id and visibility as not given. Because the field is a mutable static,
     * changing it affects every instance created afterwards.
     */
    public static int UNSET = -1;


    public HashMap<String, androidx.constraintlayout.widget.a> customAttributes;
    public int id;
    public String tag;

    public int type;

    public int visibility;

    public ConstraintAttributes() {
        this.visibility = this.id = UNSET;
        this.tag = null;
    }

    public abstract void applyTo(HashMap<String, AttributeValue> attributes);

    @Override
    public abstract ConstraintAttributes clone();

    public abstract void collectAttributeNames(HashSet<String> names);

    public ConstraintAttributes copyFrom(ConstraintAttributes constraintAttributes) {
        this.id = constraintAttributes.id;
        this.visibility = constraintAttributes.visibility;
        this.tag = constraintAttributes.tag;
        this.type = constraintAttributes.type;
        // Shares the same map reference rather than copying it, so edits made through either
        // object show in both.
        this.customAttributes = constraintAttributes.customAttributes;
        return this;
    }

    public abstract void loadFromAttributes(Context context, AttributeSet attrs);

    /**
     * The tag is used as a regular expression that must match the whole name. For example, tag
     * "btn.*" matches "btn_ok" but not "my_btn". A null tag or a null name gives false.
     */
    public boolean matchesTag(String name) {
        boolean matches;
        String pattern = this.tag;
        if (pattern != null && name != null &&
                name.matches(pattern)) {
            matches = true;
        } else {
            matches = false;
        }
        return matches;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ConstraintAttributes setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    public boolean toBoolean(Object object) {
        if (object instanceof Boolean) {
            return (Boolean) object;
        }
        // Anything other than the text "true" (any case) parses as false. A null object throws
        // NullPointerException.
        return Boolean.parseBoolean(object.toString());
    }

    public float toFloat(Object object) {
        if (object instanceof Float) {
            return (Float) object;
        }
        // Non-Float values go through their text form, so Integer 3 becomes "3" and then 3.0f.
        // Non-numeric text throws NumberFormatException.
        return Float.parseFloat(object.toString());
    }

    public int toInt(Object object) {
        if (object instanceof Integer) {
            return (Integer) object;
        }
        // Non-Integer values go through their text form, so Float 2.0 becomes "2.0" and throws
        // NumberFormatException.
        return Integer.parseInt(object.toString());
    }

    /**
     * Does nothing by default, so subclasses only override it when they have int values to add.
     */
    public void addIntValues(HashMap<String, Integer> map) {
    }
}
