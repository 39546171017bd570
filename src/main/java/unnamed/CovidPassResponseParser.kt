/*
 * Turns JSON responses from the pass flow into model objects: user profile, site id and status,
 * partner barcode data, pass status and pass contents. Each parser creates an empty model and
 * fills only the fields whose enclosing keys pass a has() check, so a response missing "contents"
 * or "status" yields a model with none of those fields assigned. Scalar fields go through
 * getJsonValidateString or optInt with a fallback argument. Nested objects and arrays are fetched
 * with getJSONObject or getJSONArray, which throw JSONException when the value has the wrong type.
 * parseBarCodePartner reuses parseUserProfile for its nested block, and parseGeneratePassContents
 * hands its two arrays to parseTestResults and parseLogicSources.
 */
package unnamed

import com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidLogicSourceModel
import com.hh.healthhub.covid.model.covidpassotp.AuthenticationCovidTestResultModel
import com.hh.healthhub.covid.model.covidpassotp.AuthenticatorSiteResponseModel
import com.hh.healthhub.covid.model.covidpassotp.BarCodeAppDataResponseModel
import com.hh.healthhub.covid.model.covidpassotp.GeneratePassResponseModel
import com.hh.healthhub.covid.model.covidpassotp.JioHHUserResponseModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.JsonUtils.getJsonValidateString
import unnamed.JsonUtils.optInt

