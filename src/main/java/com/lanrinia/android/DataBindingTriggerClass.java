/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.lanrinia.android;

public class DataBindingTriggerClass {
}
