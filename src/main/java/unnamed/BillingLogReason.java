package unnamed;

/** Why the billing client logged a result (stand-in for the billing library's reason codes). */
public enum BillingLogReason {
    LICENSE_TESTER_BILLING_OVERRIDE
}
