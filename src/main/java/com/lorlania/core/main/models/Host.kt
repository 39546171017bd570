/*
 * Host variant of JMUserRole, carrying a host token and compared by value.
 */
package com.lorlania.core.main.models

data class Host(val hostToken: String) : JMUserRole
