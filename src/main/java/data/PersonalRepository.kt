/*
 * Fetches the my page's user center, follow counts, logo, received items and footprint through
 * ServerApi and hands each result back as a LiveData that the callbacks fill in. Each call starts
 * its own request and returns a new LiveData, so nothing is shared between calls. The models keep
 * a cached reply apart from the server's; each callback rebuilds the model from the current value,
 * so the other field survives whichever reply comes first. All updates use LiveData.setValue,
 * which is only allowed on the main thread.
 */
package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenlarel.kits.api.ApiBaseResponse
import com.fenlarel.kits.api.base.ApiServerCallback
import com.fenlarel.kits.api.base.ServerApi
import com.fenlarel.kits.api.model.dynamic.MyFootprintListData
import com.fenlarel.kits.api.model.dynamic.UserReceivedData
import com.fenlarel.kits.api.model.my.MyUserData

/** The my page's user data while it loads: the cached reply first, then the server's. */
data class MyDataModels(val isLoading: Boolean = true, val cacheData: MyUserData? = null, val data: MyUserData? = null)

data class ReceivedModels(val cachedReceived: UserReceivedData? = null, val received: UserReceivedData? = null)

data class FootprintModels(val cachedFootprint: MyFootprintListData? = null, val footprint: MyFootprintListData? = null)

/** The my page's data from the server; each call starts a load and answers with a LiveData that follows it. */
object PersonalRepository {
    /**
     * Paths relative to the server base that ServerApi.get receives; the calls passing true as the
     * fourth argument are the ones that also handle onCacheSuccess.
     */
    const val USER_CENTER = "/ecosaasportal/api/ecosaas/portal/my/userCenter"
    const val FOLLOW_COUNT = "/ecosaasportal/api/ecosaas/portal/my/follow/count"
    const val LOGO = "/ecosaasportal/api/ecosaas/portal/my/logo"
    const val RECEIVED = "/ecosaasportal/api/ecosaas/portal/my/dynamic/received"
    const val FOOTPRINT = "/ecosaasportal/api/ecosaas/portal/my/dynamic/footprint"

    /** [empId] "" is the signed-in user. */
    fun myData(empId: String): LiveData<MyDataModels> {
        // Starts with isLoading true and no data, so observers see the loading state at once.
        val result = MutableLiveData(MyDataModels())
        ServerApi.INSTANCE.get(USER_CENTER, mapOf("empId" to empId), null, true,
            object : ApiServerCallback<ApiBaseResponse<MyUserData>>() {
                override fun onCacheSuccess(response: ApiBaseResponse<MyUserData>) {
                    // Example: the cached reply arrives after the server's; the server data in the
                    // current value is copied along, giving (false, cached, server).
                    result.value = MyDataModels(false, response.data, result.value?.data)
                }

                override fun onSuccess(response: ApiBaseResponse<MyUserData>) {
                    result.value = MyDataModels(false, result.value?.cacheData, response.data)
                }

                override fun onError(code: Int, message: String?) {
                    // On failure the server data becomes null while any cached reply stays, so the
                    // page can still show it.
                    result.value = MyDataModels(false, result.value?.cacheData, null)
                }
            })
        return result
    }

    /** How many follow the user ([followMe]) or how many the user follows. */
    fun getFollowValue(followMe: Boolean): LiveData<Int> {
        val result = MutableLiveData<Int>()
        ServerApi.INSTANCE.get(FOLLOW_COUNT, mapOf("type" to if (followMe) "followMe" else "meFollow"), null, false,
            object : ApiServerCallback<ApiBaseResponse<Int>>() {
                override fun onSuccess(response: ApiBaseResponse<Int>) {
                    // A null count shows as 0; with no onError override here, a failed request
                    // leaves the LiveData without a value.
                    result.value = response.data ?: 0
                }
            })
        return result
    }

    /** The tenant's logo URL for the page's bar. */
    fun getLogoData(): LiveData<String> {
        val result = MutableLiveData<String>()
        ServerApi.INSTANCE.get(LOGO, null, null, true, object : ApiServerCallback<ApiBaseResponse<String>>() {
            override fun onCacheSuccess(response: ApiBaseResponse<String>) {
                // The cached and the server logo both overwrite the one value, so whichever
                // arrives last is kept.
                result.value = response.data
            }

            override fun onSuccess(response: ApiBaseResponse<String>) {
                result.value = response.data
            }
        })
        return result
    }

    fun getReceivedData(empId: String): LiveData<ReceivedModels> {
        val result = MutableLiveData<ReceivedModels>()
        ServerApi.INSTANCE.get(RECEIVED, mapOf("empId" to empId), null, true,
            object : ApiServerCallback<ApiBaseResponse<UserReceivedData>>() {
                override fun onCacheSuccess(response: ApiBaseResponse<UserReceivedData>) {
                    // As in myData, each reply keeps the other field; there is no error handling,
                    // so a failure leaves only what the cache gave.
                    result.value = ReceivedModels(response.data, result.value?.received)
                }

                override fun onSuccess(response: ApiBaseResponse<UserReceivedData>) {
                    result.value = ReceivedModels(result.value?.cachedReceived, response.data)
                }
            })
        return result
    }

    fun getFootprintData(): LiveData<FootprintModels> {
        val result = MutableLiveData<FootprintModels>()
        ServerApi.INSTANCE.get(FOOTPRINT, null, null, true,
            object : ApiServerCallback<ApiBaseResponse<MyFootprintListData>>() {
                override fun onCacheSuccess(response: ApiBaseResponse<MyFootprintListData>) {
                    result.value = FootprintModels(response.data, result.value?.footprint)
                }

                override fun onSuccess(response: ApiBaseResponse<MyFootprintListData>) {
                    result.value = FootprintModels(result.value?.cachedFootprint, response.data)
                }
            })
        return result
    }
}
