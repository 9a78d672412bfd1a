/*
 * Reads a value of the requested type from a ValueReader; RET is inferred by the caller.
 */
package app.codec.mapper;

import reader.ValueReader;

import java.lang.reflect.Type;

/**
 * 类型读取器接口
 * 定义了类型反序列化的标准接口
 */
public interface ObjectReader {
    public <RET> RET read(ValueReader reader, Type ifpType, Object existObject);
}
