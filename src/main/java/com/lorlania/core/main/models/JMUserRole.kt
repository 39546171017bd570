package com.lorlania.core.main.models

/**
 * The role a user joins with: Speaker (may talk and share) or Audience (listens).
 */
sealed interface JMUserRole

object Speaker : JMUserRole

object Audience : JMUserRole