class CovidPassResponseParser {
    /**
     * The parsers sit in the companion, so callers use CovidPassResponseParser.parseX(...) without
     * an instance, and no state is kept between calls.
     */
    companion object {
        /**
         * Reads a flat profile object. parseBarCodePartner also calls this for the nested
         * "jiohealthhub" block, so the same keys are expected there.
         */
        @Throws(JSONException::class)
        fun parseUserProfile(jsonObject: JSONObject): JioHHUserResponseModel {
            val userResponseModel = JioHHUserResponseModel()
            userResponseModel.profileImageUrl = getJsonValidateString(jsonObject, "profile_image_url", "")
            userResponseModel.jhhId = getJsonValidateString(jsonObject, "jhh_id", "")
            userResponseModel.name = getJsonValidateString(jsonObject, "name", "")
            // -1 is the fallback passed for both age and gender, whereas parseGeneratePassContents
            // passes 0 for valid_till.
            userResponseModel.age = optInt(jsonObject, "age", -1)
            userResponseModel.gender = optInt(jsonObject, "gender", -1)
            return userResponseModel
        }

        @Throws(JSONException::class)
        fun parseSiteId(jsonObject: JSONObject): AuthenticatorSiteResponseModel {
            val authenticatorSiteResponseModel = AuthenticatorSiteResponseModel()
            // Without this has() guard, getJSONObject would throw JSONException on a response that
            // lacks "contents". With the guard, siteId is simply left unassigned.
            if (jsonObject.has("contents")) {
                val contents = jsonObject.getJSONObject("contents")
                val siteId = getJsonValidateString(contents, "site_id", "")
                authenticatorSiteResponseModel.siteId = siteId
            }
            return authenticatorSiteResponseModel
        }

        @Throws(JSONException::class)
        fun parseSiteStatus(jsonObject: JSONObject): AuthenticatorSiteResponseModel {
            val authenticatorSiteResponseModel = AuthenticatorSiteResponseModel()
            // A response without "status" returns the model with neither status nor message
            // assigned.
            if (jsonObject.has("status")) {
                val status = getJsonValidateString(jsonObject, "status", "")
                authenticatorSiteResponseModel.status = status
                // message is read only for "failed" or "error"; any other status, e.g. "success",
                // leaves message unassigned. Unlike parsePassStatus, this reads "message" without
                // a has() check and relies on the fallback argument.
                if (authenticatorSiteResponseModel.status == "failed" || authenticatorSiteResponseModel.status == "error") {
                    val message = getJsonValidateString(jsonObject, "message", "")
                    authenticatorSiteResponseModel.message = message
                }
            }
            return authenticatorSiteResponseModel
        }

        /**
         * Same status and message handling as parseSiteStatus, but fills a
         * BarCodeAppDataResponseModel.
         */
        @Throws(JSONException::class)
        fun parseBarCodeStatus(jsonObject: JSONObject): BarCodeAppDataResponseModel {
            val barCodeAppDataResponseModel = BarCodeAppDataResponseModel()
            if (jsonObject.has("status")) {
                val status = getJsonValidateString(jsonObject, "status", "")
                barCodeAppDataResponseModel.status = status
                if (barCodeAppDataResponseModel.status == "failed" || barCodeAppDataResponseModel.status == "error") {
                    val message = getJsonValidateString(jsonObject, "message", "")
                    barCodeAppDataResponseModel.message = message
                }
            }
            return barCodeAppDataResponseModel
        }

        @Throws(JSONException::class)
        fun parseBarCodePartner(jsonObject: JSONObject): BarCodeAppDataResponseModel {
            val barCodeAppDataResponseModel = BarCodeAppDataResponseModel()
            if (jsonObject.has("contents")) {
                val contents = jsonObject.getJSONObject("contents")
                // The partner and jiohealthhub blocks are checked independently, so either, both
                // or neither may fill the model.
                if (contents.has("partner")) {
                    val partner = contents.getJSONObject("partner")
                    barCodeAppDataResponseModel.id = getJsonValidateString(partner, "partner_id", "")
                    barCodeAppDataResponseModel.userId = getJsonValidateString(partner, "partner_user_id", "")
                }
                if (contents.has("jiohealthhub")) {
                    val healthDataJson = contents.getJSONObject("jiohealthhub")
                    // The nested profile goes through parseUserProfile, so its age and gender get
                    // the same -1 fallback.
                    barCodeAppDataResponseModel.jioHHUserResponseModel = parseUserProfile(healthDataJson)
                }
            }
            return barCodeAppDataResponseModel
        }

        @Throws(JSONException::class)
        fun parsePassStatus(jsonObject: JSONObject): GeneratePassResponseModel {
            val generatePassResponseModel = GeneratePassResponseModel()
            if (jsonObject.has("status")) {
                val status = getJsonValidateString(jsonObject, "status", "")
                generatePassResponseModel.status = status
                if (generatePassResponseModel.status == "failed" || generatePassResponseModel.status == "error") {
                    // On failure, read the error message if one is present
                    if (jsonObject.has("message")) {
                        val message = getJsonValidateString(jsonObject, "message", "")
                        generatePassResponseModel.errorMessage = message
                    }
                }
            }
            return generatePassResponseModel
        }

        /**
         * Reads every field from the nested "contents" object. Its "status" and "error_message"
         * come from there, whereas parsePassStatus reads "status" and "message" from the top
         * level.
         */
        @Throws(JSONException::class)
        fun parseGeneratePassContents(jsonObject: JSONObject): GeneratePassResponseModel {
            val generatePassResponseModel = GeneratePassResponseModel()
            if (jsonObject.has("contents")) {
                val contents = jsonObject.getJSONObject("contents")
                generatePassResponseModel.type = getJsonValidateString(contents, "type", "")
                generatePassResponseModel.status = getJsonValidateString(contents, "status", "")
                generatePassResponseModel.errorCode = getJsonValidateString(contents, "error_code", "")
                generatePassResponseModel.errorMessage = getJsonValidateString(contents, "error_message", "")
                generatePassResponseModel.siteName = getJsonValidateString(contents, "site_name", "")
                generatePassResponseModel.siteId = getJsonValidateString(contents, "site_id", "")
                generatePassResponseModel.partnerUserId = getJsonValidateString(contents, "partner_user_id", "")
                generatePassResponseModel.testValidUntil = getJsonValidateString(contents, "test_valid_until", "")
                // valid_till is read as an int with fallback 0, while test_valid_until stays a
                // string.
                generatePassResponseModel.validTill = optInt(contents, "valid_till", 0)
                generatePassResponseModel.passStatus = getJsonValidateString(contents, "pass_status", "")
                generatePassResponseModel.passToken = getJsonValidateString(contents, "pass_token", "")
                generatePassResponseModel.lastUpdatedDate = getJsonValidateString(contents, "last_updated_date", "")
                generatePassResponseModel.lastUpdatedLocation = getJsonValidateString(contents, "last_updated_location", "")
                generatePassResponseModel.lastUpdatedTest = getJsonValidateString(contents, "last_updated_test", "")
                // Both arrays are optional; when one is absent, its list field is left unassigned.
                if (contents.has("result_explanation")) {
                    val resultExplanationArray = contents.getJSONArray("result_explanation")
                    val resultExplanationList: List<AuthenticationCovidTestResultModel> = parseTestResults(resultExplanationArray)
                    // The cast succeeds because parseTestResults builds its list as an ArrayList.
                    // If that helper returned another List type, this line would throw
                    // ClassCastException.
                    generatePassResponseModel.resultExplanationList = resultExplanationList as ArrayList<AuthenticationCovidTestResultModel>
                }
                if (contents.has("logic_source")) {
                    val logicSourceArray = contents.getJSONArray("logic_source")
                    val logicSourceList: List<AuthenticationCovidLogicSourceModel> = parseLogicSources(logicSourceArray)
                    generatePassResponseModel.logicSourceList = logicSourceList as ArrayList<AuthenticationCovidLogicSourceModel>
                }
            }
            return generatePassResponseModel
        }

        /**
         * Maps each array element to a model in array order, and an empty array gives an empty
         * list. getJSONObject throws JSONException if any element is not an object, so one bad
         * element fails the whole parse.
         */
        @Throws(JSONException::class)
        fun parseLogicSources(jsonArray: JSONArray): List<AuthenticationCovidLogicSourceModel> {
            val authenticationCovidLogicSourceModelList: MutableList<AuthenticationCovidLogicSourceModel> = ArrayList()
            val size = jsonArray.length()
            for (i in 0 until size) {
                val jsonObject = jsonArray.getJSONObject(i)
                val authenticationCovidLogicSourceModel = AuthenticationCovidLogicSourceModel()
                authenticationCovidLogicSourceModel.label = getJsonValidateString(jsonObject, "label", "")
                authenticationCovidLogicSourceModel.displayLabel = getJsonValidateString(jsonObject, "display_label", "")
                authenticationCovidLogicSourceModel.fileUrl = getJsonValidateString(jsonObject, "file_url", "")
                authenticationCovidLogicSourceModelList.add(authenticationCovidLogicSourceModel)
            }
            return authenticationCovidLogicSourceModelList
        }

        /**
         * Uses the same per-element mapping as parseLogicSources, reading only test_name and
         * test_result.
         */
        @Throws(JSONException::class)
        fun parseTestResults(jsonArray: JSONArray): List<AuthenticationCovidTestResultModel> {
            val authenticationCovidTestResultModelList: MutableList<AuthenticationCovidTestResultModel> = ArrayList()
            val size = jsonArray.length()
            for (i in 0 until size) {
                val jsonObject = jsonArray.getJSONObject(i)
                val authenticationCovidTestResultModel = AuthenticationCovidTestResultModel()
                authenticationCovidTestResultModel.testName = getJsonValidateString(jsonObject, "test_name", "")
                authenticationCovidTestResultModel.testResult = getJsonValidateString(jsonObject, "test_result", "")
                authenticationCovidTestResultModelList.add(authenticationCovidTestResultModel)
            }
            return authenticationCovidTestResultModelList
        }
    }
}
