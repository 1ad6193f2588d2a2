/*
 * Serializes a product, its nested identifiers, linked plan mappings, payment plans and segments
 * into an Android Parcel and rebuilds it from one. writeToParcel emits every constructor field in
 * declaration order, and the nested Creator reads them back in exactly that order, so both must
 * change together. Booleans travel as ints and lists as a count followed by their items.
 */
package com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Product(
    val active: Boolean,
    val autoSelectPlan: String,
    val createdDate: String,
    val description: String,
    val displayName: String,
    val enableCustomData: Boolean,
    val entitlement: String,
    val externalIds: ExternalIds,
    val filterPlansBySegment: Boolean,
    val giftEnabled: Boolean,
    val hidden: Boolean,
    val id: String,
    val lastModifiedDate: String,
    val linkedPlanMapping: List<LinkedPlanMapping>,
    val matchPolicy: String,
    val name: String,
    val paymentPlans: List<PaymentPlan>,
    val privateVisibility: Boolean,
    val productType: String,
    val qrCodeEnabled: Boolean,
    val requiresBillingAddress: Boolean,
    val requiresDeliveryAddress: Boolean,
    val segments: List<String>,
    val serviceName: String,
    val startDate: String,
    val type: String,
    val version: Int
) : Parcelable {

    /**
     * Any field added, removed or reordered here needs the same change in createFromParcel, or
     * every later read lands on the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0 and restored with readInt() != 0, so any nonzero value
        // reads back as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(autoSelectPlan)
        parcel.writeString(createdDate)
        parcel.writeString(description)
        parcel.writeString(displayName)
        parcel.writeInt(if (enableCustomData) 1 else 0)
        parcel.writeString(entitlement)
        // ExternalIds is written inline with no null marker or class name, so the reader must call
        // ExternalIds.CREATOR at this exact position.
        externalIds.writeToParcel(parcel, flags)
        parcel.writeInt(if (filterPlansBySegment) 1 else 0)
        parcel.writeInt(if (giftEnabled) 1 else 0)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDate)
        // The count comes first so the reader can size its ArrayList and loop; for two mappings
        // the parcel holds 2, then the two mapping records.
        parcel.writeInt(linkedPlanMapping.size)

        for (linkedPlanMap in linkedPlanMapping) {
            linkedPlanMap.writeToParcel(parcel, flags)
        }
        parcel.writeString(matchPolicy)
        parcel.writeString(name)
        parcel.writeInt(paymentPlans.size)


        for(payment in paymentPlans)
        {
            payment.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (privateVisibility) 1 else 0)
        parcel.writeString(productType)
        parcel.writeInt(if (qrCodeEnabled) 1 else 0)
        parcel.writeInt(if (requiresBillingAddress) 1 else 0)
        parcel.writeInt(if (requiresDeliveryAddress) 1 else 0)
        // Pairs with createStringArrayList on read, which restores the list with its length.
        parcel.writeStringList(segments)
        parcel.writeString(serviceName)
        parcel.writeString(startDate)
        parcel.writeString(type)
        parcel.writeInt(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Strings are read with !!, which holds because writeToParcel writes only non-null
            // String fields; a null in one of those slots would throw NullPointerException.
            return Product(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                ExternalIds.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                // list items are written back to back after their count, without null markers
                parcel.readInt().let { count ->
                    ArrayList<LinkedPlanMapping>(count).apply {
                        repeat(count) { add(LinkedPlanMapping.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<PaymentPlan>(count).apply {
                        // The creator comes from the parcelableCreator lookup instead of a named
                        // CREATOR field; it must read exactly what payment.writeToParcel wrote for
                        // the loop to stay aligned.
                        repeat(count) { add(parcelableCreator<PaymentPlan>().createFromParcel(parcel)) }
                    }
                },
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()
    }


}
