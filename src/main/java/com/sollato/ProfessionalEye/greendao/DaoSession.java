/*
 * Builds one greenDAO DAO for each of the app's nine entity tables over a single database
 * connection and registers each DAO under its entity class, so the base session's generic entity
 * calls can reach the right DAO. Each DAO gets its own copy of the config from the shared map,
 * with an identity scope of the type passed in. The getters hand out those same DAO instances for
 * the life of the session. clear() empties every per-table entity cache, so later loads read from
 * the database again.
 */
package com.sollato.ProfessionalEye.greendao;

import java.util.Map;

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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app's DAO session, in greenDAO's generated form.
 */
public class DaoSession extends AbstractDaoSession {
    /**
     * Per-table configs cloned in the constructor; clear() reaches the identity scopes through
     * them.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig bannerCacheDaoConfig;
    private final DaoConfig courseEntityDaoConfig;
    private final DaoConfig courseInfoDaoConfig;
    private final DaoConfig informListDaoConfig;
    private final DaoConfig downloadInfoDaoConfig;
    private final DaoConfig setMealCacheDaoConfig;
    private final DaoConfig eyeDegreeInfoDaoConfig;
    private final DaoConfig courseOrderListDaoConfig;
    /**
     * One DAO per table, created once and returned as-is by the getters below.
     */
    private final UserInfoDao userInfoDao;
    private final BannerCacheDao bannerCacheDao;
    private final CourseEntityDao courseEntityDao;
    private final CourseInfoDao courseInfoDao;
    private final InformListDao informListDao;
    private final DownloadInfoDao downloadInfoDao;
    private final SetMealCacheDao setMealCacheDao;
    private final EyeDegreeInfoDao eyeDegreeInfoDao;
    private final CourseOrderListDao courseOrderListDao;

    /**
     * type picks the identity scope for every table; daoConfigMap must hold an entry for each of
     * the nine DAO classes, since Map.get on a missing class returns null and the clone call then
     * throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning first means the identity scope set on the next line belongs to this session, not
        // to the shared config in the map.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        // Registering under UserInfo.class lets AbstractDaoSession methods such as insert(entity)
        // or load(Class, key) find this DAO from the entity's class; the same four steps repeat
        // for each table below.
        registerDao(UserInfo.class, userInfoDao);
        bannerCacheDaoConfig = daoConfigMap.get(BannerCacheDao.class).clone();
        bannerCacheDaoConfig.initIdentityScope(type);
        bannerCacheDao = new BannerCacheDao(bannerCacheDaoConfig, this);
        registerDao(BannerCache.class, bannerCacheDao);
        courseEntityDaoConfig = daoConfigMap.get(CourseEntityDao.class).clone();
        courseEntityDaoConfig.initIdentityScope(type);
        courseEntityDao = new CourseEntityDao(courseEntityDaoConfig, this);
        registerDao(CourseEntity.class, courseEntityDao);
        courseInfoDaoConfig = daoConfigMap.get(CourseInfoDao.class).clone();
        courseInfoDaoConfig.initIdentityScope(type);
        courseInfoDao = new CourseInfoDao(courseInfoDaoConfig, this);
        registerDao(CourseInfo.class, courseInfoDao);
        informListDaoConfig = daoConfigMap.get(InformListDao.class).clone();
        informListDaoConfig.initIdentityScope(type);
        informListDao = new InformListDao(informListDaoConfig, this);
        registerDao(InformList.class, informListDao);
        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        registerDao(DownloadInfo.class, downloadInfoDao);
        setMealCacheDaoConfig = daoConfigMap.get(SetMealCacheDao.class).clone();
        setMealCacheDaoConfig.initIdentityScope(type);
        setMealCacheDao = new SetMealCacheDao(setMealCacheDaoConfig, this);
        registerDao(SetMealCache.class, setMealCacheDao);
        eyeDegreeInfoDaoConfig = daoConfigMap.get(EyeDegreeInfoDao.class).clone();
        eyeDegreeInfoDaoConfig.initIdentityScope(type);
        eyeDegreeInfoDao = new EyeDegreeInfoDao(eyeDegreeInfoDaoConfig, this);
        registerDao(EyeDegreeInfo.class, eyeDegreeInfoDao);
        courseOrderListDaoConfig = daoConfigMap.get(CourseOrderListDao.class).clone();
        courseOrderListDaoConfig.initIdentityScope(type);
        courseOrderListDao = new CourseOrderListDao(courseOrderListDaoConfig, this);
        registerDao(CourseOrderList.class, courseOrderListDao);
    }

    /**
     * Drops all cached entities in every table's identity scope; rows already in the database
     * stay, and objects callers already hold are not changed.
     */
    public void clear() {
        userInfoDaoConfig.clearIdentityScope();
        bannerCacheDaoConfig.clearIdentityScope();
        courseEntityDaoConfig.clearIdentityScope();
        courseInfoDaoConfig.clearIdentityScope();
        informListDaoConfig.clearIdentityScope();
        downloadInfoDaoConfig.clearIdentityScope();
        setMealCacheDaoConfig.clearIdentityScope();
        eyeDegreeInfoDaoConfig.clearIdentityScope();
        courseOrderListDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public BannerCacheDao getBannerCacheDao() {
        return bannerCacheDao;
    }

    public CourseEntityDao getCourseEntityDao() {
        return courseEntityDao;
    }

    public CourseInfoDao getCourseInfoDao() {
        return courseInfoDao;
    }

    public InformListDao getInformListDao() {
        return informListDao;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public SetMealCacheDao getSetMealCacheDao() {
        return setMealCacheDao;
    }

    public EyeDegreeInfoDao getEyeDegreeInfoDao() {
        return eyeDegreeInfoDao;
    }

    public CourseOrderListDao getCourseOrderListDao() {
        return courseOrderListDao;
    }
}
