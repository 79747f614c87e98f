/*
 * Wires the abstract database to SQLite. createOpenHelper builds an open helper whose delegate
 * creates, drops and checks the four tables and the room_master_table row.
 * createInvalidationTracker names the tables whose writes should re-run LiveData queries, and
 * getSongDao lazily builds the one DAO instance. When Room opens the file, the delegate's onOpen
 * stores the connection and starts the tracker before user callbacks run. After a version change,
 * onValidateSchema compares each table's real layout with the expected one.
 */
package com.KT.baby_laugh.persistance;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDatabase_Impl extends DocumentDatabase {
  // volatile, so that the double-checked creation in getSongDao publishes a fully built DAO to
  // threads that read it without taking the lock.
  private volatile SongDao _songDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 2 must equal the version in the @Database annotation. The two strings
    // passed after the delegate are compared by RoomOpenHelper against the value stored in
    // room_master_table, to detect a schema that changed without a version change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The four tables share most columns. SongVersions adds a not-null ver and lacks the two
        // vidio columns, and backgrounds lacks the vidio columns too. isdownloaded is a nullable
        // INTEGER because the matching entity field is a Boolean object, while fav and trash are
        // NOT NULL because they are primitive ints.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Songs` (`id` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `path` TEXT, `fav` INTEGER NOT NULL, `trash` INTEGER NOT NULL, `isdownloaded` INTEGER, `type` TEXT, `mp3ToneDownloadLink` TEXT, `mp3Path` TEXT, `imageDownloadLink` TEXT, `imagePath` TEXT, `mp3Color` TEXT, `vidioDownloadLink` TEXT, `vidioPath` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SongVersions` (`id` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `path` TEXT, `fav` INTEGER NOT NULL, `trash` INTEGER NOT NULL, `ver` INTEGER NOT NULL, `isdownloaded` INTEGER, `type` TEXT, `mp3ToneDownloadLink` TEXT, `mp3Path` TEXT, `imageDownloadLink` TEXT, `imagePath` TEXT, `mp3Color` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSongs` (`id` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `path` TEXT, `fav` INTEGER NOT NULL, `trash` INTEGER NOT NULL, `isdownloaded` INTEGER, `type` TEXT, `mp3ToneDownloadLink` TEXT, `mp3Path` TEXT, `imageDownloadLink` TEXT, `imagePath` TEXT, `mp3Color` TEXT, `vidioDownloadLink` TEXT, `vidioPath` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `backgrounds` (`id` INTEGER NOT NULL, `name` TEXT, `category` TEXT, `path` TEXT, `fav` INTEGER NOT NULL, `trash` INTEGER NOT NULL, `isdownloaded` INTEGER, `type` TEXT, `mp3ToneDownloadLink` TEXT, `mp3Path` TEXT, `imageDownloadLink` TEXT, `imagePath` TEXT, `mp3Color` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds exactly one row, with id 42, storing the identity string. INSERT
        // OR REPLACE rewrites that row rather than adding a second one when tables are recreated.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '464210c8e852fbf1b554dcbaf4d56d73')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables and leaves room_master_table in place. During a
        // destructive fallback, Room calls this before createAllTables, and the callbacks below
        // are told that data was wiped.
        _db.execSQL("DROP TABLE IF EXISTS `Songs`");
        _db.execSQL("DROP TABLE IF EXISTS `SongVersions`");
        _db.execSQL("DROP TABLE IF EXISTS `RecentSongs`");
        _db.execSQL("DROP TABLE IF EXISTS `backgrounds`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for later queries and sets up the invalidation tracker on it,
        // so that LiveData queries hear about writes. Both happen before user callbacks, so a
        // callback that queries already sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers before a migration. This schema declares no FTS
        // tables, so the call finds none of its own to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is given as name, affinity, not-null flag, primary-key position, default and
        // origin. For example, id is an INTEGER that is not null and sits at position 1 of the
        // key, while name is a nullable TEXT with position 0, which means it is not part of the
        // key. The map's initial size of 15 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsSongs = new HashMap<String, TableInfo.Column>(15);
        _columnsSongs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSongs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSongs.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsSongs.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsSongs.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
        _columnsSongs.put("trash", new TableInfo.Column("trash", "INTEGER", true, 0, null, 1));
        _columnsSongs.put("isdownloaded", new TableInfo.Column("isdownloaded", "INTEGER", false, 0, null, 1));
        _columnsSongs.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSongs.put("mp3ToneDownloadLink", new TableInfo.Column("mp3ToneDownloadLink", "TEXT", false, 0, null, 1));
        _columnsSongs.put("mp3Path", new TableInfo.Column("mp3Path", "TEXT", false, 0, null, 1));
        _columnsSongs.put("imageDownloadLink", new TableInfo.Column("imageDownloadLink", "TEXT", false, 0, null, 1));
        _columnsSongs.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
        _columnsSongs.put("mp3Color", new TableInfo.Column("mp3Color", "TEXT", false, 0, null, 1));
        _columnsSongs.put("vidioDownloadLink", new TableInfo.Column("vidioDownloadLink", "TEXT", false, 0, null, 1));
        _columnsSongs.put("vidioPath", new TableInfo.Column("vidioPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongs = new TableInfo("Songs", _columnsSongs, _foreignKeysSongs, _indicesSongs);
        final TableInfo _existingSongs = TableInfo.read(_db, "Songs");
        // Equality covers columns, foreign keys and indices. On the first mismatching table, the
        // method returns a failure carrying the expected and found layouts, so the tables after it
        // are not checked and opening the database stops with that message.
        if (! _infoSongs.equals(_existingSongs)) {
          return new RoomOpenHelper.ValidationResult(false, "Songs(com.KT.baby_laugh.persistance.Songs).\n"
                  + " Expected:\n" + _infoSongs + "\n"
                  + " Found:\n" + _existingSongs);
        }
        // 14 columns: the Songs set minus vidioDownloadLink and vidioPath, plus ver, which is a
        // NOT NULL INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSongVersions = new HashMap<String, TableInfo.Column>(14);
        _columnsSongVersions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSongVersions.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
        _columnsSongVersions.put("trash", new TableInfo.Column("trash", "INTEGER", true, 0, null, 1));
        _columnsSongVersions.put("ver", new TableInfo.Column("ver", "INTEGER", true, 0, null, 1));
        _columnsSongVersions.put("isdownloaded", new TableInfo.Column("isdownloaded", "INTEGER", false, 0, null, 1));
        _columnsSongVersions.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("mp3ToneDownloadLink", new TableInfo.Column("mp3ToneDownloadLink", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("mp3Path", new TableInfo.Column("mp3Path", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("imageDownloadLink", new TableInfo.Column("imageDownloadLink", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
        _columnsSongVersions.put("mp3Color", new TableInfo.Column("mp3Color", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongVersions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongVersions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongVersions = new TableInfo("SongVersions", _columnsSongVersions, _foreignKeysSongVersions, _indicesSongVersions);
        final TableInfo _existingSongVersions = TableInfo.read(_db, "SongVersions");
        if (! _infoSongVersions.equals(_existingSongVersions)) {
          return new RoomOpenHelper.ValidationResult(false, "SongVersions(com.KT.baby_laugh.persistance.SongVersions).\n"
                  + " Expected:\n" + _infoSongVersions + "\n"
                  + " Found:\n" + _existingSongVersions);
        }
        // Same 15 columns as Songs, so the two tables can hold the same fields.
        final HashMap<String, TableInfo.Column> _columnsRecentSongs = new HashMap<String, TableInfo.Column>(15);
        _columnsRecentSongs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRecentSongs.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
        _columnsRecentSongs.put("trash", new TableInfo.Column("trash", "INTEGER", true, 0, null, 1));
        _columnsRecentSongs.put("isdownloaded", new TableInfo.Column("isdownloaded", "INTEGER", false, 0, null, 1));
        _columnsRecentSongs.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("mp3ToneDownloadLink", new TableInfo.Column("mp3ToneDownloadLink", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("mp3Path", new TableInfo.Column("mp3Path", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("imageDownloadLink", new TableInfo.Column("imageDownloadLink", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("mp3Color", new TableInfo.Column("mp3Color", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("vidioDownloadLink", new TableInfo.Column("vidioDownloadLink", "TEXT", false, 0, null, 1));
        _columnsRecentSongs.put("vidioPath", new TableInfo.Column("vidioPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSongs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSongs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSongs = new TableInfo("RecentSongs", _columnsRecentSongs, _foreignKeysRecentSongs, _indicesRecentSongs);
        final TableInfo _existingRecentSongs = TableInfo.read(_db, "RecentSongs");
        if (! _infoRecentSongs.equals(_existingRecentSongs)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSongs(com.KT.baby_laugh.persistance.RecentSongs).\n"
                  + " Expected:\n" + _infoRecentSongs + "\n"
                  + " Found:\n" + _existingRecentSongs);
        }
        // 13 columns, which is the Songs set without the two vidio columns. The lowercase name
        // given to TableInfo.read must match the table created in createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsBackgrounds = new HashMap<String, TableInfo.Column>(13);
        _columnsBackgrounds.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBackgrounds.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
        _columnsBackgrounds.put("trash", new TableInfo.Column("trash", "INTEGER", true, 0, null, 1));
        _columnsBackgrounds.put("isdownloaded", new TableInfo.Column("isdownloaded", "INTEGER", false, 0, null, 1));
        _columnsBackgrounds.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("mp3ToneDownloadLink", new TableInfo.Column("mp3ToneDownloadLink", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("mp3Path", new TableInfo.Column("mp3Path", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("imageDownloadLink", new TableInfo.Column("imageDownloadLink", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
        _columnsBackgrounds.put("mp3Color", new TableInfo.Column("mp3Color", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackgrounds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackgrounds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgrounds = new TableInfo("backgrounds", _columnsBackgrounds, _foreignKeysBackgrounds, _indicesBackgrounds);
        final TableInfo _existingBackgrounds = TableInfo.read(_db, "backgrounds");
        if (! _infoBackgrounds.equals(_existingBackgrounds)) {
          return new RoomOpenHelper.ValidationResult(false, "backgrounds(com.KT.baby_laugh.persistance.backgrounds).\n"
                  + " Expected:\n" + _infoBackgrounds + "\n"
                  + " Found:\n" + _existingBackgrounds);
        }
        // Reached only when all four tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "464210c8e852fbf1b554dcbaf4d56d73", "6ab9a3b1595b85d11b6184b07b111480");
    // The helper comes from the factory held in the configuration, so the builder's choice of
    // SQLite implementation applies. The callback connects open, create and upgrade events to the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The tracker watches
    // the four listed names, so a write to Songs or RecentSongs re-runs the LiveData queries that
    // read them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Songs","SongVersions","RecentSongs","backgrounds");
  }

  @Override
  public void clearAllTables() {
    // Empties the four tables in one transaction.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls back, leaving all four tables as they were.
    super.beginTransaction();
    try {
      _db.execSQL("DELETE FROM `Songs`");
      _db.execSQL("DELETE FROM `SongVersions`");
      _db.execSQL("DELETE FROM `RecentSongs`");
      _db.execSQL("DELETE FROM `backgrounds`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // Reports the type-converter classes the DAO relies on, so Room can confirm at build time that
    // they were supplied.
    _result.put(SongDao.class, SongDaoImpl.getRequiredConverters());
    return _result;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no automatic-migration specs and no automatic migrations. Together with none
    // registered on the builder, a version change takes the destructive fallback set in
    // DocumentDatabase.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public SongDao getSongDao() {
    // The fast path reads the volatile field without locking. The slow path locks on this database
    // and checks again, so two threads racing here create only one SongDaoImpl.
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDaoImpl(this);
        }
        return _songDao;
      }
    }
  }
}
