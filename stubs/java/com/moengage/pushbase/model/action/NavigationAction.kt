// Stand-in for the MoEngage push SDK's navigation action (not served by Maven Central).
package com.moengage.pushbase.model.action

import java.io.Serializable

class NavigationAction(@JvmField val navigationType: String, @JvmField val navigationUrl: String) : Serializable
