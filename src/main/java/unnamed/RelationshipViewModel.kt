/*
 * Each call starts its own thread, builds an authenticated POST, parses the reply with Gson and
 * hands the result to LiveData with postValue, so observers get it on the main thread. The value
 * is posted before the state. Overlapping calls are neither cancelled nor ordered.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.model.RelationCategoryModel

/**
 * State of the relation picker (RelationshipSelectionActivity): the relations offered, and the
 * profile returned after a member's relation is saved. Requests run on their own thread; a failed
 * list load gives an empty list, a failed save a profile carrying only the error message.
 */
class RelationshipViewModel : ViewModel() {

    /**
     * Holds the last loaded list, which is empty after any failure.
     */
    val relations = MutableLiveData<ArrayList<RelationCategoryModel>>()
    val linkedProfile = MutableLiveData<LinkedProfileModel>()
    /**
     * After a fetch this is EMPTY or POPULATED, following the list. After a save it is always
     * POPULATED, even when the save failed.
     */
    val state = MutableLiveData<ViewState>()

    private val relationsPath = StringDecoder.decode("")
    private val saveRelationshipPath = StringDecoder.decode("")
    private val gson = Gson()

    fun fetchRelations() {
        Thread {
            val list: ArrayList<RelationCategoryModel> = try {
                val params = HashMap<String, Any>()
                UserSession.addAuthDetails(params)
                val response = NetworkRequestClient(AuthRequest(relationsPath, params)).postRequest()
                val contents = response.optJSONArray("contents")
                // A reply without a contents array gives an empty list, which the state then marks
                // EMPTY.
                if (contents == null) ArrayList()
                else gson.fromJson(contents.toString(), object : TypeToken<ArrayList<RelationCategoryModel>>() {}.type)
            } catch (e: ApiException) {
                ArrayList()
            } catch (e: NetworkException) {
                ArrayList()
            } catch (e: RuntimeException) {
                // Also catches Gson parse errors, which are runtime exceptions.
                ArrayList()
            }
            relations.postValue(list)
            state.postValue(if (list.isEmpty()) ViewState.EMPTY else ViewState.POPULATED)
        }.start()
    }

    fun saveRelationship(member: FamilyRelationshipModel) {
        Thread {
            val result = try {
                val params = HashMap<String, Any>()
                UserSession.addAuthDetails(params)
                params["user_family_relationship_id"] = member.user_family_relationship_id
                params["family_master_relationship_id"] = member.family_master_relationship.id
                val response = NetworkRequestClient(AuthRequest(saveRelationshipPath, params)).postRequest()
                // Parses the contents object when the reply has one, otherwise the whole reply, as
                // the profile.
                gson.fromJson((response.optJSONObject("contents") ?: response).toString(), LinkedProfileModel::class.java)
            } catch (e: ApiException) {
                // API and network errors keep their message and fall back to the generic text when
                // it is null.
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: NetworkException) {
                FamilyProfileRepository.messageOnly(e.message ?: ErrorMessages.GENERIC_ERROR)
            } catch (e: RuntimeException) {
                FamilyProfileRepository.messageOnly(ErrorMessages.GENERIC_ERROR)
            }
            linkedProfile.postValue(result)
            // The state does not tell success from failure, so the screen must look at the posted
            // profile.
            state.postValue(ViewState.POPULATED)
        }.start()
    }
}
