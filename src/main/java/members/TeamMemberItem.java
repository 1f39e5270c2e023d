package members;

/**
 * A team member as the members list shows it.
 */
public class TeamMemberItem {
}
