package com.lanrinia.android.kotlin.network

import com.lanrinia.android.kotlin.menumodel.MenuModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.combo.ComboResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.digital.DigitalResponseModel
import com.lanrinia.android.kotlin.subscription.planpage.mainmodel.epaper.EpaperResponseModel
import com.lanrinia.android.userflow.model.UserFlowModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface KApiInterface {

    @GET
    suspend fun getUserFlowResponse(@Url url: String): Response<UserFlowModel>

    @GET
    suspend fun getMenuResponse(
        @Url url: String
    ): Response<MenuModel>

    @GET
    suspend fun getDigitalPlanResponse(@Url url: String): Response<DigitalResponseModel>

    @GET
    suspend fun getComboPlanResponse(@Url url: String): Response<ComboResponseModel>

    @GET
    suspend fun getEPaperPlanResponse(@Url url: String): Response<EpaperResponseModel>

    /**
     * The body stays unparsed, and callers supply every header on each request.
     */
    @DELETE
    suspend fun getDeleteApiResponse(@Url url: String, @HeaderMap headers: Map<String, String>): Response<ResponseBody>

}
