package com.dorrorel.comp.account;

import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.AccountDao;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Account;
import com.dorrorel.configuration.XcarKt;
import java.util.List;

/**
 * The accounts stored on this device (table ACCOUNT), newest login first. Callers run it off the
 * main thread.
 */
public class AccountManager {

    private static DaoSession newSession() {
        return new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDatabase()).newSession();
    }

    /** Stores the account (replacing the row of the same uid) with the current time. */
    public static void add(DaoSession session, Account account) {
        if (account == null) {
            return;
        }
        account.time = System.currentTimeMillis();
        session.getAccountDao().insertOrReplace(account);
    }

    /** Replaces the stored row of this account, keeping its time; nothing if it was never stored. */
    public static void update(Account account) {
        if (account == null) {
            return;
        }
        AccountDao dao = newSession().getAccountDao();
        Account old = dao.load(account.uid);
        if (old != null) {
            account.time = old.time;
            dao.update(account);
        }
    }

    /** Sets the icon of the stored account uid. */
    public static void update(String icon, int uid) {
        AccountDao dao = newSession().getAccountDao();
        Account old = dao.load((long) uid);
        if (old != null) {
            old.icon = icon;
            dao.update(old);
        }
    }

    public static void updateLastSignDay(int day, long uid) {
        AccountDao dao = newSession().getAccountDao();
        Account old = dao.load(uid);
        if (old != null) {
            old.lastSignDay = day;
            dao.update(old);
        }
    }

    public static void updateCookie(String cookie, long uid) {
        AccountDao dao = newSession().getAccountDao();
        Account old = dao.load(uid);
        if (old != null) {
            old.cookie = cookie;
            dao.update(old);
        }
    }

    /** All stored accounts, newest login first. */
    public static List<Account> listDesc(DaoSession session) {
        return session.getAccountDao().queryBuilder().orderDesc(AccountDao.Properties.Time).list();
    }

    /** Removes the account; returns the accounts left, newest first. */
    public static List<Account> delete(DaoSession session, Account account) {
        session.getAccountDao().deleteByKey(account.uid);
        return listDesc(session);
    }

    public static List<Account> delete(Account account) {
        return delete(newSession(), account);
    }

    public static void deleteAll() {
        newSession().getAccountDao().deleteAll();
    }
}
