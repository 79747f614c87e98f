package com.KT.baby_laugh;

import com.KT.baby_laugh.persistance.DocumentDatabase;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Each test starts on an empty database: the app keeps one instance in a static field, which
 * would otherwise outlive the test that opened it.
 */
public abstract class AppTest {
    @Before
    public void freshDatabase() throws Exception {
        Field instance = DocumentDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
