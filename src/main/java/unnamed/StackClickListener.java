package unnamed;

/** Listener a track-order row keeps for taps on its stacked status entries. */
public interface StackClickListener {
}
