package org.galsavik.telemedicine.templates.core.virtualBackground.model

/** Why a chosen background image was refused (NONE when it was not). */
enum class ErrorType {
    NONE, FILE_TYPE_ERROR, FILE_SIZE_ERROR, MIN_RES_ERROR, FILE_LIMIT_ERROR
}
