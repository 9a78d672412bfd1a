/*
 * Interface for getting or opening a named MMKV-backed store, checking whether one is available,
 * and passing a log entry with its level, source file, line, function and message.
 */
package app.store;

public interface RecordStore
{

	com.tencent.mmkv.MMKVRecoverStrategic getStore(java.lang.String name);

	boolean isAvailable();

	void putRecord(com.tencent.mmkv.MMKVLogLevel level, java.lang.String file, int line, java.lang.String function, java.lang.String message);

	com.tencent.mmkv.MMKVRecoverStrategic openStore(java.lang.String name);

}
