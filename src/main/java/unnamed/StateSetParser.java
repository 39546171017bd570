/*
 * Reads a StateSet XML block into states, each with size-bounded variants, and answers which
 * constraints resource applies to a state at a given width and height. Construction parses
 * straight away from the parser's current tag, filling defaultStateId and the states map.
 * getCurrentState, getStateIdFor and resolveState then choose, for one state, the constraints id
 * of a variant whose bounds match the size. When no variant matches, they fall back to the state's
 * own constraintsId.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * parsing of the StateSet XML
 *
 */
public class StateSetParser {
    /**
     * Tag names the parser recognises: LayoutDescription and StateSet tags are stepped over, while
     * State and Variant tags build objects.
     */
    private static final String LAYOUT_DESCRIPTION = "LayoutDescription";

    private static final String STATE_SET = "StateSet";

    private static final String STATE= "State";
    private static final String VARIANT = "Variant";

    /**
     * Marks an id that has not been set; getCurrentState also compares against it.
     */
    private static final int UNSET = -1;

    public int defaultStateId = UNSET;
    /**
     * currentStateId and requestedStateId are read by getCurrentState but never reassigned inside
     * this class, so they stay UNSET unless code outside sets them.
     */
    public int currentStateId = UNSET;
    public int requestedStateId = UNSET;
    /**
     * Keyed by each State's stateId; a later State with the same id replaces the earlier one.
     */
    public SparseArray<State> states = new SparseArray();
    public SparseArray<androidx.constraintlayout.widget.b> constraintSets = new SparseArray<>();


    public static class Variant {
        /**
         * NaN means no bound. In matches, maxWidth and maxHeight act as lower limits and minWidth
         * and minHeight as upper limits; they are filled from the MoreThan and LessThan attributes
         * respectively.
         */
        public float maxWidth = Float.NaN;
        public float maxHeight = Float.NaN;
        public float minWidth = Float.NaN;
        public float minHeight = Float.NaN;
        public boolean isLayoutVariant = false;
        public int constraintsId = -1;

        /**
         * Limits are inclusive: with maxWidth 600, width 600 matches and 599 fails. A variant with
         * no limits set matches every size.
         */
        public boolean matches(float widthDp, float heightDp) {
            if (!Float.isNaN(maxWidth)) {  // lower bound is set
                if (widthDp < maxWidth) {
                    return false; // bail early
                }
            }
            if (!Float.isNaN(maxHeight)) {  // lower bound is set
                if (heightDp < maxHeight) {
                    return false;
                }
            }

            if (!Float.isNaN(minWidth)) { // upper bound is set
                if (widthDp > minWidth) {
                    return false;
                }
            }

            if (!Float.isNaN(minHeight)) { // upper bound is set
                if (heightDp > minHeight) {
                    return false;
                }
            }
            return true;
        }

