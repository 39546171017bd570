/*
 * Exposes a fixed set of drawable resource ids as int constants, each copied from the R.drawable
 * field of the same name, so those screens read Drawables.name and get the same id.
 */
package unnamed;

/** The app's drawables (R.drawable) under the name the call and device screens read. */
public final class Drawables {
    /**
     * The values are ids, not images; load them with setImageResource or ContextCompat.getDrawable
     * and a Context.
     */
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    public static final int ic_assign_cohost = R.drawable.ic_assign_cohost;
    public static final int ic_camera_off_white = R.drawable.ic_camera_off_white;
    public static final int ic_camera_white = R.drawable.ic_camera_white;
    public static final int ic_hand_raise = R.drawable.ic_hand_raise;
    public static final int ic_indicator_collapsed = R.drawable.ic_indicator_collapsed;
    public static final int ic_indicator_expanded = R.drawable.ic_indicator_expanded;
    public static final int ic_mic_off_white = R.drawable.ic_mic_off_white;
    public static final int ic_mic_white = R.drawable.ic_mic_white;
    public static final int ic_move_to_audience = R.drawable.ic_move_to_audience;
    public static final int ic_remove_participant = R.drawable.ic_remove_participant;
    public static final int move_to_participants = R.drawable.move_to_participants;
    public static final int option_more = R.drawable.option_more;
}
