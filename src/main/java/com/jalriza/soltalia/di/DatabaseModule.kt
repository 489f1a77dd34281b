/*
 * Builds the app's Koin wiring for local storage, from one Room database down to the repositories.
 * The database is a single. Each DAO is a factory that asks that single for its DAO every time it
 * is resolved. Each repository is a single that pulls one DAO through get() and is also bound to a
 * second type, so callers can inject it under either. Nothing is built until first requested, and
 * the Android context must be given to Koin before the database is first resolved.
 */
package com.jalriza.soltalia.di

import androidx.room.Room
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao
import com.jalriza.soltalia.android.database.data.chat.ChatMessagesDatabaseRepository
import com.jalriza.soltalia.android.database.data.myinteraction.favorite.MyFavoriteDatabaseRepository as FavoriteDatabaseRepository
import com.jalriza.soltalia.android.database.data.myinteraction.match.MyMatchesDatabaseRepository as MatchDatabaseRepository
import com.jalriza.soltalia.android.database.data.myinteraction.visit.MyVisitDatabaseRepository as VisitDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.allNotifications.AllNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications.FavoritesNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications.MatchReceivedNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.myMatchesNotifications.MyMatchesNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications.ZensaZaNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.photorequests.ZensaZaRequestsDatabaseRepository as PhotoRequestsDatabaseRepository
import com.jalriza.soltalia.android.database.data.user.UserDatabaseRepository
import com.jalriza.soltalia.android.database.data.user.UserDao as UserRepository
import com.jalriza.soltalia.database.Database
import app.database.user.ChatMessageDao as ChatMessagesDao
import dao.FavoritesDao as FavoriteDao
import app.database.user.MatchesDao as MatchDao
import app.database.user.UserPhotoDao as PhotoDao
import app.database.user.ZensaZaRequestDao as PhotoRequestsDao
import app.database.user.SettingsDao
import app.database.user.UserDao
import app.database.user.VisitsDao as VisitDao
import app.favorites.db.NotificationDao as AllNotificationsDao
import app.favorites.db.NotificationListDao as FavoritesNotificationsDao
import app.favorites.db.FavoritesNotificationDao as MatchReceivedNotificationsDao
import app.favorites.db.MatchesReceivedDao as MyMatchesNotificationsDao
import app.favorites.db.MyMatchesNotificationDao as PrivatePhotoNotificationsDao
import app.favorites.db.NotificationDao2 as ViewsNotificationsDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import photo.PhotoDatabaseRepository
import photo.PhotoRepository
import settings.SettingsDatabaseRepository
import settings.SettingsRepository

val databaseModule = module {
    // One Room instance for the whole app: every DAO and repository below reaches the same
    // database file, named "TalviLioDB", so changing that name opens an empty database and
    // orphans the old file.
    single<Database> {
        // androidContext() reads the context handed to Koin at start-up; without it, resolving the
        // database fails.
        Room.databaseBuilder(androidContext(), Database::class.java, "TalviLioDB").apply {
            // When the schema version changes and no migration is supplied, Room drops and
            // recreates the tables, so stored rows are lost instead of the app crashing on open.
            fallbackToDestructiveMigration()
        }.build()
    }

    // Factories keep no instance in Koin, so every DAO resolved here comes from the one shared
    // database.
    factory<UserDao> { get<Database>().userDao() }
    factory<BrireLiaDao> { get<Database>().brireLiaDao() }
    factory<ChatMessagesDao> { get<Database>().chatMessageDao() }
    factory<FavoriteDao> { get<Database>().favoritesDao() }
    factory<MatchDao> { get<Database>().matchesDao() }
    factory<VisitDao> { get<Database>().visitsDao() }
    factory<SettingsDao> { get<Database>().settingsDao() }
    factory<PhotoDao> { get<Database>().userPhotoDao() }
    // The result of profileDao() is cast to the requested type at runtime, so a mismatch shows up
    // as a ClassCastException on first injection rather than at compile time.
    factory<PhotoRequestsDao> { get<Database>().profileDao() as PhotoRequestsDao }
    // Koin keys each factory by the imported class, not its alias, and several aliases here name
    // classes with different names, so match a registration by the import it resolves to.
    factory<AllNotificationsDao> { get<Database>().notificationDao() }
    factory<FavoritesNotificationsDao> { get<Database>().notificationListDao() }
    factory<MatchReceivedNotificationsDao> { get<Database>().favoritesNotificationDao() }
    factory<MyMatchesNotificationsDao> { get<Database>().matchesReceivedDao() }
    factory<PrivatePhotoNotificationsDao> { get<Database>().myMatchesNotificationDao() }
    factory<ViewsNotificationsDao> { get<Database>().notificationDao2() }

    // get() takes its type from the constructor parameter and finds the DAO factory above. The
    // bound UserRepository alias is a different UserDao class from the one registered as a
    // factory, so the two keys do not collide.
    single { UserDatabaseRepository(get()) } bind UserRepository::class
    // These bound *Dao types come from the database.data packages and are written fully qualified,
    // because the short names FavoriteDao, MatchDao and VisitDao already refer to the aliased Room
    // imports.
    single { ChatMessagesDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.chat.ChatDao::class
    single { FavoriteDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.myinteraction.favorite.FavoriteDao::class
    single { MatchDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.myinteraction.match.MatchDao::class
    single { VisitDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.myinteraction.visit.VisitDao::class
    single { SettingsDatabaseRepository(get()) } bind SettingsRepository::class
    single { PhotoDatabaseRepository(get()) } bind PhotoRepository::class
    single { PhotoRequestsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.photorequests.PhotoRequestsRepository::class
    // Binding adds a second lookup key for the same single, so both types return one shared
    // repository instance.
    single { AllNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.allNotifications.AllNotificationsRepository2::class
    single { FavoritesNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications.FavoritesNotificationDao::class
    single { MyMatchesNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.myMatchesNotifications.MyMatchesNotificationDao::class
    single {
        ZensaZaNotificationsDatabaseRepository(
            get()
        )
    } bind com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications.ZensaZaNotificationDao::class
    single { ViewsNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationDao::class
    // Order inside the module does not matter: a missing DAO for any repository fails only when
    // that repository is first requested.
    single {
        MatchReceivedNotificationsDatabaseRepository(
            get()
        )
    } bind com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications.MatchReceivedNotificationDao::class
}
