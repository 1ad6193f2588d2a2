/*
 * Holds one payment choice: a numeric type code and its display label.
 */
package app.config

class PurchaseOption(
    val type: Int,val title: String
)
