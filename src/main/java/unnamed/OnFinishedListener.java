package unnamed;

/**
 * One no-argument callback, so a lambda can implement it.
 */
public interface OnFinishedListener
{
    void onFinished();
}
