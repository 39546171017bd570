package unnamed;

/** Told which tip was showing when the health-tip dialog was dismissed. */
public interface HealthTipListener {

    void onTipDismissed(TaggedRecord tip);
}
