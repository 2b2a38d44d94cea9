/*
 * Declares accessors for the six DAOs: accounts, last updates, notifications, web permissions,
 * timetables and parent students. Callers can reach them through this one type.
 */
package eu.calbelia.webapp.data.dao;

import eu.calbelia.webapp.account.AccountDao;
import eu.calbelia.webapp.permission.WebPermissionsDao;

public interface CalbeLiaDatabase {
	AccountDao accountDao();
	LastUpdateDao lastUpdateDao();
	NotificationDao notificationDao();
	WebPermissionsDao webPermissionsDao();
	TimetableDao timetableDao();
	ParentStudentDao parentStudentDao();
}
