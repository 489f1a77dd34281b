/*
 * Serves either as a set of Koin-style registries that modules are loaded into, or as a factory
 * that builds a DefaultScheduler from five providers. loadModules flattens the modules with their
 * includes, writes mappings and eager factories into the DefinitionIndex in configProvider, and
 * then adds qualifiers to the MemberProfileQualifier in executorProvider. Because it casts to
 * those types, it needs a scope made by the no-argument constructor, while get casts every field
 * to Provider.
 */
package app.koin2

import app.callbacks.ValueResolver
import app.koin.logging.KoinLogger
import app.koin.logging.SilentKoinLogger
import com.google.android.datatransport.runtime.dagger.internal.Factory
import backends.ConfigResolver
import persistence.EventStore
import inject.Provider
import koin.registry.KoinRegistry
import modules.KoinModule
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.logger.Level
import registry.DefinitionIndex
import registry.MemberProfileQualifier
import transport.JobScheduler
import util.pairs.Pair2
import java.util.concurrent.Executor

// Built without arguments it holds the registries and the logger; built with providers it creates a DefaultScheduler.
class KoinScope : Factory<Any> {

    /**
     * Typed Any because it holds a registry or a Provider depending on the constructor; each
     * method casts it to the type it needs.
     */
    val executorProvider : Any

    val configProvider : Any

    val clientProvider : Any

    val storageProvider : Any

    var loggerProvider : Any

    constructor() {
        executorProvider  =  MemberProfileQualifier(this)
        configProvider = DefinitionIndex(this)
        clientProvider = KoinRegistry(this)
        storageProvider = Pair2(this)
        loggerProvider = SilentKoinLogger()
    }

    constructor(executor : Provider<*>, scopeStore : Provider<*>,
                transport: JobSchedulerProvider, schedule : Provider<*>,
                clock : Provider<*>
    ) {
        executorProvider = executor
        configProvider = scopeStore
        clientProvider = transport
        storageProvider = schedule
        loggerProvider = clock
    }

    /**
     * Mappings from all modules go in before any qualifier is added. When allowOverride is true, a
     * later module replaces an earlier mapping for the same key and a WARNING is logged. When it
     * is false, the first duplicate throws and leaves the mappings already written in place.
     */
    fun loadModules(allowOverride: Boolean, modules: List<KoinModule>) {
        val flattenedModules = flattenModulesWithIncludes(modules)
        val index = configProvider as DefinitionIndex
        for (module in flattenedModules) {
            for ((key, value) in module.mappings) {
                val definition = value.beanDefinition
                // An existing mapping may only be replaced when overriding is allowed
                if (index.instances.containsKey(key)) {
                    if (!allowOverride) {
                        throw DefinitionOverrideException("Already existing definition for $definition at $key")
                    }
                    val warningLogger = index.koin.loggerProvider as KoinLogger
                    val warning = "(+) override index '$key' -> '$definition'"
                    if (warningLogger.isEnabledFor(Level.WARNING)) {
                        warningLogger.log(warning, Level.WARNING)
                    }
                }
                // Every mapping, new or overriding, is also logged at DEBUG when that level is
                // enabled.
                val debugLogger = index.koin.loggerProvider as KoinLogger
                val message = "(+) index '$key' -> '$definition'"
                if (debugLogger.isEnabledFor(Level.DEBUG)) {
                    debugLogger.log(message, Level.DEBUG)
                }
                index.instances[key] = value
            }

            for (factory in module.instanceFactories) {
                // Keyed by the bean definition's hash code, so of two factories with equal hashes
                // only the later one is kept.
                val hashCode = factory.beanDefinition.hashCode()
                index.eagerInstances[hashCode] = factory
            }
        }

        for (module in flattenedModules) {
         (executorProvider as MemberProfileQualifier).scopeDefinitions.addAll(module.qualifiers)
        }
    }


    /**
     * Breadth-first: heads come off the front and includes are appended at the back. For [A, B]
     * where A includes C, the list goes [A, B] → [B, C] → [C], giving {A, B, C}. The
     * insertion-ordered set stores a repeated module only once.
     */
    private fun flattenModulesWithIncludes(modules: List<KoinModule>): Set<KoinModule> {
        var flattened = mutableSetOf<KoinModule>()
        var left = modules.toList()
        while (left.isNotEmpty()) {
            val head = left.firstOrNull()
            head ?: throw IllegalStateException("Flatten - No head element in list")
            left = left.subList(1, left.size)
            if (head.includes.isNotEmpty()) {
                left += head.includes
            }
            flattened.add(head)
        }
        return flattened
    }

    /**
     * Each call reads all five providers in argument order and builds a new DefaultScheduler; a
     * provider of the wrong type fails with ClassCastException.
     */
    override fun get(): Any {
        return  DefaultScheduler (
            (executorProvider as Provider<*>).get() as Executor,
            (configProvider as Provider<*>).get() as ConfigResolver,
            (clientProvider as Provider<*>).get() as JobScheduler,
            (storageProvider as Provider<*>).get() as EventStore,
            (loggerProvider as Provider<*>).get() as ValueResolver
        )
    }
}
