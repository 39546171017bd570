package com.hh.core.shared.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the integration screens (health patri, devices, lab parameters). Subclasses set their own
 * content and toolbar; this class adds nothing to AppCompatActivity.
 */
open class CoreUIActivity : AppCompatActivity()
