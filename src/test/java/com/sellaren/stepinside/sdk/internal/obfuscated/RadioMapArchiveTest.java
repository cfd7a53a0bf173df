/*
 * Builds a map archive from an input folder with MapArchiveGenerator, writes it to a temporary
 * file and opens it as a RadioMapArchive, then checks what BuildingMap and RadioLevelMap read back
 * from it. A test must call open before it uses the archive field, and the @After close releases
 * whatever open stored. inputsWith copies every input file into a fresh folder and overwrites one
 * of them, so each error case starts from otherwise intact inputs. One test also checks the
 * least-recently-used eviction of the LevelMap cache.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.MapArchiveGenerator;

/**
 * The map archive as the stub's generator writes it from stubs/data/maps/hq-v1 (a corridor of
 * links 1 and 2, 10 m each, sampled every 2 m; Wi-Fi radios 1 and 2 and iBeacons 3 and 4
 * strongest at either end),
 * read through RadioMapArchive, BuildingMap and RadioLevelMap.
 */
public class RadioMapArchiveTest {
    private static final Path INPUTS = Paths.get("stubs/data/maps/hq-v1");
    private static final RadioId RADIO_1 = RadioId.fromString("a0b1c2d3e401@2412");
    private static final RadioId RADIO_2 = RadioId.fromString("a0b1c2d3e402@2412");
    /**
     * Text that is not a BSSID with a frequency parses as a beacon key, which
     * quantityTextThatIsNoBssidNamesABeacon relies on.
     */
    private static final RadioId BEACON_3 = RadioId.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:2");
    private static final RadioId BEACON_4 = RadioId.fromString("f7826da6-4fa2-4e98-8024-bc5b71e0893e:1:3");
    private static final LinkId LINK_1 = new LinkId(1);
    private static final LinkId LINK_2 = new LinkId(2);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * open always stores the archive here, even when a test keeps its own local copy, so close()
     * releases it whether the test passes or fails.
     */
    private RadioMapArchive archive;

    @After
    public void close() throws IOException {
        if (archive != null) {
            archive.close();
        }
    }

    private RadioMapArchive open(Path inputs) throws IOException {
        // TemporaryFolder.newFile throws if the name already exists, so open can run only once per
        // test.
        File file = tmp.newFile("map.slrt1");
        Files.write(file.toPath(), MapArchiveGenerator.build(inputs));
        archive = new RadioMapArchive(file);
        return archive;
    }

    /** A copy of the stub's inputs with one file replaced. */
    private Path inputsWith(String name, String content) throws IOException {
        Path copy = tmp.newFolder().toPath();
        try (Stream<Path> files = Files.list(INPUTS)) {
            for (Path f : files.collect(Collectors.toList())) {
                Files.copy(f, copy.resolve(f.getFileName()));
            }
        }
        // writeString truncates the copied file with that name, or creates the file if no input
        // had that name.
        Files.writeString(copy.resolve(name), content);
        return copy;
    }

    @Test
    public void buildingMapCarriesNetworkCoreSubMapAndSettings() throws IOException {
        BuildingMap map = open(INPUTS).getBuildingMap();
        // The last assertion of this test expects the radio map to be ready once the map has been
        // given the archive here.
        map.put(archive);

        assertEquals("hq-v1", map.getMapInfo().getMapVersionId());
        LinkEntry link = map.getNetworkCore().getLinks().get(LINK_2);
        assertEquals(new PointId(2), link.getStartPointId());
        assertEquals(new PointId(3), link.getEndPointId());
        assertEquals(10.0, link.getDistance(), 0.0);
        assertEquals(LinkDirection.BOTH, link.getDirection());
        Coordinates end = map.getNetworkCore().getPoints().get(new PointId(3)).getCoordinates();
        assertEquals(18.068952, end.getLongitude(), 1e-9);
        assertEquals(new FloorLevel(0), end.getFloorLevel());
        assertEquals(2, map.getLinkCount());

        SubMapId subMapId = map.getSubMaps().keySet().iterator().next();
        SubMapModel subMap = map.getSubMapById(subMapId);
        assertEquals("Ground floor", subMap.getSubMapInfo().getSubMapName());
        assertTrue(subMap.getSubMapProperties().hasRadioMap());
        // An unknown sub-map id yields null rather than an exception.
        assertNull(map.getSubMapById(new SubMapId("elsewhere")));
        assertEquals(200, map.getMapVersion().getNavFilterSize());
        assertTrue(map.getRadioMap().isReady());
    }

