package org.galsavik.sdk.util

import java.util.regex.Pattern

/**
 * Requires at least 2 characters after trimming, so " a " fails.
 */
fun String.isNameLengthValid(): Boolean {
    return (this.trim().length > 1)
}

fun isValidAndNotEmpty(text: String?): Boolean {
    if (text == null) {
        return false
    }
    if (text.trim().isEmpty()) {
        return false
    }
    return text.trim().isNotEmpty()
}
fun isNotValidOrEmpty(text: String?): Boolean {
    return !isValidAndNotEmpty(text)
}

/**
 * A personal-meeting-ID password (the "pwd" of a join link) counts when it is present and holds
 * letters and digits only.
 */
fun String?.isValidPMIPassword(): Boolean {
    return isValidAndNotEmpty(this) && this!!.all { it.isLetterOrDigit() }
}

/**
 * Function to check if the Group name is valid string or not
 * */
fun isValidGroupName(grpName: String?): Boolean {
    if (grpName == null) {
        return false
    }
    val pattern =
        Pattern.compile("^[a-zA-Z0-9 _-]{2,50}$")
    val matcher = pattern.matcher(grpName)
    return matcher.matches()
}

fun removeCaseId(convProfileName:String?,caseId:String?):String{
    if(convProfileName.isNullOrEmpty()||caseId.isNullOrEmpty()){
        return convProfileName?:""
    }
    var finalName=convProfileName
    if(isValidAndNotEmpty(caseId)){
        // For example, "C12 - Team" with caseId "C12" becomes "Team".
        if(convProfileName.startsWith(caseId))
            finalName=convProfileName.removePrefix(caseId+" -").trim()
    }
    return finalName
}
