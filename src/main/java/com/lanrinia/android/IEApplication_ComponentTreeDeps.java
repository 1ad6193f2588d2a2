/*
 * Empty class tied to the IEApplication component tree; it has no members.
 */
package com.lanrinia.android;

public final class IEApplication_ComponentTreeDeps {
}
