/*
 * Generic storage contract: insert one or many entities, query one by a where string, or all.
 */
package com.xm.landavio.common.database.inter;

import java.util.List;

/**
 * Description:泛型数据库接口
 */
public interface DataBaseInterface<T> {

    void insert(T entity);

    void insertAll(List<T> entities);

    T query(String where);

    List<T> queryAll();
}
