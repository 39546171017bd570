package unnamed

/**
 * One chosen value of the consultation filter, shown as a removable chip: its id within its filter
 * group, the group's id, the text on the chip and whether it is still selected.
 */
class RemovableChip(
    var id: Int = 0,
    var groupId: Int = 0,
    var name: String = "",
    var isSelected: Boolean = false
)
