/*
 * Resolves a value of any type from a Producer callback supplied by the caller.
 */
package app.callbacks;

public interface ValueResolver {

    interface Producer<T> {

        T create();
    }

    <T> T resolve(Producer<T> producer);
}
