package com.galsavik.jmmediasdk

/**
 * Kind of client joining; RoomStore picks its layer preference by it (OTT or PRO).
 */
enum class UserType {
    OTT, PRO
}
