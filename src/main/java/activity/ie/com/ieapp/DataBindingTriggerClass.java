/*
 * Declares an empty public class with no fields or methods.
 */
package activity.ie.com.ieapp;

public class DataBindingTriggerClass {
}
