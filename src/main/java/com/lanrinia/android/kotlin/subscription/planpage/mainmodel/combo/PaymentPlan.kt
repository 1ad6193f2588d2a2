/*
 * Holds a payment plan's fields and copies them across Android Parcel boundaries by hand.
 * writeToParcel writes each property in constructor order: booleans as ints, lists as a count
 * followed by their elements, and nested objects through their own writeToParcel. CREATOR reads
 * the values back in exactly that order and rebuilds the plan. The two sides share nothing but the
 * parcel's read position, so a field added, removed or moved on one side must be mirrored on the
 * other, or every later read lands on the wrong bytes.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Prices (price, finalPrice, trialPrice) and dates (createdDate, lastModifiedDate) are kept as
 * plain Strings and are never parsed or checked here, so equality from the data class compares
 * them as text.
 */
data class PaymentPlan(
    val active: Boolean,
    val allowCustomEndDate: Boolean,
    val allowNonZeroPrice: Boolean,
    val archivedPricingTaxDefinitions: List<ArchivedPricingTaxDefinition>,
    val autoRenew: Boolean,
    val beneficiaryLimit: Int,
    val carryBaseDiscountOver: Boolean,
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
    val inversePricingApplied: Boolean,
    val lastModifiedDate: String,
    val matchPolicy: String,
    val metadata: List<Metadata>,
    val multiplePurchases: Boolean,
    val name: String,
    val offset: Offset,
    val price: String,
    val privateVisibility: Boolean,
    val quantity: Int,
    val referralLevelDiscountEntries: ReferralLevelDiscountEntries,
    val restrictBillingAddress: Boolean,
    val segments: List<String>,
    val supportAllPaymentTypes: Boolean,
    val tax: Tax,
    val trialPrice: String,
    val usePricePerBeneficiary: Boolean,
    val version: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean goes out as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (allowCustomEndDate) 1 else 0)
        parcel.writeInt(if (allowNonZeroPrice) 1 else 0)
        // The size comes first so the reader knows how many element blocks follow. For example,
        // two definitions write 2 and then two blocks, and an empty list writes only 0.
        parcel.writeInt(archivedPricingTaxDefinitions.size)
        for (definition in archivedPricingTaxDefinitions) {
            // Nested objects write inline into the same parcel with no length marker, so each
            // nested creator must consume exactly what its writeToParcel produced.
            definition.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (autoRenew) 1 else 0)
        parcel.writeInt(beneficiaryLimit)
        parcel.writeInt(if (carryBaseDiscountOver) 1 else 0)
        contractLength.writeToParcel(parcel, flags)
        parcel.writeString(createdDate)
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
        parcel.writeInt(if (inversePricingApplied) 1 else 0)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(matchPolicy)
        parcel.writeInt(metadata.size)
        for (item in metadata) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (multiplePurchases) 1 else 0)
        parcel.writeString(name)
        offset.writeToParcel(parcel, flags)
        parcel.writeString(price)
        parcel.writeInt(if (privateVisibility) 1 else 0)
        parcel.writeInt(quantity)
        referralLevelDiscountEntries.writeToParcel(parcel, flags)
        parcel.writeInt(if (restrictBillingAddress) 1 else 0)
        // writeStringList writes its own size header, which createStringArrayList reads on the
        // other side.
        parcel.writeStringList(segments)
        parcel.writeInt(if (supportAllPaymentTypes) 1 else 0)
        tax.writeToParcel(parcel, flags)
        parcel.writeString(trialPrice)
        parcel.writeInt(if (usePricePerBeneficiary) 1 else 0)
        parcel.writeInt(version)
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentPlan> {
            override fun createFromParcel(parcel: Parcel): PaymentPlan {
                // Every read here must stay in the same sequence as the writes in writeToParcel.
                val active = parcel.readInt() != 0
                val allowCustomEndDate = parcel.readInt() != 0
                val allowNonZeroPrice = parcel.readInt() != 0
                val archivedCount = parcel.readInt()
                // The list is pre-sized to the count that was read, and the loop then adds exactly
                // that many decoded elements.
                val archivedPricingTaxDefinitions = ArrayList<ArchivedPricingTaxDefinition>(archivedCount)
                for (i in 0 until archivedCount) {
                    archivedPricingTaxDefinitions.add(ArchivedPricingTaxDefinition.CREATOR.createFromParcel(parcel))
                }
                val autoRenew = parcel.readInt() != 0
                val beneficiaryLimit = parcel.readInt()
                val carryBaseDiscountOver = parcel.readInt() != 0
                // parcelableCreator looks up the CREATOR of the given type, while later fields
                // call CREATOR directly. Both ways consume the nested bytes in the same way.
                val contractLength = parcelableCreator<ContractLength>().createFromParcel(parcel)
                // The writer always writes a non-null string here, so !! only throws
                // NullPointerException when the parcel was produced by some other layout.
                val createdDate = parcel.readString()!!
                val currency = parcelableCreator<Currency>().createFromParcel(parcel)
                val description = parcel.readString()!!
                val discount = parcelableCreator<Discount>().createFromParcel(parcel)
                val displayName = parcel.readString()!!
                val externalIds = parcelableCreator<ExternalIds>().createFromParcel(parcel)
                val finalPrice = parcel.readString()!!
                val frequency = Frequency.CREATOR.createFromParcel(parcel)
                val hidden = parcel.readInt() != 0
                val historicalExternalIds = HistoricalExternalIds.CREATOR.createFromParcel(parcel)
                val id = parcel.readString()!!
                val inversePricingApplied = parcel.readInt() != 0
                val lastModifiedDate = parcel.readString()!!
                val matchPolicy = parcel.readString()!!
                val metadataCount = parcel.readInt()
                val metadata = ArrayList<Metadata>(metadataCount)
                for (i in 0 until metadataCount) {
                    metadata.add(Metadata.CREATOR.createFromParcel(parcel))
                }
                val multiplePurchases = parcel.readInt() != 0
                val name = parcel.readString()!!
                val offset = Offset.CREATOR.createFromParcel(parcel)
                val price = parcel.readString()!!
                val privateVisibility = parcel.readInt() != 0
                val quantity = parcel.readInt()
                val referralLevelDiscountEntries = ReferralLevelDiscountEntries.CREATOR.createFromParcel(parcel)
                val restrictBillingAddress = parcel.readInt() != 0
                // createStringArrayList returns null only if a null list was written, and the
                // non-null segments property never writes one.
                val segments = parcel.createStringArrayList()!!
                val supportAllPaymentTypes = parcel.readInt() != 0
                val tax = Tax.CREATOR.createFromParcel(parcel)
                val trialPrice = parcel.readString()!!
                val usePricePerBeneficiary = parcel.readInt() != 0
                val version = parcel.readInt()

                // The arguments are positional and must follow the constructor order. Many
                // neighbouring parameters share a type, such as several Booleans or Strings, so
                // swapping two still compiles but silently mixes up their values.
                return PaymentPlan(
                    active, allowCustomEndDate, allowNonZeroPrice, archivedPricingTaxDefinitions, autoRenew,
                    beneficiaryLimit, carryBaseDiscountOver, contractLength, createdDate, currency, description,
                    discount, displayName, externalIds, finalPrice, frequency, hidden, historicalExternalIds, id,
                    inversePricingApplied, lastModifiedDate, matchPolicy, metadata, multiplePurchases, name,
                    offset, price, privateVisibility, quantity, referralLevelDiscountEntries, restrictBillingAddress,
                    segments, supportAllPaymentTypes, tax, trialPrice, usePricePerBeneficiary, version
                )
            }

            // Parcel uses this to allocate the array before filling it with plans when a typed
            // array is read.
            override fun newArray(size: Int): Array<PaymentPlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
