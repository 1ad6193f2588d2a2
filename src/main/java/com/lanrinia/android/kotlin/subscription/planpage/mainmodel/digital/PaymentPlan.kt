/*
 * Flattens a subscription payment plan into an Android Parcel and rebuilds it from one.
 * writeToParcel writes each field in declaration order and hands nested plan objects to their own
 * writeToParcel. The CREATOR companion reads the same sequence back into the constructor's
 * positional arguments. Booleans travel as ints, and object lists travel as a count followed by
 * their elements. The parcel carries no field names, so writer and reader must stay in lockstep:
 * any added, removed or reordered field must change both in the same way.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is non-null, which is what lets the reader assert non-null on each string it
 * reads back.
 */
data class PaymentPlan(

    val active: Boolean,
    val archivedPricingTaxDefinitions: List<ArchivedPricingTaxDefinition>,
    val autoRenew: Boolean,
    val contractLength: ContractLength,
    val createdDate: String,
    val currency: Currency,
    val description: String,
    val discount: Discount,
    val displayName: String,
    val externalIds: ExternalIds,
    val finalPrice: String,
    val frequency: Frequency,
    val hidden: Boolean,
    val historicalExternalIds: HistoricalExternalIds,
    val id: String,
    val lastModifiedDate: String,
    val matchPolicy: String,
    val multiplePurchases: Boolean,
    val name: String,
    val offset: Offset,
    val paymentTypes: List<String>,
    val price: String,
    val privateVisibility: Boolean,
    val promoDiscounts: List<PromoDiscount>,
    val quantity: Int,
    val referralLevelDiscountEntries: ReferralLevelDiscountEntries,
    val segments: List<String>,
    val supportAllPaymentTypes: Boolean,
    val tax: Tax,
    val version: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (active) 1 else 0)
        // The count goes first so the reader knows how many records to consume. For example, two
        // definitions write 2 and then two records, and List(2) on the read side calls the creator
        // twice, in index order.
        parcel.writeInt(archivedPricingTaxDefinitions.size)
        for (definition in archivedPricingTaxDefinitions) {
            definition.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (autoRenew) 1 else 0)
        contractLength.writeToParcel(parcel, flags)
        parcel.writeString(createdDate)
        // This is written through Currency's own method but read back with the parcelize-generated
        // creator, so those two must agree on layout.
        currency.writeToParcel(parcel, flags)
        parcel.writeString(description)
        discount.writeToParcel(parcel, flags)
        parcel.writeString(displayName)
        externalIds.writeToParcel(parcel, flags)
        parcel.writeString(finalPrice)
        frequency.writeToParcel(parcel, flags)
        parcel.writeInt(if (hidden) 1 else 0)
        historicalExternalIds.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(matchPolicy)
        parcel.writeInt(if (multiplePurchases) 1 else 0)
        parcel.writeString(name)
        offset.writeToParcel(parcel, flags)
        // The Parcel API writes the list with its own length prefix, and createStringArrayList
        // reads it back.
        parcel.writeStringList(paymentTypes)
        parcel.writeString(price)
        parcel.writeInt(if (privateVisibility) 1 else 0)
        parcel.writeInt(promoDiscounts.size)
        for (promoDiscount in promoDiscounts) {
            promoDiscount.writeToParcel(parcel, flags)
        }
        parcel.writeInt(quantity)
        referralLevelDiscountEntries.writeToParcel(parcel, flags)
        parcel.writeStringList(segments)
        parcel.writeInt(if (supportAllPaymentTypes) 1 else 0)
        tax.writeToParcel(parcel, flags)
        // version is the last value, so nothing may follow it unless the reader adds a matching
        // read at its end.
        parcel.writeInt(version)
    }

    /**
     * Zero declares that there are no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that Android's Parcelable lookup finds it as the static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<PaymentPlan> {
        override fun createFromParcel(parcel: Parcel): PaymentPlan {
            // Arguments are positional and each read advances the parcel, so their order must
            // match writeToParcel exactly; a mismatch shifts every later read.
            return PaymentPlan(
                parcel.readInt() != 0,
                List(parcel.readInt()) { ArchivedPricingTaxDefinition.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                ContractLength.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcelableCreator<Currency>().createFromParcel(parcel),
                parcel.readString()!!,
                Discount.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                ExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Frequency.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                HistoricalExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                Offset.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                List(parcel.readInt()) { PromoDiscount.CREATOR.createFromParcel(parcel) },
                parcel.readInt(),
                ReferralLevelDiscountEntries.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                Tax.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        /**
         * This returns size null slots for the framework to fill; for example, size 3 gives [null,
         * null, null].
         */
        override fun newArray(size: Int): Array<PaymentPlan?> {
            return arrayOfNulls(size)
        }
    }
}
