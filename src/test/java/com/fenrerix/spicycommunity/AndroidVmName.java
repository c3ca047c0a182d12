/*
 * JUnit run listener that sets the java.vm.name system property to Dalvik once, before any test
 * starts.
 */
package com.fenrerix.spicycommunity;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * 测试的宿主是 Robolectric：按 VM 名字判断平台的库（Retrofit 在 Android 上把回调交给主线程）看到的是 Android 的名字
 */
public class AndroidVmName extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
