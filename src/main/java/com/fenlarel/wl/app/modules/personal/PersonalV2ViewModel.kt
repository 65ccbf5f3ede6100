/*
 * Builds the personal page state from repository LiveData, with each trigger feeding a switchMap.
 * Posting an employee id loads the user profile, which buildUserState turns into a header plus a
 * list of enabled sections. Posting a DynamicRequest loads received or footprint data, which
 * updateCache merges into that list's dynamic section. cachedState carries the latest dynamic
 * content between both paths. The loaded flags let cached emissions show only until real data of
 * each kind arrives.
 */
package com.fenlarel.wl.app.modules.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.fenlarel.kits.api.model.dynamic.MyFootprintListData
import com.fenlarel.kits.api.model.dynamic.UserReceivedData
import com.fenlarel.kits.api.model.my.MyUserData

import data.PersonalRepository

import items.FooterItem

import items.AwardsItem
import items.ConnectingItem
import items.DynamicItem
import items.GreetingCardItem
import items.MedalItem
import items.ThankCardItem

import results.CachedResult
import results.DataState
import results.DynamicRequest
import viewtype.DynamicViewType
import results.EmptyState
import results.LoadingState
import results.ListItem
import results.PersonalResult
import results.RankingInfo
import results.UserHeaderItem

class PersonalV2ViewModel : ViewModel() {

    /**
     * Last merged dynamic section; buildUserState seeds a new DynamicItem from it, and updateCache
     * keeps from it the half a request did not change.
     */
    private var cachedState: CachedResult? = null

    /**
     * Each flag turns true on the first non-cached result of its kind, then suppresses later
     * cached emissions; only onCleared resets them.
     */
    private var userDataLoaded: Boolean = false
    private var receivedDataLoaded: Boolean = false
    private var footprintDataLoaded: Boolean = false

    /**
     * Holds the list last built by buildUserState; updateCache searches it, and loadMyData treats
     * non-empty as a list existing.
     */
    private val listItems: MutableList<Any> = mutableListOf()

    private val myEmpIdTrigger: MutableLiveData<String> = MutableLiveData()
    /**
     * switchMap drops the previous repository source when a new id is posted, so only the latest
     * id feeds myDataState.
     */
    val myDataState: LiveData<PersonalResult> =
        Transformations.switchMap(myEmpIdTrigger) { key -> getMyData(key) }

    private val requestTrigger: MutableLiveData<DynamicRequest> = MutableLiveData<DynamicRequest>()
    val dynamicState: LiveData<PersonalResult> = Transformations.switchMap(requestTrigger) { key -> getDynamicState(key) }

    private val followMeTrigger: MutableLiveData<Boolean> = MutableLiveData()
    private val meFollowTrigger: MutableLiveData<Boolean> = MutableLiveData()
    private val logoTrigger: MutableLiveData<String> = MutableLiveData()

    val followMeCount: LiveData<Int> = Transformations.switchMap(followMeTrigger) { key ->
        PersonalRepository.getFollowValue(key)
    }

    val meFollowCount: LiveData<Int> = Transformations.switchMap(meFollowTrigger) { key ->
        PersonalRepository.getFollowValue(key)
    }
    val logoData: LiveData<String> = Transformations.switchMap(logoTrigger) {
        PersonalRepository.getLogoData()
    }

    private fun getMyData(empId: String): LiveData<PersonalResult> {
        return Transformations.map(PersonalRepository.myData(empId)) { models ->
            if (models.isLoading && !userDataLoaded) {
                return@map LoadingState
            }
            val cacheData = models.cacheData
            // Cache wins while no real data has been seen: an emission carrying both cacheData and
            // data still gives a cached state and leaves userDataLoaded false.
            if (cacheData != null && !userDataLoaded) {
                return@map buildUserState(cacheData, true)
            }
            val data = models.data
            if (data != null) {
                userDataLoaded = true
                return@map buildUserState(data, false)
            }
            EmptyState
        }
    }

    /**
     * The posted value becomes the key passed to getFollowValue.
     */
    fun setFollowState(followMe: Boolean) {
        if (followMe) {
            followMeTrigger.postValue(true)
        } else {
            meFollowTrigger.postValue(false)
        }
    }

