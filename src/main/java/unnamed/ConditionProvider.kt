package unnamed

/**
 * Physical conditions offered when a blood pressure reading is taken; the first one is preselected.
 */
object ConditionProvider {
    @JvmStatic
    fun getConditions(): List<String> = listOf("Resting", "After exercise", "Stressed", "After meal")
}
