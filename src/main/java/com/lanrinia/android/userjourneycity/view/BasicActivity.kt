/*
 * An empty abstract AppCompatActivity base for Hilt_KCitySelectionActivity.
 */
package com.lanrinia.android.userjourneycity.view

import androidx.appcompat.app.AppCompatActivity

abstract class BasicActivity : AppCompatActivity()
