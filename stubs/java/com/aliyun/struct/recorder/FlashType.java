// Stand-in for the Aliyun short-video SDK's FlashType (not served by the registry).
package com.aliyun.struct.recorder;

public enum FlashType {
    ON, OFF, AUTO
}
