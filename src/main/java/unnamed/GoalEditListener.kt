package unnamed

/** Told when the goal dialog saves a value for a metric, or is cancelled. */
interface GoalEditListener {
    fun onSave(metricIdentifier: String, value: String)

    fun onCancel(metricIdentifier: String)
}
