/*
 * Tests map-key lookup, map download and on-disk caching against a local stub HTTP server that
 * serves a directory of map-key properties and map files. Before each test the server starts on
 * the default catalogue and SdkConfig's base URL is pointed at its port. After each test the
 * server is stopped and the URL cleared. Tests that need another catalogue write one into a
 * temporary folder and restart the server on it through serve. The checks cover version rows read
 * back through the DAO, one file shared by two keys, cleanup when the SDK version changes,
 * download of a lost file, and the error codes for network and server failures.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StubServer;

/**
 * Map download and cache against the stub server (stubs/data/map-keys.properties: two map keys of
 * one customer, both on version hq-v1, whose file maps/hq-v1.slrt1 is built from maps/hq-v1/).
 */
@RunWith(RobolectricTestRunner.class)
public class MapDownloaderTest {
    private static final String CUSTOMER = "10ef49ac-7628-411e-ac62-0aa61e432516";
    private static final String HQ = "8c618ed3-b7ca-417b-a635-0d143cada90d";
    private static final String HQ_ENTRANCE = "58dd869e-a736-4eae-902a-1f112cdb3abf";
    /**
     * Every file lookup and DAO query in these tests uses this one map type.
     */
    private static final MapVersionEntry.MapType SLNR = MapVersionEntry.MapType.SLNR;

    /**
     * Gives each test its own empty folder, so catalogues written by one test are never seen by
     * another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The path is relative to the working directory the tests run in.
        serve(Paths.get("stubs/data"));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // Runs even when no server was started, so a later test never inherits a base URL that
        // points at a stopped server.
        SdkConfig.setBaseUrl(null);
    }

    private void serve(Path inputDir) throws Exception {
        // serve can be called again in the middle of a test, so the running server is stopped
        // first and the base URL is then reset to the new server's port.
        stopServer();
        // Port 0 lets the system pick a free port, and the port actually bound is read back from
        // the server address on the next line.
        server = StubServer.start(0, inputDir);
        SdkConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    private MapDownloader downloader() {
        // Each call builds a fresh downloader, so anything one instance sees from another must
        // come from disk or the version database; sdkVersionChangeDeletesMapFilesAndRows sees its
        // cleanup when building a downloader after the version change.
        return new MapDownloader.MapDownloaderBuilder(context).build();
    }

    /** Starts a map data service for HQ and waits until it has loaded the key. */
    private MapDataService loadWithService() throws Exception {
        MapDataService service = new MapDataService(CUSTOMER, Collections.singletonList(HQ),
                new AndroidNetworkStatusHelper(context), downloader());
        CountDownLatch loaded = new CountDownLatch(1);
        // Subscribing before start means the first load notification cannot be missed; that first
        // update releases the latch.
        service.getLoadedMapKeysUpdated().subscribe(value -> loaded.countDown());
        service.start();
        // The ten-second limit makes a load that never happens fail the test instead of hanging
        // it.
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        // The service is shut down right after loading; the caller still queries its keys and
        // files afterwards.
        service.shutdown();
        return service;
    }

    @Test
    public void serviceDownloadsMapRegistersVersionAndFindsFile() throws Exception {
        MapDataService service = loadWithService();

        assertEquals(Collections.singletonList(HQ), service.listKeys());
        // The expected bytes are built from the same hq-v1 directory as the server's file, so the
        // downloaded file must match byte for byte.
        assertArrayEquals(stubs.MapArchiveGenerator.build(Paths.get("stubs/data/maps/hq-v1")),
                Files.readAllBytes(service.getFile(HQ).toPath()));
        // try-with-resources closes the DAO even when the assertion fails.
        try (MapVersionDao dao = new SqliteMapVersionDaoProvider(context).createDao()) {
            assertEquals("hq-v1", dao.findByMapKey(HQ, SLNR).getVersionId());
        }
    }

    @Test
    public void sdkVersionChangeDeletesMapFilesAndRows() throws Exception {
        downloader().fetchMapKeyInfo(CUSTOMER, HQ);
        File file = downloader().getMapFile(HQ, SLNR);
        SdkVersion current = SdkConfig.sdkVersion;
        // The map is downloaded under the current version, and only then is the static version
        // replaced.
        SdkConfig.sdkVersion = new SdkVersion("99.0.0");
        try {
            MapDownloader afterUpdate = downloader();

            assertFalse(file.exists());
            // With its row removed the key has no entry, and getMapFile throws a
            // ConversionException rather than returning null.
            assertThrows(ConversionException.class, () -> afterUpdate.getMapFile(HQ, SLNR));
        } finally {
            // The static version is restored so that later tests run under the real version.
            SdkConfig.sdkVersion = current;
        }
    }

