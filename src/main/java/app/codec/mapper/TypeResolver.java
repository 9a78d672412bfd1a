/*
 * Mapper returning the Type to use for an object's key.
 */
package app.codec.mapper;

import java.lang.reflect.Type;

public interface TypeResolver extends Mapper {
    public Type resolve(Object obj, String key);
}
