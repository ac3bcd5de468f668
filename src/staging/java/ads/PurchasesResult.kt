/*
 * Pairs a billing result with a non-null list of purchases of any type.
 */
package ads

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<*>
)
