package group.lookup.result;

/**
 * An existing group that the group details screen shows.
 */
public class ExistingGroupInfo {
}
