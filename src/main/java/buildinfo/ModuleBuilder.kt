package buildinfo

import android.content.Context
import android.content.pm.ApplicationInfo
import org.koin.core.context.GlobalContext
import soltalia.android.architecture.build.BuildFlavor
import soltalia.android.architecture.build.BuildType

/**
 * The build flavour and build type helpers that app/helpers/ModuleBuilder.kt (an R8-merged class
 * that can't compile) holds, standing on their own.
 */
object ModuleBuilder {

    /**
     * The subject is a fixed literal, so this always returns OPEN_RELATIONSHIP and the else branch
     * is never taken.
     */
    @JvmStatic
    fun buildFlavor(): BuildFlavor = when ("openrelationship") {
        "soltalia" -> BuildFlavor.GROUP_FUN
        "openrelationship" -> BuildFlavor.OPEN_RELATIONSHIP
        else -> error("Unknown distribution: openrelationship")
    }

    /**
     * Same rule as the BuildType single of sharedModule: a debuggable app is DEBUG. Reads the
     * Context that androidContext() registered in the global Koin container, so it works only
     * after that ran (KoinStarter registers it before building the module list).
     */
    @JvmStatic
    fun buildType(): BuildType =
        if (GlobalContext.get().get<Context>().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) BuildType.DEBUG else BuildType.RELEASE
}
