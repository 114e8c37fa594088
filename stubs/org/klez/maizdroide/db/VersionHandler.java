package org.klez.maizdroide.db;

/** Stand-in for maizdroide's database version handler: a database's name and schema version. */
public interface VersionHandler {
    String getName();

    int getVersion();
}
