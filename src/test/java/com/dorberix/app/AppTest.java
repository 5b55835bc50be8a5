/*
 * Checks the generated build constants and resource ids: the application id matches the packages
 * of BuildConfig and R, the version code follows from the version name, and ids are well-formed
 * and distinct.
 */
package com.dorberix.app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class AppTest {

  @Test
  public void buildConfigNamesPackageAndVersion() {
    assertEquals(BuildConfig.class.getPackageName(), BuildConfig.APPLICATION_ID);
    assertEquals(R.class.getPackageName(), BuildConfig.APPLICATION_ID);
    String[] v = BuildConfig.VERSION_NAME.split("\\.");
    // For example, "1.2.3" gives 1*10000 + 2*100 + 3 = 10203.
    int code = Integer.parseInt(v[0]) * 10000 + Integer.parseInt(v[1]) * 100 + Integer.parseInt(v[2]);
    assertEquals(code, BuildConfig.VERSION_CODE);
  }

  @Test
  public void resourceIdsShareTypeAndAreUnique() throws Exception {
    Set<Integer> seen = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      int typeByte = -1;
      for (Field f : type.getDeclaredFields()) {
        int id = f.getInt(null);
        assertEquals(f.getName(), 0x7f, id >>> 24);
        // The first field of each nested class fixes bits 16–23, which all its fields must share.
        if (typeByte < 0) typeByte = (id >> 16) & 0xff;
        assertEquals(f.getName(), typeByte, (id >> 16) & 0xff);
        // The set spans every type, so a repeated id fails here.
        assertTrue(f.getName(), seen.add(id));
      }
    }
    // Fails when R declares no fields at all.
    assertFalse(seen.isEmpty());
  }
}
