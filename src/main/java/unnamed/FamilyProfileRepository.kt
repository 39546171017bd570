package unnamed

import com.google.gson.Gson
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel
import com.hh.healthhub.familyprofile.model.LinkedProfileModel
import com.hh.healthhub.familyprofile.model.RemoveLinkedProfileModel
import org.json.JSONObject

/**
 * The family-profile requests of the manage-profile tabs and the member profile screen: the
 * profiles the user linked, the profiles linked to the user, and removing one of them. Each call blocks,
 * so callers run it off the main thread; a failed request throws NetworkException.
 */
object FamilyProfileRepository {

    private val linkedByMePath = StringDecoder.decode("")
    private val linkedToMePath = StringDecoder.decode("")
    private val removeLinkedProfilePath = StringDecoder.decode("")
    private val removeFamilyMemberPath = StringDecoder.decode("")

    private val gson = Gson()

    fun fetchLinkedByMe(): LinkedProfileModel = fetchProfiles(linkedByMePath)

    fun fetchLinkedToMe(): LinkedProfileModel = fetchProfiles(linkedToMePath)

    fun removeLinkedProfile(relation: FamilyRelationshipModel): RemoveLinkedProfileModel =
        remove(removeLinkedProfilePath, relation)

    /** Removes a profile the user linked (the remove link of the member's profile screen). */
    fun removeFamilyMember(relation: FamilyRelationshipModel): RemoveLinkedProfileModel =
        remove(removeFamilyMemberPath, relation)

    private fun remove(path: String, relation: FamilyRelationshipModel): RemoveLinkedProfileModel {
        val params = HashMap<String, Any>()
        UserSession.addAuthDetails(params)
        params["user_family_relationship_id"] = relation.user_family_relationship_id
        val response = NetworkRequestClient(AuthRequest(path, params)).postRawRequest()
        return gson.fromJson(response.toString(), RemoveLinkedProfileModel::class.java)
    }

    private fun fetchProfiles(path: String): LinkedProfileModel {
        val params = HashMap<String, Any>()
        UserSession.addAuthDetails(params)
        val response = NetworkRequestClient(AuthRequest(path, params)).postRequest()
        val contents = response.optJSONObject("contents") ?: response
        return gson.fromJson(contents.toString(), LinkedProfileModel::class.java)
    }

    /** A result that carries only a message, which the tabs show instead of a list. */
    fun messageOnly(message: String): LinkedProfileModel =
        gson.fromJson(JSONObject().put("message", message).toString(), LinkedProfileModel::class.java)
}
