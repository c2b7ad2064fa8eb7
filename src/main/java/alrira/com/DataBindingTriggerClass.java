/*
 * Declares an empty public class with no fields or methods.
 */
package alrira.com;

public class DataBindingTriggerClass {
}