        public Variant(Context context, XmlPullParser parser) {
            TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.Variant);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == Styleable.Variant_region_heightLessThan) {
                    minHeight = a.getDimension(attr, minHeight);
                } else if (attr == Styleable.Variant_region_heightMoreThan) {
                    maxHeight = a.getDimension(attr, maxHeight);
                } else if (attr == Styleable.Variant_region_widthLessThan) {
                    minWidth = a.getDimension(attr, minWidth);
                } else if (attr == Styleable.Variant_region_widthMoreThan) {
                    maxWidth = a.getDimension(attr, maxWidth);
                } else if (attr == Styleable.Variant_constraints) {
                    constraintsId = a.getResourceId(attr, constraintsId);

                    // The resource type name decides isLayoutVariant: only a layout resource sets
                    // it.
                    String type = context.getResources().getResourceTypeName(constraintsId);
                    String name = context.getResources().getResourceName(constraintsId);
                    if ("layout".equals(type)) {
                        isLayoutVariant = true;
                    }
                }
            }
            a.recycle();
        }
    }
    public static class State {
        public int stateId;
        public int constraintsId = -1;

        public boolean isLayoutState = false;


        public ArrayList<Variant> variants= new ArrayList<Variant>();

        /**
         * Returns the first variant in declaration order that matches, or -1 when none does.
         */
        public int findVariantIndex(float widthDp, float heightDp) {
            for (int i = 0; i < variants.size(); i++) {
                Variant variant = variants.get(i);
                if (variant.matches(widthDp,heightDp)) {
                    return i;
                }
            }
            return -1;
        }
        public void addVariant(Variant layoutVariant) {
            variants.add(layoutVariant);
        }

        /**
         * Reads the attributes of the parser's current tag; without an android:id attribute
         * stateId stays 0, so that state is stored under key 0.
         */
        public State(Context context, XmlPullParser parser) {
            TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.State);
             final int N = a.getIndexCount();
             for (int i = 0; i < N; i++) {
                  int attr = a.getIndex(i);
                   if (attr == Styleable.State_android_id) {
                       stateId = a.getResourceId(attr, stateId);
                   } else if(attr == Styleable.State_constraints) {
                       constraintsId = a.getResourceId(attr, constraintsId);
                       String type = context.getResources().getResourceTypeName(constraintsId);
                       String name = context.getResources().getResourceName(constraintsId);
                       if ("layout".equals(type)) {
                           isLayoutState = true;
                       }
                   }
             }
            a.recycle();
        }
    }

    public StateSetParser(Context context, XmlPullParser parser) {
        // The parser must sit on the StateSet tag, because parseStateSet reads the attributes at
        // the parser's current position before walking the events.
        parseStateSet(context, parser);
    }

    /**
     * Returns the constraints id to use for the state at the given size.
     * @return the constraints id, or -1 if the state is not found
     */
    public int getCurrentState(int currentId, int gstate, float widthDp, float heightDp) {

        // Equal ids take the keep-current path. With gstate UNSET the first stored state is used;
        // otherwise the state stored under currentStateId is used, not the one under gstate.
        if (currentId == gstate) {
            State state = (gstate == UNSET)
                    ? states.valueAt(0)
                    : states.get(currentStateId);


            if (state == null) {
                return -1;
            }
            // test to see if the current variants still works and if it does keep it
            if (requestedStateId != -1) {
                Variant variant = state.variants.get(currentId);
                if (variant.matches(widthDp, heightDp)) {
                    return currentId;
                }
            }

            int variantIndex = state.findVariantIndex(widthDp, heightDp);
            // If the first matching index equals currentId, currentId is returned unchanged;
            // otherwise the result is the matching variant's constraints id, or the state's own
            // when none matches.
            if (currentId == variantIndex) {
                return currentId;
            }

            return (variantIndex == -1) ? state.constraintsId : state.variants.get(variantIndex).constraintsId;

        }
        else {
            // Different ids: gstate is looked up directly, and the result is the first matching
            // variant's constraints id, else the state's own, or -1 when gstate is unknown.
            State state = states.get(gstate);
            if (state == null) {
                return -1;
            }
            int variantIndex = state.findVariantIndex(widthDp, heightDp);
            return (variantIndex == -1) ? state.constraintsId : state.variants.get(variantIndex).constraintsId;
        }
    }

    /**
     * Passing -1 as currentId means the first branch of getCurrentState runs only when state is
     * also -1, which uses the first stored state; for state 5 the direct lookup runs. The int
     * sizes widen to float.
     */
    public int getStateIdFor(int state, int widthDp, int heightDp) {
        return getCurrentState(-1, state, widthDp, heightDp);
    }

    /**
     * Resolves the constraints id for the state at the given size, keeping the current one where it still applies.
     * @return the constraints id to use, or gstate if the state is not found
     */
    public int resolveState(int currentId, int gstate, float widthDp, float heightDp) {
        // An unknown state returns gstate itself, not -1 as getCurrentState does.
        State state = states.get(gstate);
        if (state == null) {
            return gstate;
        }


        // A width or height of -1 means the size is unknown, so no bounds are tested. currentId is
        // kept if it is the state's constraints id or any variant's; otherwise the state default
        // is returned.
        if (widthDp == -1 || heightDp == -1) {

            if (state.constraintsId == currentId) {
                return currentId; // keep the current resolution
            }
            // if the current resolution match any of the variants Keep it
            for (Variant variant : state.variants) {
                if (currentId == variant.constraintsId) {
                    return currentId;
                }
            }
            return state.constraintsId; // default
        }

        // run through the variants to find 1 to use
        Variant match = null;
        // Unlike findVariantIndex, the last matching variant wins here unless a matching variant
        // already uses currentId. Example: if variants A and B both match and neither is current,
        // B's constraints id is returned.
        for (Variant variant : state.variants) {
            if (variant.matches(widthDp, heightDp)) {
                if (currentId == variant.constraintsId) {
                    return currentId; // keep the current
                }
                match = variant;
            }
        }
        if (match != null) {
            return  match.constraintsId;
        }

        return state.constraintsId; // default if not found

    }

    public final void parseStateSet(Context context, XmlPullParser parser) {
        // Reads defaultState from the StateSet tag's own attributes before stepping into its
        // children.
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.StateSet);
        State last = null;
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == Styleable.StateSet_defaultState) {
                defaultStateId = a.getResourceId(attr, defaultStateId);
            }
        }
        a.recycle();
        try {
            int eventType = parser.getEventType();

            // Events are walked until the document ends or the closing StateSet tag is reached,
            // whichever comes first.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                    case XmlPullParser.START_DOCUMENT:
                        parser.getName();
                        break;

                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        switch (tagName) {
                            case LAYOUT_DESCRIPTION: {
                                break;
                            }
                            case STATE_SET:
                                break;
                            case STATE:
                                State parsedState = new State(context, parser);
                                states.put(parsedState.stateId, parsedState);
                                last = parsedState;
                                break;
                            // A Variant attaches to the most recently parsed State; one that
                            // appears before any State is built and then dropped.
                            case VARIANT: {
                                Variant variant = new Variant(context, parser);
                                if (last != null) {
                                    last.addVariant(variant);
                                }
                                break;
                            }
                        }  break;

                    case XmlPullParser.END_TAG:
                        String tagName2 = parser.getName();
                        if (STATE_SET.equals(tagName2)) {
                            // Returning here leaves the parser on the StateSet end tag for the
                            // caller to continue from.
                            return;
                        }
                }
                eventType = parser.next();
            }

        }
        catch (XmlPullParserException e) {
            // A parse or read error is printed and ends the walk; states read before it stay in
            // the map.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
