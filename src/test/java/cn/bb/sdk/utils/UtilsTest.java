/*
 * Robolectric tests for the SDK utilities: zip and gzip compression, last-known-location lookup
 * across providers, system info read from the package, audio and display, feature checks gated by
 * init and forbidden flag bits, and ad timing fields. LocationUtils and FeatureUtils keep their
 * state in private statics for the whole process, so a @Before step resets those fields by
 * reflection and clears the shared flag and config statics. The location tests feed fixes through
 * the shadow LocationManager and read them back with getLastLocation. Several tests call
 * resetStatics partway through to begin a second scenario inside the same test.
 */
package cn.bb.sdk.utils;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.util.Log;

import cn.bb.sdk.core.response.model.AdTemplate;
import cn.bb.sdk.service.api.BootstrapService;
import cn.bb.sdk.service.api.FlagService;
import cn.bb.sdk.utils.location.LocationInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * TemporaryFolder gives each test a fresh root that is deleted afterwards, so zip outputs and
     * source files never carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow application grants and denies location permissions for each test.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Reassigned on every reset, so that at() and the tests always use the shadow of the current
     * location service.
     */
    private ShadowLocationManager lm;

    @Before
    public void resetStatics() throws Exception {
        // Their state lives in private statics for the whole process.
        setStatic(LocationUtils.class, "locationFailed", false);
        // An empty LocationInfo replaces any cached fix; without this, a location found earlier
        // would be returned again, because the cache is kept once it is filled.
        setStatic(LocationUtils.class, "lastLocationCache", new LocationInfo());
        setStatic(FeatureUtils.class, "initialized", false);
        setStatic(FeatureUtils.class, "enabled", false);
        // Zero clears every forbidden bit; tests set 64 or 2 | 128 themselves to switch particular
        // features off.
        FlagService.forbiddenFlags = 0;
        LocationConfig.customLocationEnabled = false;
        lm = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * getDeclaredField sees only fields declared on c itself, and null works as the target object
     * because the field is static.
     */
    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Parent folders are created first because paths such as "a/one.txt" name a subfolder;
     * Files.write creates or truncates, so writing the same path twice replaces its contents.
     */
    private File file(String path, byte[] bytes) throws IOException {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        return Files.write(f.toPath(), bytes).toFile();
    }

    private static byte[] read(InputStream in) throws IOException {
        // try-with-resources closes the wrapped stream after everything has been read, including
        // zip entry and GZIP streams.
        try (InputStream i = in) { return i.readAllBytes(); }
    }

    @Test
    public void zipFilesStoresEachFileUnderItsNameAndStopsAtADuplicateName() throws Exception {
        // Entries are stored under the file's own name without its folder, so "a/one.txt" is
        // looked up as "one.txt".
        String zip = tmp.getRoot() + "/out.zip";
        CompressUtils.zipFiles(new File[]{file("a/one.txt", "first".getBytes()),
                file("two.bin", new byte[]{0, -1, 7})}, zip);
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(2, z.size());
            assertArrayEquals("first".getBytes(), read(z.getInputStream(z.getEntry("one.txt"))));
            assertArrayEquals(new byte[]{0, -1, 7}, read(z.getInputStream(z.getEntry("two.bin"))));
        }

        // Logs are cleared so the ErrorReporter assertion below sees only this second call.
        ShadowLog.clear();
        // Both a/one.txt and b/one.txt map to the entry "one.txt", so the second one is a
        // duplicate: the archive ends with the first entry only, two.bin is never added, and an
        // error is logged.
        CompressUtils.zipFiles(new File[]{file("a/one.txt", "first".getBytes()),
                file("b/one.txt", "second".getBytes()), file("two.bin", new byte[]{1})}, zip);
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals("one.txt", z.entries().nextElement().getName());
            assertEquals(1, z.size());
        }
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ErrorReporter").get(0).type);
    }

    @Test
    public void gzipCompressRoundTripsAndPassesNullOn() throws Exception {
        byte[] data = "gzip gzip gzip payload".getBytes();
        byte[] packed = CompressUtils.gzipCompress(data);
        assertArrayEquals(data, read(new GZIPInputStream(new ByteArrayInputStream(packed))));
        // A null input gives a null result rather than an exception.
        assertNull(CompressUtils.gzipCompress(null));
    }

    /**
     * Only the latitude is set, so each provider gets a distinct latitude that shows which one
     * answered.
     */
    private void at(String provider, double latitude) {
        Location l = new Location(provider);
        l.setLatitude(latitude);
        lm.setProviderEnabled(provider, true);
        lm.setLastKnownLocation(provider, l);
    }

    private double latitude() {
        // This dereferences .location, so it would throw if getLastLocation returned null; tests
        // that expect null results call getLastLocation directly.
        return LocationUtils.getLastLocation(context).location.getLatitude();
    }

    @Test
    public void lastLocationTakesProvidersInOrderAndKeepsTheFirstFound() throws Exception {
        app.grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // GPS has latitude 1 and network has 2; GPS is consulted first and wins, and type 0 marks
        // a provider result, as opposed to type 1 for a custom location.
        at(GPS_PROVIDER, 1);
        at(NETWORK_PROVIDER, 2);
        assertEquals(0, LocationUtils.getLastLocation(context).type);
        assertEquals(1, latitude(), 0);
        // Once a fix has been found it is cached: moving GPS to 9 still reads 1.
        at(GPS_PROVIDER, 9);
        assertEquals(1, latitude(), 0);

        // After the reset GPS has no fix, so the lookup falls through to the network latitude of
        // 2.
        resetStatics();
        lm.setLastKnownLocation(GPS_PROVIDER, null);
        assertEquals(2, latitude(), 0);

        // Coarse only: GPS needs fine, network is off, so passive answers.
        resetStatics();
        app.denyPermissions(ACCESS_FINE_LOCATION);
        at(GPS_PROVIDER, 1);
        lm.setProviderEnabled(NETWORK_PROVIDER, false);
        at(PASSIVE_PROVIDER, 3);
        assertEquals(3, latitude(), 0);
    }

    @Test
    public void customLocationWinsAndFlag64Forbids() {
        app.grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        at(GPS_PROVIDER, 1);
        // With custom location enabled, the configured object itself comes back with type 1, even
        // when the context is null.
        LocationConfig.customLocationEnabled = true;
        LocationConfig.customLocation = new Location("custom");
        LocationInfo info = LocationUtils.getLastLocation(null);
        assertEquals(1, info.type);
        assertSame(LocationConfig.customLocation, info.location);
        // Enabled but with no custom location, the whole result is null, not an info holding a
        // null location, and the GPS fix is not consulted.
        LocationConfig.customLocation = null;
        assertNull(LocationUtils.getLastLocation(context));

        LocationConfig.customLocationEnabled = false;
        // Bit 64 blocks location entirely; clearing it restores the GPS answer of 1, since nothing
        // was cached while it was blocked.
        FlagService.forbiddenFlags = 64;
        assertNull(LocationUtils.getLastLocation(context));
        FlagService.forbiddenFlags = 0;
        assertEquals(1, latitude(), 0);
    }

    @Test
    public void emptyLookupFailsForGoodButMissingPermissionIsAskedAgain() throws Exception {
        // With no permissions the result exists but has a null location; because the failure came
        // from missing permission, a later call after granting fine location succeeds.
        at(GPS_PROVIDER, 1);
        assertNull(LocationUtils.getLastLocation(context).location);
        app.grantPermissions(ACCESS_FINE_LOCATION);
        assertEquals(1, latitude(), 0);

        resetStatics();
        // With permission granted but every provider empty or off, the empty result latches the
        // failure, so a GPS fix added afterwards is still ignored until the statics are reset.
        lm.setLastKnownLocation(GPS_PROVIDER, null);
        lm.setProviderEnabled(NETWORK_PROVIDER, false);
        lm.setProviderEnabled(PASSIVE_PROVIDER, false);
        assertNull(LocationUtils.getLastLocation(context).location);
        at(GPS_PROVIDER, 1);
        assertNull(LocationUtils.getLastLocation(context).location);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void systemInfoReadsPackageVolumeAndScreen() {
        // The cached version is cleared first: a null context gives "" and caches nothing, a real
        // context reads and caches "2.9", and a later null-context call returns that cached value.
        SystemInfo.appVersionName = null;
        assertEquals("", SystemInfo.getAppVersionName(null));
        assertEquals("2.9", SystemInfo.getAppVersionName(context));
        assertEquals("2.9", SystemInfo.getAppVersionName(null));
        assertEquals("2.9", SystemInfo.getPackageVersionName(context, context.getPackageName()));
        // An unknown package gives "" instead of throwing.
        assertEquals("", SystemInfo.getPackageVersionName(context, "no.such.app"));
        // The label is cleared so that it is read fresh from the package.
        SystemInfo.appLabel = null;
        assertEquals("ttm", SystemInfo.getAppLabel(context));

        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // getMusicVolume reads the STREAM_MUSIC level that was set to 5 just above.
        assertEquals(5, SystemInfo.getMusicVolume(context));

        // The qualifiers ask for xhdpi, which is twice the base density, so 360 dp times 2 is 720
        // px wide and 640 dp times 2 is 1280 px high; the dp getters return the qualifier values.
        assertEquals(720, SystemInfo.getScreenWidth(context));
        assertEquals(1280, SystemInfo.getScreenHeight(context));
        assertEquals(360, SystemInfo.getScreenWidthDp(context));
        assertEquals(640, SystemInfo.getScreenHeightDp(context));
        // A null context gives 0 for both the pixel height and the dp width; adding them checks
        // both in one assertion.
        assertEquals(0, SystemInfo.getScreenHeight(null) + SystemInfo.getScreenWidthDp(null));
    }

    @Test
    public void featureChecksFollowTheFirstInitsFlagThenTheirFlagBit() throws Exception {
        // featureEnabled alone is not enough before init: both checks stay false.
        FlagService.featureEnabled = true;
        assertFalse(FeatureUtils.canUseFeature1() || FeatureUtils.isFeatureReady());
        int calls = BootstrapService.initCalls;
        // Only the first init reaches BootstrapService, and its false argument decides the result;
        // the later init(true) is ignored until initialized is reset.
        FeatureUtils.init(false);
        FeatureUtils.init(true);
        assertEquals(calls + 1, BootstrapService.initCalls);
        assertFalse(FeatureUtils.canUseFeature1() || FeatureUtils.isFeatureReady());
        setStatic(FeatureUtils.class, "initialized", false);
        FeatureUtils.init(true);

        // 2 | 128 is 130, which forbids bits 2 and 128: canUseFeature2 and both 128 checks are
        // false, and the other five are true.
        FlagService.forbiddenFlags = 2 | 128;
        assertEquals(List.of(true, false, true, true, false, false, true, true), List.of(
                FeatureUtils.canUseFeature1(), FeatureUtils.canUseFeature2(),
                FeatureUtils.canUseFeature4(), FeatureUtils.canUseFeature16(),
                FeatureUtils.canUseFeature128(), FeatureUtils.canUseFeature128Copy(),
                FeatureUtils.canUseFeature2048(), FeatureUtils.canUseFeature4096()));
        // After init(true), isFeatureReady is true whatever the forbidden bits are.
        assertTrue(FeatureUtils.isFeatureReady());
    }

    @Test
    public void actionTimePrefersTheClickTimeOverTheVisibleTime() {
        AdTemplate ad = new AdTemplate();
        // resetTimeParams clears the click time just set, so with neither time set the action time
        // is -1.
        AdTimeUtils.setOutClickTime(ad);
        AdTimeUtils.resetTimeParams(ad);
        assertEquals(-1L, AdTimeUtils.getActionTime(ad));
        // setVisibleTime stores a positive value, which getActionTime returns when no click time
        // is set.
        AdTimeUtils.setVisibleTime(ad);
        assertTrue(AdTimeUtils.getActionTime(ad) > 0);
        // With visible set to 5 and a click time set, the click time is chosen; once the click
        // time is zeroed the result falls back to 5, so zero counts as unset.
        ad.mVisibleTimeParam = 5;
        AdTimeUtils.setOutClickTime(ad);
        assertEquals(ad.mOutClickTimeParam, AdTimeUtils.getActionTime(ad));
        ad.mOutClickTimeParam = 0;
        assertEquals(5, AdTimeUtils.getActionTime(ad));
        // A null template still gives a positive value rather than -1 or an exception.
        assertTrue(AdTimeUtils.getActionTime(null) > 0);
    }
}
