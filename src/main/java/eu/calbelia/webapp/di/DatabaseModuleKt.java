/*
 * Builds the Koin module that supplies the Room AppDatabase and the objects drawn from it as
 * root-scope singletons. The module is assembled once in the static initializer and returned by
 * getDatabaseModule. Each DAO factory resolves AppDatabase from the scope and asks it for its DAO,
 * so all DAOs share one database instance. TimetableManager in turn resolves TimetableDao and
 * ParentStudentDao. A callback closes the database when Koin drops that singleton.
 */
package eu.calbelia.webapp.di;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import eu.calbelia.webapp.account.AccountDao;
import eu.calbelia.webapp.data.CalbeLiaMigrations;
import eu.calbelia.webapp.data.dao.AppDatabase;
import eu.calbelia.webapp.data.dao.LastUpdateDao;
import eu.calbelia.webapp.data.dao.NotificationDao;
import eu.calbelia.webapp.data.dao.ParentStudentDao;
import eu.calbelia.webapp.data.dao.TimetableDao;
import eu.calbelia.webapp.data.timetable.TimetableManager;
import eu.calbelia.webapp.data.timetable.local.DatabaseTimetableManager;
import eu.calbelia.webapp.permission.WebPermissionsDao;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Callbacks;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;

public abstract class DatabaseModuleKt {
      /**
       * Created once when the class initializes, so every getDatabaseModule call returns the same
       * Module object.
       */
      private static final org.koin.core.module.Module databaseModule;
      
      static {
            org.koin.core.module.Module module = new org.koin.core.module.Module();
            // Registration finishes before the field is assigned, so readers never see a partly
            // filled module.
            configureDatabaseModule(module);
            databaseModule = module;
      }
      
      @NotNull
      public static final org.koin.core.module.Module getDatabaseModule() {
            return databaseModule;
      }
      
