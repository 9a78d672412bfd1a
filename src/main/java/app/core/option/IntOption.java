/*
 * Abstract int option whose shared default comes from OptionFactory.DEFAULT; Absent forwards
 * value() to that default on every call. Serializing an Absent writes the AbsentSerialized marker,
 * whose readResolve returns the static absent instance, so a deserialized Absent is that same
 * object.
 */
package app.core.option;

import platform.OptionFactory;

import java.io.Serializable;

public abstract class IntOption {

    /**
     * 获取int值(原始类型).
     */
    public abstract int value();

    public final static Absent absent = new Absent();

    public final static IntOption getDefault() {
        return defaultValue;
    }
    public static final IntOption defaultValue = OptionFactory.DEFAULT.create();

    // 所有取值委托给默认实例
    public static final class Absent extends IntOption implements Serializable {
        public Absent() {}

        @Override
        public int value()   {
            return getDefault().value();
        }

        private final Object writeReplace() {
            return AbsentSerialized.INSTANCE;
        }

        /**
         * 处理序列化
         */
        public static final class AbsentSerialized implements Serializable {
            private static final long serialVersionUID = 0;
            public static final AbsentSerialized INSTANCE = new AbsentSerialized();

            private final Object readResolve() { return absent; }
        }
    }
}
