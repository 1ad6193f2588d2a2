/*
 * Exposes the combo, digital and e-paper plan feeds to the UI as LiveData backed by
 * SubscriptionRepository. Each method starts the matching repository request in viewModelScope and
 * returns the repository's LiveData property at once, without waiting for that request. Callers
 * observe the returned LiveData for the result. Requests still running are cancelled when the
 * ViewModel is cleared.
 */
package com.lanrinia.android.kotlin.subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.ComboResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital.DigitalResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper.EpaperResponseModel
import com.lanrinia.android.kotlin.subscription.repository.SubscriptionRepository
import kotlinx.coroutines.launch
import javax.inject.Inject

class SubscriptionViewModel @Inject constructor(private val repository: SubscriptionRepository) :
    ViewModel() {

    fun comboPlanData(url: String): LiveData<ComboResponseModel> {
        viewModelScope.launch {
            repository.getComboPlanResponse(url)
        }
        return repository.comboFlow
    }
    fun digitalPlanData(url: String): LiveData<DigitalResponseModel> {
        viewModelScope.launch {
            repository.getDigitalPlanResponse(url)
        }
        return repository.digitalFlow
    }
    fun ePaperPlanData(url: String): LiveData<EpaperResponseModel> {
        viewModelScope.launch {
            repository.getEPaperPlanResponse(url)
        }
        return repository.ePaperFlow
    }
}
