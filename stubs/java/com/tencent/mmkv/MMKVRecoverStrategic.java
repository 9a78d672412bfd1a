// Stand-in for MMKV's recover-strategy type (com.tencent.mmkv.MMKVRecoverStrategic): only its name is used (by app.store.RecordStore).
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
}
