package database;

/** Common base of the SQLite table schemas; each subclass creates its own table. */
public abstract class BaseSchema {
}
