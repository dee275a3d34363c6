/*
 * Shared queries for the table managers. Each subclass supplies a DAO, and every method here
 * fetches it again at call time.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The common queries of a DAO; each manager names its DAO.
 */
public abstract class BaseDbManager<T, K> {
    public abstract AbstractDao<T, K> getAbstractDao();

    public List<T> loadAll() {
        return getAbstractDao().loadAll();
    }

    public QueryBuilder<T> getQueryBuilder() {
        return getAbstractDao().queryBuilder();
    }

    /**
     * Writes the entity, replacing any stored row with the same key.
     */
    public void insertOrReplace(T entity) {
        getAbstractDao().insertOrReplace(entity);
    }
}
