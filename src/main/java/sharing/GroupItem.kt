package sharing

/**
 * A group as the group lists show it.
 */
data class GroupItem(val id: Long, val title: String)
