package plan;

/**
 * One row of the plan feature comparison list.
 */
public class PlanFeature {
}
