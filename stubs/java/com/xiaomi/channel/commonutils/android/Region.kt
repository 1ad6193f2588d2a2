// Stand-in for the Xiaomi push SDK's region enum (not served by Maven Central).
package com.xiaomi.channel.commonutils.android

enum class Region { Global, Europe, Russia, India }
