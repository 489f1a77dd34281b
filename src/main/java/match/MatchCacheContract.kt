package match

/**
 * The type utilModule binds its one [MatchCache] to; no code in the tree reads it yet, so it has
 * no members.
 */
interface MatchCacheContract
