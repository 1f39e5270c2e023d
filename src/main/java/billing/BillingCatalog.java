package billing;

/**
 * The products that can be bought.
 */
public class BillingCatalog {

    /**
     * The plan that the paywall opens with.
     */
    public static class initialProductInfo {
    }
}
