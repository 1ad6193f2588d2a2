package com.lanrinia.android.userflow.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrinia.android.kotlin.menumodel.MenuModel
import com.lanrinia.android.userflow.model.UserFlowModel
import com.lanrinia.android.userflow.repository.UserFlowRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class UserFlowViewModel @Inject constructor (private val repository: UserFlowRepository) : ViewModel() {

    /**
     * Each call starts a fetch in viewModelScope, which is cancelled when the ViewModel is
     * cleared.
     */
    fun menuData(url: String): LiveData<MenuModel> {
        viewModelScope.launch {
            repository.getMenuResponse(url)
        }
        // Every call returns the same LiveData, so an observer may first receive an earlier
        // response before this fetch completes.
        return repository.menuFlow
    }

    fun userFlowData(url: String): LiveData<UserFlowModel> {
        viewModelScope.launch {
            repository.getUserFlowResponse(url)
        }
        return repository.userFlow
    }

    fun deleteApiData(url: String, headerMap: Map<String, String>): LiveData<String> {
        viewModelScope.launch {
            repository.getDeleteApiResponse(url, headerMap)
        }
        return repository.deleteApiFlow
    }
}
