// Stand-in for the MoEngage SDK's model enums (not served by Maven Central).
package com.moengage.core.model

enum class AppStatus { INSTALL, UPDATE }

enum class UserGender { MALE, FEMALE, OTHER }