      /**
       * Registers eight singleton definitions, one per type and none with a qualifier, so each is
       * found by its class alone. A second unqualified definition of the same type would compete
       * for the same key.
       */
      private final static Unit configureDatabaseModule(org.koin.core.module.Module module) {
            StringQualifier rootScopeQualifier = ScopeRegistry.rootScopeQualifier;
            Kind kind = Kind.Singleton;
            // The null argument is the qualifier. Kind.Singleton together with
            // SingleInstanceFactory makes Koin create the instance on first resolve and reuse it
            // afterwards.
            BeanDefinition<AppDatabase> appDatabaseDefinition = new BeanDefinition<AppDatabase>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(AppDatabase.class), null, DatabaseModuleKt::createAppDatabase, kind);
            module.indexPrimaryType(new SingleInstanceFactory<AppDatabase>(appDatabaseDefinition));
            // The callback is attached after indexing, but the factory was built from this same
            // definition object, so closeAppDatabase still runs when the singleton is dropped.
            appDatabaseDefinition.setCallbacks(new Callbacks<AppDatabase>(DatabaseModuleKt::closeAppDatabase));
            // Listing the DAOs after AppDatabase does not matter at runtime, because their
            // factories resolve the database lazily when first asked.
            BeanDefinition<AccountDao> accountDaoDefinition = new BeanDefinition<AccountDao>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(AccountDao.class), null, DatabaseModuleKt::createAccountDao, kind);
            module.indexPrimaryType(new SingleInstanceFactory<AccountDao>(accountDaoDefinition));
            BeanDefinition<LastUpdateDao> lastUpdateDaoDefinition = new BeanDefinition<LastUpdateDao>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(LastUpdateDao.class), null, DatabaseModuleKt::createLastUpdateDao, kind);
            module.indexPrimaryType(new SingleInstanceFactory<LastUpdateDao>(lastUpdateDaoDefinition));
            BeanDefinition<NotificationDao> notificationDaoDefinition = new BeanDefinition<NotificationDao>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(NotificationDao.class), null, DatabaseModuleKt::createNotificationDao, kind);
            module.indexPrimaryType(new SingleInstanceFactory<NotificationDao>(notificationDaoDefinition));
            BeanDefinition<WebPermissionsDao> webPermissionsDaoDefinition = new BeanDefinition<WebPermissionsDao>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(WebPermissionsDao.class), null, DatabaseModuleKt::createWebPermissionsDao, kind);
            module.indexPrimaryType(new SingleInstanceFactory<WebPermissionsDao>(webPermissionsDaoDefinition));
            BeanDefinition<TimetableDao> timetableDaoDefinition = new BeanDefinition<TimetableDao>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(TimetableDao.class), null, DatabaseModuleKt::createTimetableDao, kind);
            module.indexPrimaryType(new SingleInstanceFactory<TimetableDao>(timetableDaoDefinition));
            BeanDefinition<ParentStudentDao> parentStudentDaoDefinition = new BeanDefinition<ParentStudentDao>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(ParentStudentDao.class), null, DatabaseModuleKt::createParentStudentDao, kind);
            module.indexPrimaryType(new SingleInstanceFactory<ParentStudentDao>(parentStudentDaoDefinition));
            // Bound to the interface type: callers ask for TimetableManager and receive a
            // DatabaseTimetableManager.
            BeanDefinition<TimetableManager> timetableManagerDefinition = new BeanDefinition<TimetableManager>(rootScopeQualifier,
                        Reflection.getOrCreateKotlinClass(TimetableManager.class), null, DatabaseModuleKt::createTimetableManager, kind);
            module.indexPrimaryType(new SingleInstanceFactory<TimetableManager>(timetableManagerDefinition));
            return Unit.INSTANCE;
      }
      
      /**
       * Reads the Android context registered with Koin, so that context must have been supplied
       * when Koin started, or this call fails.
       */
      private final static AppDatabase createAppDatabase(Scope scope, ParametersHolder holder) {
            // The file name "calbelia" fixes where data lives on disk. Renaming it starts an empty
            // database and leaves the old file behind.
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(ModuleExtKt.androidContext(scope), AppDatabase.class,
                        "calbelia");
            // With destructive fallback on, a version change that the migrations below do not
            // cover makes Room rebuild the database and discard stored data, instead of throwing.
            builder.fallbackToDestructiveMigration(true);
            // Migrations come from CalbeLiaMigrations; Room uses them first whenever they cover
            // the upgrade path.
            Migration[] migrations = CalbeLiaMigrations.INSTANCE.getMigrations().toArray(new Migration[0]);
            builder.addMigrations(migrations);
            // Without this, Room throws when the non-suspending DAO methods, such as
            // NotificationDao.get, run on the main thread; with it, they block that thread
            // instead.
            builder.allowMainThreadQueries();
            return builder.build();
      }
      
      /**
       * Runs when Koin releases the database singleton and ignores a null value. It returns Unit
       * so that it fits the callback's function type.
       */
      private final static Unit closeAppDatabase(AppDatabase database) {
            if (database != null) {
                  database.close();
            }
            return Unit.INSTANCE;
      }
      
      /**
       * Each DAO factory looks up the shared AppDatabase, which is created on first use, and
       * returns the DAO implementation Room generates for it.
       */
      private final static AccountDao createAccountDao(Scope scope, ParametersHolder holder) {
            return ((AppDatabase) scope.resolve(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null))
                        .accountDao();
      }
      
      private final static LastUpdateDao createLastUpdateDao(Scope scope, ParametersHolder holder) {
            return ((AppDatabase) scope.resolve(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null))
                        .lastUpdateDao();
      }
      
      private final static NotificationDao createNotificationDao(Scope scope, ParametersHolder holder) {
            return ((AppDatabase) scope.resolve(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null))
                        .notificationDao();
      }
      
      private final static WebPermissionsDao createWebPermissionsDao(Scope scope, ParametersHolder holder) {
            return ((AppDatabase) scope.resolve(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null))
                        .webPermissionsDao();
      }
      
      private final static TimetableDao createTimetableDao(Scope scope, ParametersHolder holder) {
            return ((AppDatabase) scope.resolve(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null))
                        .timetableDao();
      }
      
      private final static ParentStudentDao createParentStudentDao(Scope scope, ParametersHolder holder) {
            return ((AppDatabase) scope.resolve(Reflection.getOrCreateKotlinClass(AppDatabase.class), null, null))
                        .parentStudentDao();
      }
      
      /**
       * Builds the manager from the TimetableDao and ParentStudentDao singletons, so both resolve
       * through the same AppDatabase.
       */
      private final static TimetableManager createTimetableManager(Scope scope, ParametersHolder holder) {
            // the remaining constructor arguments keep their default values
            return new DatabaseTimetableManager((TimetableDao) scope.resolve(Reflection.getOrCreateKotlinClass(TimetableDao.class),
                        null, null),
                        (ParentStudentDao) scope.resolve(Reflection.getOrCreateKotlinClass(ParentStudentDao.class), null, null),
                        null, null, 0L, 28, null);
      }
}
