/*
 * Supplies SQLite-backed map version DAOs bound to a context that is passed to
 * Preconditions.checkNotNull at construction. Each createDao call opens a new DAO and database
 * handle, which the caller must close.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

public final class SqliteMapVersionDaoProvider implements MapVersionDaoProvider {

    private final Context context;

    public SqliteMapVersionDaoProvider(Context context) {
        // context is needed here
        Preconditions.checkNotNull(context, "context");

        this.context = context;
    }

    @Override
    public MapVersionDao createDao() {
        return createSqliteDao();
    }

    public SqliteMapVersionDao createSqliteDao() {
        return new SqliteMapVersionDao(context);
    }

}
