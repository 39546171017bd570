package unnamed

/** What a trends details screen asks of its host: a loading indicator and the goal dialog. */
interface GoalInfo {
    fun onShowLoading()

    fun onHideLoading()

    fun showGoalDialog(metricIdentifier: String, sleepGoal: Int)
}
