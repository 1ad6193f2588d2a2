/*
 * Mutable StateData list whose overrides all just delegate to ArrayList, so it behaves as the
 * standard list does.
 */
package com.lanrinia.android.kotlin.electionmodel

class ElectionDataModel : ArrayList<StateData>()
{


    /**
     * Matching here and in indexOf, lastIndexOf and remove uses StateData's equals.
     */
    override fun contains(element: StateData): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: StateData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: StateData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: StateData): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): StateData {
        return super.removeAt(index)
    }
}
