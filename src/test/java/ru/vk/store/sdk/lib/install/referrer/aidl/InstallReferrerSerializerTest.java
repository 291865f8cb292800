/*
 * Round-trips InstallReferrer records through InstallReferrerSerializer's toJson and fromJson,
 * once with all three UTM values set and once with none, and checks that fromJson throws on
 * incomplete or malformed text.
 */
package ru.vk.store.sdk.lib.install.referrer.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import ru.vk.store.sdk.lib.install.referrer.aidl.model.InstallReferrer;

public class InstallReferrerSerializerTest {

    private final InstallReferrerSerializer serializer = new InstallReferrerSerializer();

    /** a round trip gives an equal record; null UTM values are left out. */
    @Test
    public void roundTripKeepsEqualityAndHash() {
        InstallReferrer full = new InstallReferrer("pkg", "ref", 1L, 2L, 3L, "camp", "grp", "ban");
        InstallReferrer back = serializer.fromJson(serializer.toJson(full));
        assertEquals(full, back);
        assertEquals(full.hashCode(), back.hashCode());

        InstallReferrer bare = new InstallReferrer("pkg", "ref", 1L, 2L, 3L, null, null, null);
        String json = serializer.toJson(bare);
        assertFalse(json.contains("UTM_"));
        // The record read back from JSON without UTM keys must still equal bare, whose three UTM
        // fields are null.
        assertEquals(bare, serializer.fromJson(json));
        // full and bare differ only in their three UTM values, so equals must compare those
        // values.
        assertNotEquals(full, bare);
    }

    /** a missing required key or malformed text gives a RuntimeException. */
    @Test
    public void badJsonFails() {
        assertThrows(RuntimeException.class, () -> serializer.fromJson("{\"PACKAGE_NAME_KEY\":\"pkg\"}"));
        assertThrows(RuntimeException.class, () -> serializer.fromJson("not json"));
    }
}
