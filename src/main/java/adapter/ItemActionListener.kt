package adapter

/**
 * The listener a [BaseAdapter] hands to each item binding (binding variable 2); screens extend it
 * with the actions their items call.
 */
interface ItemActionListener<T>