    @Test
    public void fileSharedByTwoMapKeysStaysUntilBothAreDeleted() throws Exception {
        MapDownloader downloader = downloader();
        downloader.fetchMapKeyInfo(CUSTOMER, HQ);
        downloader.fetchMapKeyInfo(CUSTOMER, HQ_ENTRANCE);
        File file = downloader.getMapFile(HQ, SLNR);
        // Both keys are on version hq-v1, so they resolve to the same File.
        assertEquals(file, downloader.getMapFile(HQ_ENTRANCE, SLNR));

        // After one key's entry is deleted the file must stay, because the other key still refers
        // to it.
        downloader.deleteEntry(HQ, SLNR);
        assertTrue(file.exists());
        downloader.deleteEntry(HQ_ENTRANCE, SLNR);
        assertFalse(file.exists());
    }

    @Test
    public void mapKeyMovedToAVersionOfAnotherKeyDropsItsOldEntry() throws Exception {
        Path input = tmp.newFolder().toPath();
        Files.createDirectories(input.resolve("maps"));
        Files.writeString(input.resolve("maps/a.slrt1"), "map a");
        Files.writeString(input.resolve("maps/b.slrt1"), "map b");
        // Each line reads customer/key=version type file; here HQ is on v1 with a.slrt1 and
        // HQ_ENTRANCE is on v2 with b.slrt1.
        Files.writeString(input.resolve("map-keys.properties"), CUSTOMER + "/" + HQ + "=v1 POSITIONING a.slrt1\n"
                + CUSTOMER + "/" + HQ_ENTRANCE + "=v2 POSITIONING b.slrt1");
        serve(input);
        MapDownloader downloader = downloader();
        downloader.fetchMapKeyInfo(CUSTOMER, HQ);
        downloader.fetchMapKeyInfo(CUSTOMER, HQ_ENTRANCE);
        File old = downloader.getMapFile(HQ, SLNR);

        // Without restarting the server, HQ is moved onto v2, the version HQ_ENTRANCE already
        // uses.
        Files.writeString(input.resolve("map-keys.properties"), CUSTOMER + "/" + HQ + "=v2 POSITIONING b.slrt1");
        downloader.fetchMapKeyInfo(CUSTOMER, HQ);
        assertEquals(downloader.getMapFile(HQ_ENTRANCE, SLNR), downloader.getMapFile(HQ, SLNR));
        // Once HQ leaves v1, no key refers to a.slrt1, so the file is gone.
        assertFalse(old.exists());
    }

    @Test
    public void knownVersionWithFileGoneIsDownloadedAgain() throws Exception {
        MapDownloader downloader = downloader();
        downloader.fetchMapKeyInfo(CUSTOMER, HQ);
        File file = downloader.getMapFile(HQ, SLNR);
        // The file is removed behind the downloader's back, while its version row stays
        // registered.
        assertTrue(file.delete());

        // The version is already known, but the missing file still makes this fetch download it
        // again.
        downloader.fetchMapKeyInfo(CUSTOMER, HQ);
        assertTrue(file.exists());
    }

    @Test
    public void noNetworkEndsAsNotConnected() {
        // A null active network on the Robolectric shadow makes the device appear offline before
        // any request is sent.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        MapDownloadException e = assertThrows(MapDownloadException.class,
                () -> downloader().fetchMapKeyInfo(CUSTOMER, HQ));
        assertEquals(ErrorCode.MAP_HANDLER__NOT_CONNECTED_TO_NETWORK, e.getErrorCode());
    }

    @Test
    public void serverErrorsEndAsPointerInfoOrDownloadErrors() throws Exception {
        MapDownloadException unknownKey = assertThrows(MapDownloadException.class,
                () -> downloader().fetchMapKeyInfo(CUSTOMER, "00000000-0000-4000-8000-000000000000"));
        assertEquals(ErrorCode.MAP_DOWNLOAD_SERVICE_CLIENT_LOCATION_MANAGER__ERROR_WHILE_DOWNLOADING_MKP_INFO,
                unknownKey.getErrorCode());
        // The HTTP status is reached through the underlying HttpStatusException, not through the
        // error code.
        assertEquals(404, ((HttpStatusException) unknownKey.getUnderlyingException()).getCode());

        // A key whose map file the server doesn't have: the download fails and nothing is registered.
        Path input = tmp.newFolder().toPath();
        // No maps directory is written, so the key's info is found but the request for hq-v2.slrt1
        // fails.
        Files.writeString(input.resolve("map-keys.properties"), CUSTOMER + "/" + HQ + "=hq-v2 POSITIONING hq-v2.slrt1");
        serve(input);
        MapDownloader downloader = downloader();
        MapDownloadException missingFile = assertThrows(MapDownloadException.class,
                () -> downloader.fetchMapKeyInfo(CUSTOMER, HQ));
        assertEquals(ErrorCode.MAP_HANDLER__ERROR_WHILE_DOWNLOADING_MAP_FILE, missingFile.getErrorCode());
        // A failed file download registers no version, so the key has no entry afterwards.
        assertThrows(ConversionException.class, () -> downloader.getMapFile(HQ, SLNR));
    }
}
