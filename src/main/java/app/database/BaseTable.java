package app.database;

/** Common base of the SQLite table classes in this package; each subclass creates its own table. */
public abstract class BaseTable {
}