    private fun buildUserState(myData: MyUserData, isCache: Boolean): PersonalResult {
        val userData = myData.user
        val rankData = RankingInfo(myData.ranking)
        val medalData = myData.medalToWearData
        val userHeaderItem = UserHeaderItem(user = userData, ranking = rankData, medalToWear = medalData)

        val newList = mutableListOf<Any>()
        listItems.clear()

        val otherInfoListItems = mutableListOf<Any>()
        otherInfoListItems.add(ThankCardItem(myData.ranking?.thankYouCardName ?: "--", myData.thankCards, myData.hasMoreThankCard))
        otherInfoListItems.add(MedalItem(myData.myMedals, myData.hasMoreMedals))
        otherInfoListItems.add(GreetingCardItem(myData.greetingCards, myData.hasMoreGreetingCard))
        otherInfoListItems.add(AwardsItem(myData.portalSelectionAwardUserCenterVOs, false))
        // Rebuilt from cachedState so received and footprint data loaded earlier survive a user
        // refresh.
        otherInfoListItems.add(DynamicItem(received = (cachedState?.item as? DynamicItem)?.received,
                footprint = (cachedState?.item as? DynamicItem)?.footprint))

        // Sections are sorted by id and disabled ones dropped; each kept one gets a ConnectingItem
        // before it, so 3 enabled sections plus the footer make 7 entries.
        otherInfoListItems.sortedWith(IdComparator())
                .filter { i -> (i as ListItem).isEnabled }
                .forEach { i ->
                    newList.add(ConnectingItem())
                    newList.add(i)
                }

        newList.add(FooterItem())

        // Replacing listItems lets updateCache find the current DynamicItem.
        listItems.clear()
        listItems.addAll(newList)
        return DataState(userHeaderItem, newList, isCache)
    }

    fun loadMyData(empId: String) {
        myEmpIdTrigger.postValue(empId)
        if (listItems.isNotEmpty()) {
            // postValue is asynchronous, so value is the last request already delivered; with
            // none, the type defaults to RECEIVED.
            val type = requestTrigger.value?.type ?: DynamicViewType.RECEIVED
            val lastEmpId = requestTrigger.value?.empId ?: ""
            postRequest(DynamicRequest(type, lastEmpId))
        }
    }

    private fun getDynamicState(request: DynamicRequest): LiveData<PersonalResult> {
        return when (request.type) {
            // Received data is fetched for the request's empId; every other type loads footprint
            // data without an id.
            DynamicViewType.RECEIVED -> Transformations.map(PersonalRepository.getReceivedData(request.empId)) { models ->
                val cachedReceived = models.cachedReceived
                if (cachedReceived != null && !receivedDataLoaded) {
                    return@map updateCache(request.type, cachedReceived, true)
                }
                val received = models.received
                if (received != null) {
                    receivedDataLoaded = true
                    return@map updateCache(request.type, received, false)
                }
                EmptyState
            }
            else -> Transformations.map(PersonalRepository.getFootprintData()) { models ->
                val cachedFootprint = models.cachedFootprint
                if (cachedFootprint != null && !footprintDataLoaded) {
                    return@map updateCache(request.type, cachedFootprint, true)
                }
                val footprint = models.footprint
                if (footprint != null) {
                    footprintDataLoaded = true
                    return@map updateCache(request.type, footprint, false)
                }
                EmptyState
            }
        }
    }

    // Replaces one half of the last dynamic section with the new data and keeps the other half from the cached state.
    private fun updateCache(type: DynamicViewType, value: Any?, isCache: Boolean): PersonalResult {
        // Walks from the end so the last DynamicItem is the one replaced; its index is stored in
        // the CachedResult.
        for ((index, item) in listItems.withIndex().reversed()) {
            if (item is DynamicItem) {
                val received = when (value) {
                    is UserReceivedData -> {
                        value.data
                    }
                    is MyFootprintListData -> {
                        (cachedState?.item as? DynamicItem)?.received
                    }
                    else -> null
                }
                val footprint = when (value) {
                    is UserReceivedData -> {
                        (cachedState?.item as? DynamicItem)?.footprint
                    }
                    is MyFootprintListData -> {
                        value.footprint_list
                    }
                    else -> null
                }
                val dynamicItem = DynamicItem(received, footprint)
                cachedState = CachedResult(type, index, dynamicItem, isCache)
                break
            }
        }
        // With no DynamicItem in the list, the previous cachedState is returned unchanged, or
        // EmptyState if none.
        return cachedState ?: EmptyState
    }

    fun postRequest(request: DynamicRequest) {
        requestTrigger.postValue(request)
    }

    fun refreshLogo() {
        // logoData ignores the string; posting any value re-runs getLogoData.
        logoTrigger.postValue("trigger")
    }

    /**
     * Clears the list, merged dynamic section and loaded flags held by this instance.
     */
    override fun onCleared() {
        super.onCleared()
        listItems.clear()
        cachedState = null
        userDataLoaded = false
        footprintDataLoaded = false
        receivedDataLoaded = false
    }
}
