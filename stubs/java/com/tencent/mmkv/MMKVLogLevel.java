// Stand-in for MMKV's log-level type (com.tencent.mmkv.MMKVLogLevel): only its name is used (by app.store.RecordStore).
package com.tencent.mmkv;

public enum MMKVLogLevel {
}
