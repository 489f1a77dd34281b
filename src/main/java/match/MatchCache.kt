package match

/**
 * The single [MatchCacheContract] that utilModule provides; nothing in the tree calls it yet.
 */
class MatchCache : MatchCacheContract
