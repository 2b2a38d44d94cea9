package eu.calbelia.webapp.data.dao;

import androidx.room.RoomDatabase;

import eu.calbelia.webapp.account.AccountDao;
import eu.calbelia.webapp.permission.WebPermissionsDao;

/**
 * Room builds the concrete class. Each abstract accessor returns the DAO that Room implements,
 * which satisfies the matching CalbeLiaDatabase method.
 */
public abstract class AppDatabase extends RoomDatabase implements CalbeLiaDatabase {
    @Override
    public abstract LastUpdateDao lastUpdateDao();

    @Override
    public abstract WebPermissionsDao webPermissionsDao();

    @Override
    public abstract NotificationDao notificationDao();

    @Override
    public abstract TimetableDao timetableDao();

    @Override
    public abstract ParentStudentDao parentStudentDao();

    @Override
    public abstract AccountDao accountDao();
}
