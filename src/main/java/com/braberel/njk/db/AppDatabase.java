/*
 * Declares the Room database type that exposes the two search-history DAOs and the version 1 to 2
 * migration object; AppDatabase_Impl supplies the tables, the schema check and the DAO instances.
 */
package com.braberel.njk.db;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.common.core.dao.CommunitySearchDao;
import app.common.core.dao.GoodsSearchDao;

/**
 * App数据库
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * 定义从  version:1 -> version:2 的迁移规则
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

    // 数据访问对象
    public abstract GoodsSearchDao goodsSearchDao();
    public abstract CommunitySearchDao communitySearchDao();
}
