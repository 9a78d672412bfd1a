/*
 * Mapper that stores a value under a key on an object.
 */
package app.codec.mapper;

public interface ValueWriter extends Mapper {
    public void write(Object obj, String key, Object value);
}
