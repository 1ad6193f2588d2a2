/*
 * Describes one screen of a flow: its Body sections, its Cta entries and several string fields,
 * flattened into a Parcel field by field. Each list is written as a count followed by its
 * elements, and the nested writeToParcel calls write their fields inline. Creator must therefore
 * read everything back in exactly this order, or every later field is misread.
 */
package com.lanrinia.android.userflow.model

import android.os.Parcel
import android.os.Parcelable

data class Screen(
    val active: String,
    val body: List<Body>,
    val callback_url: String,
    val cta: List<Cta>,
    val key: String,
    val name: String
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(active)
        out.writeInt(body.size)
        body.forEach { it.writeToParcel(out, flags) }
        out.writeString(callback_url)
        out.writeInt(cta.size)
        cta.forEach { it.writeToParcel(out, flags) }
        out.writeString(key)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Screen> {
        /**
         * Reading mirrors writeToParcel: active, the body count and bodies, callback_url, the cta
         * count and ctas, key, then name.
         */
        override fun createFromParcel(parcel: Parcel) = Screen(
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<Body>(size).apply {
                        for (i in 0 until size) {
                            add(Body.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readInt().let { size ->
                    ArrayList<Cta>(size).apply {
                        for (i in 0 until size) {
                            add(Cta.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Screen?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Screen> = Creator()
    }
}
