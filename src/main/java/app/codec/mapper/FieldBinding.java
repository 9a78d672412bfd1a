/*
 * Writes decoded values onto one property of a target object, through either its Field or a Method
 * as the Property flags choose. For enum-typed properties the constructor hashes every constant
 * name and keeps the hashes sorted beside an index-aligned constants array, so findConstant can
 * turn a name hash back into a constant by binary search. Collection and Map properties are merged
 * into the container the object already holds instead of being replaced. Subclasses supply
 * readInto, which pulls a value from a ValueReader.
 */
package app.codec.mapper;

import app.json.JsonException;

import reader.ValueReader;

import reflect.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * 字段绑定器
 *
 * 功能：通过反射将读取到的值设置到Java对象的字段上
 *
 * 特性：
 * - 支持枚举类型的哈希查找
 * - 处理集合和Map类型的字段赋值
 * - 支持通过字段或方法设置值
 */
public abstract class FieldBinding {
    // 绑定目标类型
    public final Class<?> type;
    // 属性信息对象
    public final Property property;
    // 枚举常量哈希值排序数组（用于快速查找）
    public long[] sortedKeys;
    // 枚举常量数组
    public Enum[] constants;

    public abstract void readInto(ValueReader reader, Object obj, Type static_type, Map<String, Object> values);

    /**
     * 构造函数 - 创建字段绑定器实例
     * @param type 绑定目标类型
     * @param prop 属性信息对象
     * @param opts 绑定选项参数
     */
    public FieldBinding(final Class<?> type, final Property prop, int opts) {
        this.type = type;
        this.property = prop;
        // With no Property there is no raw type to inspect, so sortedKeys and constants stay null
        // and findConstant returns null.
        if (prop == null) {
            // 属性信息为空直接返回
            return;
        }

        Class<?> rawType = prop.rawType;
        if (rawType.isEnum()) {
            // 处理枚举类型：创建枚举常量的快速查找机制
            Enum[] en = (Enum[]) rawType.getEnumConstants();

            // 为每个枚举常量计算哈希值
            long[] keys = new long[en.length];
            sortedKeys = new long[en.length];
            for (int i = 0; i < en.length; ++i) {
                // 计算枚举名称的FNV-1a哈希
                String enName = en[i].name();
                // The multiplication overflows and wraps in 64-bit arithmetic, and that wrapping
                // is part of the hash, so any caller of findConstant must repeat these exact
                // per-char steps.
                long key = 0xcbf29ce484222325L;
                for (int j = 0; j < enName.length(); ++j) {
                    key = (key ^ enName.charAt(j)) * 1099511628211L;
                }
                // keys keeps declaration order while sortedKeys is sorted next; keys is what tells
                // which constant each sorted hash came from.
                keys[i] = key;
                sortedKeys[i] = key;
            }

            // 对哈希值进行排序以优化查找
            Arrays.sort(sortedKeys);

            // 创建排序后的枚举常量数组
            constants = new Enum[en.length];
            // Rebuilds constants so that constants[i] is the constant whose hash is sortedKeys[i],
            // which findConstant depends on; e.g. hashes {30, 10, 20} for A, B, C sort to {10, 20,
            // 30} and give constants {B, C, A}.
            for (int i = 0; i < sortedKeys.length; ++i) {
                for (int j = 0; j < keys.length; ++j) {
                    if (sortedKeys[i] == keys[j]) {
                        constants[i] = en[j];
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据哈希值查找枚举常量
     * @param hash 枚举名称的哈希值
     * @return 对应的枚举常量，如果未找到返回null
     */
    public Enum findConstant(long hash) {
        if (constants == null) {
            // 没有枚举常量定义
            return null;
        }
        // 二分查找哈希值
        int index = Arrays.binarySearch(sortedKeys, hash);
        // binarySearch returns a negative insertion point on a miss, so any hash not produced by a
        // constant name yields null.
        if (index < 0) {
            // 未找到对应的枚举值
            return null;
        }
        return constants[index];
    }

    /**
     * 设置double类型字段值
     * @param obj 目标对象
     * @param value double值
     * @throws IllegalAccessException 访问异常
     */
    public void setDouble(Object obj, double value) throws IllegalAccessException {
        // The primitive setters go straight to property.field, skipping the useField and method
        // dispatch that set() performs.
        property.field.setDouble(obj, value);
    }

    /**
     * 设置float类型字段值
     * @param obj 目标对象
     * @param value float值
     * @throws IllegalAccessException 访问异常
     */
    public void setFloat(Object obj, float value) throws IllegalAccessException {
        property.field.setFloat(obj, value);
    }

    /**
     * 设置int类型字段值
     * @param obj 目标对象
     * @param value int值
     * @throws IllegalAccessException 访问异常
     */
    public void setInt(Object obj, int value) throws IllegalAccessException {
        property.field.setInt(obj, value);
    }

    /**
     * 设置long类型字段值
     * @param obj 目标对象
     * @param value long值
     * @throws IllegalAccessException 访问异常
     */
    public void setLong(Object obj, long value) throws IllegalAccessException {
        property.field.setLong(obj, value);
    }

    /**
     * 设置对象字段值（通用方法）
     * @param obj 目标对象
     * @param value 要设置的值
     */
    public void set(Object obj, Object value) {
        // Null cannot be stored in a primitive, so it is dropped and the field keeps its current
        // value.
        if (value == null && property.rawType.isPrimitive()) {
            // null不能用于原始类型
            return;
        }

        Property p = property;
        Field f = p.field;
        Method m = p.method;
        try {
            if (p.useField) {
                // 使用字段方式设置值
                if (p.isCollection) {
                    // Collection-typed properties are never reassigned: the current container is
                    // read from the field and the new entries are added to it, and if the field
                    // holds null the value is discarded.
                    if (Map.class.isAssignableFrom(p.rawType)) {
                        // 处理Map类型
                        Map<Object, Object> map = (Map<Object, Object>) f.get(obj);
                        if (map == null) {
                            return;
                        }
                        // putAll overwrites keys already present and keeps the rest, e.g. existing
                        // {a=1, b=2} merged with {b=3} gives {a=1, b=3}.
                        map.putAll((Map) value);
                    } else {
                        // 处理集合类型
                        Collection<Object> coll = (Collection<Object>) f.get(obj);
                        if (coll == null) {
                            return;
                        }
                        coll.addAll((Collection<Object>) value);
                    }
                    return;
                }
                f.set(obj, value);
            } else {
                // 使用方法方式设置值（setter方法）
                if (p.isCollection) {
                    if (Map.class.isAssignableFrom(p.rawType)) {
                        // 处理Map类型
                        Map<Object, Object> map = (Map<Object, Object>) m.invoke(obj);
                        if (map == null) {
                            return;
                        }
                        map.putAll((Map) value);
                    } else {
                        // 处理集合类型
                        Collection<Object> coll = (Collection<Object>) m.invoke(obj);
                        if (coll == null) {
                            return;
                        }
                        coll.addAll((Collection<Object>) value);
                    }
                    return;
                }
                m.invoke(obj, value);
            }
        } catch (Exception e) {
            // 设置属性值时发生错误
            throw new JsonException("set property error, " + property.name, e);
        }
    }

}
