/*
 * Pairs a billing result with a purchase token that may be null.
 */
package ads

data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?
)
