/*
 * Starts the Koin dependency-injection container for the process, so that later injections resolve
 * from Koin's global context. startKoin builds the whole configuration in one lambda: it sets the
 * logger, attaches the Android context, then loads the module list. Because GlobalContext holds a
 * single application, a second call while Koin is running throws Koin's already-started exception
 * instead of adding modules.
 */
package com.jalriza.soltalia.app

import android.content.Context
import com.jalriza.talvilio.data.profile.di.profileDataModule
import com.jalriza.soltalia.android.block.di.blockModule
import com.jalriza.soltalia.android.chat.brireLia.di.brireLiaModule
import com.jalriza.soltalia.android.chat.chatMessages.di.chatModule
import com.jalriza.soltalia.android.its_a_match.di.itsAMatchModule
import com.jalriza.soltalia.android.memberProfile.di.memberProfileModule
import com.jalriza.soltalia.android.notifications.di.interactionsModule
import com.jalriza.soltalia.android.notifications.di.notificationsModule
import com.jalriza.soltalia.android.photos.di.photosModule
import com.jalriza.soltalia.android.registration.forgotPassword.di.forgotPasswordModule
import com.jalriza.soltalia.android.registration.login.di.loginModule
import com.jalriza.soltalia.android.registration.logout.logoutModule
import com.jalriza.soltalia.android.registration.refreshOnlinStatus.refreshOnlineStatusModule
import com.jalriza.soltalia.android.registration.refreshtoken.refreshTokenModule
import com.jalriza.soltalia.android.registration.sessionExpired.di.sessionExpiredModule
import com.jalriza.soltalia.android.registration.signUp.di.signUpModule
import com.jalriza.soltalia.android.registration.welcomeScreen.di.welcomeScreenModule
import com.jalriza.soltalia.android.search.browseProfiles.di.browseProfileModule
import com.jalriza.soltalia.android.search.searchform.di.searchModule
import com.jalriza.soltalia.android.settings.di.settingsModule
import com.jalriza.soltalia.android.taldelia.di.taldeLiaModule
import com.jalriza.soltalia.android.utils.forms.validation.di.utilModule
import com.jalriza.soltalia.di.androidModule
import com.jalriza.soltalia.di.appModule
import com.jalriza.soltalia.di.databaseModule
import com.jalriza.soltalia.di.navigationModule
import com.jalriza.soltalia.di.netModule
import com.jalriza.soltalia.di.pusherModule
import com.jalriza.soltalia.di.serializationModule
import com.jalriza.soltalia.report.di.reportModule
import com.example.display.behaviour.di.overlaysDisplayBehaviorModule
import com.example.phone_verification.di.phoneVerificationModule
import com.talvilio.android.aboutmeoverlay.di.aboutMeOverlayModule
import com.talvilio.android.analytics.di.analyticsModule
import com.talvilio.android.counter.di.counterModule
import com.talvilio.android.deeplinks.di.deepLinksModule
import com.talvilio.android.fcm.fcmModule
import com.talvilio.android.fingerprint.di.fingerprintModule
import com.talvilio.android.invalidemailoverlay.di.invalidEmailOverlayModule
import com.talvilio.android.myinterestsoverlay.di.myInterestsOverlayModule
import com.talvilio.android.cyderix.di.cydeRixModule
import com.talvilio.android.notificationsplayground.di.notificationsPlaygroundModule
import com.talvilio.android.overlay.garvanix.di.garvaNixOverlayModule
import com.talvilio.android.overlay.fenberen.di.fenbeRenOverlayModule
import com.talvilio.android.overlay.playground.di.overlaysPlaygroundModule
import com.talvilio.android.overlay.pushnotification.di.pushNotificationModule
import com.talvilio.android.overlay.taldelia.di.taldeLiaOverlayModule
import com.talvilio.android.overlay.uploadphoto.di.uploadPhotoOverlayModule
import com.talvilio.android.passwordreset.di.resetPasswordModule
import com.talvilio.android.pushnotifications.di.systemNotificationsModule
import com.talvilio.android.rateapp.di.rateAppModule
import com.talvilio.android.shared.remoteconfig.di.remoteConfigModule
import com.talvilio.android.updateoverlay.di.updateOverlayModule
import com.talvilio.android.zodiacoverlay.di.zodiacOverlayModule
import com.talvilio.data.chat.di.chatDataModule
import com.talvilio.data.user.di.userDataModule
import com.brasazo.android.overlay.deleteaccount.di.deleteAccountModule
import com.brasazo.android.overlay.emailverification.di.emailVerificationModule
import soltalia.android.architecture.di.sharedModule
import soltalia.android.ui.notificationBanner.di.notificationModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level

/**
 * A singleton holder with no fields; its only effect is on Koin's global context.
 */
object KoinStarter {

    /**
     * The context stays registered in the container for the life of the process, so it should be
     * the application context; an Activity passed here would stay referenced.
     */
    fun startKoin(context: Context) {
        // startKoin registers the built application in GlobalContext. Calls to get() or inject()
        // made without an explicit Koin instance resolve against it. Definitions are loaded now,
        // but instances are created on first request unless a definition asks to be created at
        // start.
        GlobalContext.startKoin {
            // With Level.ERROR, definition loading and instance creation stay out of Logcat, while
            // failed resolutions are still reported.
            androidLogger(Level.ERROR) // logs only errors

            // Registers the context as a Context definition, and as an Application when it is one.
            // Definitions in the modules below reach it through androidContext() or
            // androidApplication().
            androidContext(context)
            // The order of this list is not a resolution order. Koin resolves lazily across all
            // loaded modules, so a module may use definitions from one listed after it. Order
            // matters only when two modules define the same type and qualifier: then the later one
            // wins if overriding is allowed, and startup fails otherwise. Two different modules
            // are named userDataModule here; the second is written fully qualified because the
            // simple name is already imported from com.talvilio.data.user.di. A module left out of
            // this list fails only when one of its types is first requested, with a
            // missing-definition error.
            modules(
                androidModule,
                serializationModule,
                navigationModule,
                pusherModule,
                sharedModule,
                netModule,
                appModule,
                fcmModule,
                userDataModule,
                loginModule,
                sessionExpiredModule,
                welcomeScreenModule,
                forgotPasswordModule,
                signUpModule,
                databaseModule,
                logoutModule,
                refreshTokenModule,
                refreshOnlineStatusModule,
                browseProfileModule,
                searchModule,
                taldeLiaModule,
                itsAMatchModule,
                settingsModule,
                notificationsModule,
                interactionsModule,
                memberProfileModule,
                blockModule,
                reportModule,
                photosModule,
                chatModule,
                brireLiaModule,
                chatDataModule,
                remoteConfigModule,
                updateOverlayModule,
                overlaysPlaygroundModule,
                uploadPhotoOverlayModule,
                profileDataModule,
                soltalia.android.ui.data.user.di.userDataModule,
                aboutMeOverlayModule,
                zodiacOverlayModule,
                fenbeRenOverlayModule,
                myInterestsOverlayModule,
                resetPasswordModule,
                taldeLiaOverlayModule,
                notificationModule,
                pushNotificationModule,
                cydeRixModule,
                emailVerificationModule,
                deleteAccountModule,
                systemNotificationsModule,
                notificationsPlaygroundModule,
                garvaNixOverlayModule,
                deepLinksModule,
                counterModule,
                utilModule,
                analyticsModule,
                rateAppModule,
                fingerprintModule,
                phoneVerificationModule,
                overlaysDisplayBehaviorModule,
                invalidEmailOverlayModule
            )
        }
    }

}
