/*
 * Holds a fixed database name and schema version for Database to open with. A version higher than
 * the stored one makes Database drop and rebuild its cache table.
 */
package com.elroto.bibliadelasamericases.config;

import org.klez.maizdroide.db.VersionHandler;

/** The name and schema version of the app's database. */
public class SqliteVersion implements VersionHandler {

    private final String name;
    private final int version;

    public SqliteVersion(String name, int version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getVersion() {
        return version;
    }
}