    @Test
    public void linkInfosAndRadioIdsGiveGridPointsAndRadiosPerLink() throws IOException {
        RadioLevelMap radioMap = new RadioLevelMap(open(INPUTS));

        List<EstimationInput> points = radioMap.gridPointsForLink(LINK_1);
        // A 10 m link sampled every 2 m gives offsets 0, 2, 4, 6, 8 and 10, so index 5 is the far
        // end at 10.0.
        assertEquals(6, points.size());
        assertEquals(new EstimationInput(LINK_1, 10.0), points.get(5));
        assertEquals(Arrays.asList(RADIO_1, RADIO_2, BEACON_3, BEACON_4), radioMap.radioIdsForLink(LINK_2));
        // A link with no radios gives an empty list, not null.
        assertEquals(Collections.emptyList(), radioMap.radioIdsForLink(new LinkId(9)));
        assertEquals(Arrays.asList(RADIO_1, RADIO_2, BEACON_3, BEACON_4), radioMap.getRadioIds());
    }

    @Test
    public void levelsAreInterpolatedAlongTheLinkAndMinus150BeyondIt() throws IOException {
        RadioLevelMap radioMap = new RadioLevelMap(open(INPUTS));

        // 3.0 m lies midway between the samples at 2 m and 4 m, so each expected level is the mean
        // of those two samples.
        double[] levels = radioMap.levelsAt(new EstimationInput(LINK_1, 3.0), Arrays.asList(RADIO_1, RADIO_2), true);
        assertEquals(-47.5, levels[0], 1e-9);
        assertEquals(-82.5, levels[1], 1e-9);
        // Exactly at the 10 m end of link 2 the last sample is returned unchanged; 0.5 m past the
        // end the level is exactly -150.
        assertEquals(-90.0, radioMap.levelAt(new EstimationInput(LINK_2, 10.0), RADIO_1, true), 1e-9);
        assertEquals(-150.0, radioMap.levelAt(new EstimationInput(LINK_2, 10.5), RADIO_1, true), 0.0);
    }

    @Test
    public void thresholdQueryLeavesTheCachedLinksOfARadioIntact() throws IOException {
        RadioLevelMap radioMap = new RadioLevelMap(open(INPUTS));

        // The threshold query runs first: if it trimmed the radio's cached links, the unfiltered
        // call that follows would return only LINK_1 instead of both links.
        assertEquals(Collections.singletonList(LINK_1), radioMap.linksForRadios(Collections.singletonList(RADIO_1), -50.0));
        assertEquals(Arrays.asList(LINK_1, LINK_2), radioMap.linksForRadios(Collections.singletonList(RADIO_1), null));
    }

    @Test
    public void quantityTextThatIsNoBssidNamesABeacon() throws IOException {
        RadioLevelMap radioMap = new RadioLevelMap(open(INPUTS));

        assertTrue(BEACON_3 instanceof BeaconKey && radioMap.hasRadio(BEACON_3));
        assertTrue(radioMap.hasAnyBeacon() && radioMap.hasAnyWifi());
    }

    @Test
    public void levelMapDropsTheEntryUsedLeastRecently() {
        // Trace with capacity 2: after a and b, reading a makes b the least recently used, so
        // putting c evicts b and leaves a then c.
        LevelMap<String, Integer> cache = Environment.instance.getCacheFactory().newCache(2);
        cache.put("a", 1);
        cache.put("b", 2);
        cache.get("a");
        cache.put("c", 3);

        assertEquals(Arrays.asList("a", "c"), Arrays.asList(cache.keys().toArray()));
    }

    @Test
    public void buildingMapWithoutMapInfoIsRejected() throws IOException {
        // The generator and the constructor both accept this input; the missing map info only
        // fails once getBuildingMap parses it.
        RadioMapArchive archive = open(inputsWith("building-map.json", "{\"subMaps\": []}"));

        assertThrows(MissingFieldException.class, archive::getBuildingMap);
    }

    @Test
    public void radioWithoutLevelsEntryFailsToLoadItsLevels() throws IOException {
        // The levels file keeps a single line, so RADIO_1 still loads its levels while RADIO_2 has
        // no entry and its lookup throws.
        RadioMapArchive archive = open(inputsWith("radio-levels.txt", "1 1 -40 -45 -50 -55 -60 -65\n"));

        assertFalse(archive.getLevels(RADIO_1).getLinkBits().isEmpty());
        assertThrows(RuntimeException.class, () -> archive.getLevels(RADIO_2));
    }
}
