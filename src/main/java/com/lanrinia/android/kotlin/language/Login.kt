/*
 * Declares an empty class with no state or behaviour of its own.
 */
package com.lanrinia.android.kotlin.language

class Login
