package app.collector.ua;

/**
 * An empty class just to trigger DataBinding code generation.
 */
public class DataBindingTriggerClass {
}
