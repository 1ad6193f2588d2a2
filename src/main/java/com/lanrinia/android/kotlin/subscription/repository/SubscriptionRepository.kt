/*
 * Fetches combo, digital and e-paper plan data through the injected API and posts each successful,
 * non-null body to its own LiveData. Callers run a suspend fetch with a URL and observe the
 * matching read-only LiveData. Unsuccessful responses and null bodies post nothing, so observers
 * keep the last value.
 */
package com.lanrinia.android.kotlin.subscription.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrinia.android.kotlin.network.KApiInterface
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.ComboResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital.DigitalResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper.EpaperResponseModel
import javax.inject.Inject

class SubscriptionRepository @Inject constructor(private val apiInterface: KApiInterface){

    private val _comboFlow = MutableLiveData<ComboResponseModel>()
    /**
     * Read-only view, so only this class can post values.
     */
    val comboFlow: LiveData<ComboResponseModel> get() = _comboFlow

    suspend fun getComboPlanResponse(url:String){
        val comboResponse = apiInterface.getComboPlanResponse(url)
        if (comboResponse.isSuccessful){
            // postValue works off the main thread; if several posts land before the main thread
            // runs, only the last reaches observers.
            if (comboResponse.body() !=null)_comboFlow.postValue(comboResponse.body())
        }
    }

    private val _digitalFlow = MutableLiveData<DigitalResponseModel>()
    val digitalFlow:LiveData<DigitalResponseModel> get() = _digitalFlow

    suspend fun getDigitalPlanResponse(url: String){
        val digitalPlan = apiInterface.getDigitalPlanResponse(url)
        if (digitalPlan.isSuccessful){
            if (digitalPlan.body() != null) _digitalFlow.postValue(digitalPlan.body())
        }
    }

    private val _ePaperFlow = MutableLiveData<EpaperResponseModel>()
    val ePaperFlow:LiveData<EpaperResponseModel> get()=_ePaperFlow

    suspend fun getEPaperPlanResponse(url: String){
        val epaperPlan = apiInterface.getEPaperPlanResponse(url)
        if (epaperPlan.isSuccessful){
            if (epaperPlan.body() != null) _ePaperFlow.postValue(epaperPlan.body())
        }
    }



}
