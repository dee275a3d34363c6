/*
 * Ties the app's nine DAO classes to one database. createAllTables and dropAllTables run each
 * DAO's static table statement, and the constructor registers each DAO class into daoConfigMap.
 * newSession then builds a DaoSession from that shared map. OpenHelper creates every table when
 * the database is first made, and DevOpenHelper drops and recreates them all when the schema
 * version rises.
 */
package com.sollato.ProfessionalEye.greendao;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.BannerCache;
import com.sollato.ProfessionalEye.entity.BannerCacheDao;
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.entity.CourseEntityDao;
import com.sollato.ProfessionalEye.entity.CourseInfo;
import com.sollato.ProfessionalEye.entity.CourseInfoDao;
import com.sollato.ProfessionalEye.entity.CourseOrderList;
import com.sollato.ProfessionalEye.entity.CourseOrderListDao;
import com.sollato.ProfessionalEye.entity.EyeDegreeInfo;
import com.sollato.ProfessionalEye.entity.EyeDegreeInfoDao;
import com.sollato.ProfessionalEye.entity.InformList;
import com.sollato.ProfessionalEye.entity.InformListDao;
import com.sollato.ProfessionalEye.entity.SetMealCache;
import com.sollato.ProfessionalEye.entity.SetMealCacheDao;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.entity.UserInfoDao;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.file_download.DownloadInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the app's DAO tables , in greenDAO's generated form.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it on an existing database triggers onUpgrade, which
     * under DevOpenHelper deletes every stored row, including download records and the saved user
     * info.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO needs a line here, in dropAllTables and in the constructor, or its table or
        // session DAO will be missing.
        UserInfoDao.createTable(db, ifNotExists);
        BannerCacheDao.createTable(db, ifNotExists);
        CourseEntityDao.createTable(db, ifNotExists);
        CourseInfoDao.createTable(db, ifNotExists);
        InformListDao.createTable(db, ifNotExists);
        DownloadInfoDao.createTable(db, ifNotExists);
        SetMealCacheDao.createTable(db, ifNotExists);
        EyeDegreeInfoDao.createTable(db, ifNotExists);
        CourseOrderListDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserInfoDao.dropTable(db, ifExists);
        BannerCacheDao.dropTable(db, ifExists);
        CourseEntityDao.dropTable(db, ifExists);
        CourseInfoDao.dropTable(db, ifExists);
        InformListDao.dropTable(db, ifExists);
        DownloadInfoDao.dropTable(db, ifExists);
        SetMealCacheDao.dropTable(db, ifExists);
        EyeDegreeInfoDao.dropTable(db, ifExists);
        CourseOrderListDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        // Records the database and the schema version that sessions are built for.
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for the class to daoConfigMap; a DAO not registered
        // here cannot be reached from a DaoSession.
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(BannerCacheDao.class);
        registerDaoClass(CourseEntityDao.class);
        registerDaoClass(CourseInfoDao.class);
        registerDaoClass(InformListDao.class);
        registerDaoClass(DownloadInfoDao.class);
        registerDaoClass(SetMealCacheDao.class);
        registerDaoClass(EyeDegreeInfoDao.class);
        registerDaoClass(CourseOrderListDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes loads of the same key within one session return the same cached
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose another identity scope, e.g. IdentityScopeType.None for a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables on first open. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Every helper opens the database at SCHEMA_VERSION, which is how a version change
            // reaches onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database, where no table exists yet, so false is
            // enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so a table missing from the old database does not fail the
            // upgrade; onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
