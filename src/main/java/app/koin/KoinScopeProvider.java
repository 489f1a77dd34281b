/*
 * Interface for any object that can supply a Koin dependency scope.
 */
package app.koin;

public interface KoinScopeProvider {
    org.koin.core.scope.Scope getScope();
}
