package com.jalriza.soltalia.di

import androidx.room.Room
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao
import com.jalriza.soltalia.android.database.data.chat.ChatMessagesDatabaseRepository
import com.jalriza.soltalia.android.database.data.myinteraction.favorite.FavoriteDatabaseRepository
import com.jalriza.soltalia.android.database.data.myinteraction.match.MatchDatabaseRepository
import com.jalriza.soltalia.android.database.data.myinteraction.visit.VisitDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.allNotifications.AllNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications.FavoritesNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications.MatchReceivedNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.myMatchesNotifications.MyMatchesNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications.ZensaZaNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationsDatabaseRepository
import com.jalriza.soltalia.android.database.data.photorequests.PhotoRequestsDatabaseRepository
import com.jalriza.soltalia.android.database.data.user.UserDatabaseRepository
import com.jalriza.soltalia.android.database.data.user.UserRepository
import com.jalriza.soltalia.database.Database
import dao.ChatMessagesDao
import com.jalriza.soltalia.android.database.data.myinteraction.favorite.FavoriteDao
import com.jalriza.soltalia.android.database.data.myinteraction.match.MatchDao
import dao.PhotoDao
import dao.PhotoRequestsDao
import app.database.user.SettingsDao
import dao.UserDao
import com.jalriza.soltalia.android.database.data.myinteraction.visit.VisitDao
import notificationdao.AllNotificationsDao
import notificationdao.FavoritesNotificationsDao
import notificationdao.MatchReceivedNotificationsDao
import notificationdao.MyMatchesNotificationsDao
import notificationdao.PrivatePhotoNotificationsDao
import notificationdao.ViewsNotificationsDao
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
        Room.databaseBuilder(androidContext(), Database::class.java, "TalviLioDB").apply {
            // With no migration path for a schema version change, Room drops and recreates every
            // table, so all locally cached chats, matches, notifications and settings are lost on
            // upgrade; add a Migration before bumping the schema version if that data must
            // survive.
            fallbackToDestructiveMigration()
        }.build()
    }

    // DAOs are factories because each is fetched from the single Database when needed; no DAO
    // state is kept here, so the lifetime of every DAO follows the Database singleton.
    factory<UserDao> { get<Database>().userDao() }
    factory<BrireLiaDao> { get<Database>().brireLiaDao() }
    factory<ChatMessagesDao> { get<Database>().chatMessagesDao() }
    factory<FavoriteDao> { get<Database>().favoriteDao() }
    factory<MatchDao> { get<Database>().matchDao() }
    factory<VisitDao> { get<Database>().visitDao() }
    factory<SettingsDao> { get<Database>().settingsDao() }
    factory<PhotoDao> { get<Database>().photoDao() }
    factory<PhotoRequestsDao> { get<Database>().photoRequestsDao() }
    factory<AllNotificationsDao> { get<Database>().allNotificationsDao() }
    factory<FavoritesNotificationsDao> { get<Database>().favoritesNotificationsDao() }
    factory<MatchReceivedNotificationsDao> { get<Database>().matchReceivedNotificationsDao() }
    factory<MyMatchesNotificationsDao> { get<Database>().myMatchesNotificationsDao() }
    factory<PrivatePhotoNotificationsDao> { get<Database>().zensaZaNotificationsDao() }
    factory<ViewsNotificationsDao> { get<Database>().viewsNotificationsDao() }

    // Each repository is a singleton whose constructor takes its DAO through get(), and Koin
    // resolves that argument by the parameter type, so each constructor's DAO type must match one
    // factory above or resolution fails when the repository is first requested.
    single { UserDatabaseRepository(get()) } bind UserRepository::class
    // Binding to the repository interface lets callers ask for the interface type; the fully
    // qualified names are needed because these interfaces are not imported.
    single { ChatMessagesDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.chat.ChatMessagesRepository::class
    single { FavoriteDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.myinteraction.favorite.FavoriteRepository::class
    single { MatchDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.myinteraction.match.MatchRepository::class
    single { VisitDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.myinteraction.visit.VisitRepository::class
    // SettingsRepository and PhotoRepository come from imported packages, so unlike most
    // neighbours they are bound by short name.
    single { SettingsDatabaseRepository(get()) } bind SettingsRepository::class
    single { PhotoDatabaseRepository(get()) } bind PhotoRepository::class
    single { PhotoRequestsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.photorequests.PhotoRequestsRepository::class
    single { AllNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.allNotifications.AllNotificationsRepository::class
    single { FavoritesNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.favoritesNotifications.FavoritesNotificationsRepository::class
    single { MyMatchesNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.myMatchesNotifications.MyMatchesNotificationsRepository::class
    single {
        ZensaZaNotificationsDatabaseRepository(
            get()
        )
    } bind com.jalriza.soltalia.android.database.data.notifications.zensaZaNotifications.ZensaZaNotificationsRepository::class
    single { ViewsNotificationsDatabaseRepository(get()) } bind com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationsRepository::class
    // Order inside the module does not matter to Koin; this entry is last only by position, and
    // all definitions are resolved lazily on first request.
    single {
        MatchReceivedNotificationsDatabaseRepository(
            get()
        )
    } bind com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications.MatchReceivedNotificationsRepository::class
}
