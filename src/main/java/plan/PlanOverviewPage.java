package plan;

/**
 * One page of the plan overview pager.
 */
public class PlanOverviewPage {
}
