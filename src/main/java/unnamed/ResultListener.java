package unnamed;

/**
 * Receives a result.
 */
public interface ResultListener {

    /**
     * Called with the delivered Result; no null rule is declared for it.
     */
    public void onResult(Result result);
}
