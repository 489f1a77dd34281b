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
     * A debuggable app is DEBUG. The no-argument form reads the Context that androidContext()
     * registered in the global Koin container, so it works only after that ran (KoinStarter
     * registers it before building the module list); sharedModule's BuildType single uses the
     * Context form.
     */
    @JvmStatic
    fun buildType(): BuildType = buildType(GlobalContext.get().get<Context>())

    @JvmStatic
    fun buildType(context: Context): BuildType =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) BuildType.DEBUG else BuildType.RELEASE
}
