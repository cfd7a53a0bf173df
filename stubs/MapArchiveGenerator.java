/*
 * Stand-in for the map server's map file (.slrt1): builds the zip archive that the SDK's
 * RadioMapArchive reads from plain input files in one folder (stubs/data/maps/NAME/ for
 * maps/NAME.slrt1). JSON entries are copied as they are; the binary entries (big-endian) are
 * written from text files, one record a line, # starts a comment:
 *   building-map.json, settings.json, quantities.json   copied
 *   network-core.txt        link ID DIRECTION DISTANCE START END / point ID TYPE LAT LON ALT FLOOR
 *                           -> network-core.bin
 *   radio-link-infos.txt    LINK_ID POINT_COUNT SPACING -> radio-link-infos.bin
 *   radio-ids-by-links.txt  LINK_ID UID...              -> radio-ids-by-links.bin
 *   radio-levels.txt        UID LINK_ID LEVEL...        -> radio-levels/UID, one entry per radio
 * Levels are stored in hundredths of a dB as shorts.
 *
 * Run: java stubs/MapArchiveGenerator.java INPUT_DIR OUTPUT_FILE; the stub server calls build().
 */
package stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MapArchiveGenerator
{
    /** The byte codes of LinkDirection and PointType, by position. */
    private static final List<String> DIRECTIONS = Arrays.asList("BOTH", "START_TO_END", "END_TO_START");
    private static final List<String> POINT_TYPES = Arrays.asList("NORMAL", "STAIRS", "ELEVATOR");

    private MapArchiveGenerator()
    {
    }

    public static void main(String[] args) throws IOException
    {
        Files.write(Paths.get(args[1]), build(Paths.get(args[0])));
    }

    /** The archive built from the input folder's files. */
    public static byte[] build(Path inputDir) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes))
        {
            for (String json : new String[] {"building-map.json", "settings.json", "quantities.json"})
            {
                put(zip, json, Files.readAllBytes(inputDir.resolve(json)));
            }
            put(zip, "network-core.bin", networkCore(records(inputDir, "network-core.txt")));
            put(zip, "radio-link-infos.bin", linkInfos(records(inputDir, "radio-link-infos.txt")));
            put(zip, "radio-ids-by-links.bin", idsByLinks(records(inputDir, "radio-ids-by-links.txt")));
            for (Map.Entry<Integer, List<String[]>> radio : levelsByRadio(records(inputDir, "radio-levels.txt")).entrySet())
            {
                put(zip, "radio-levels/" + radio.getKey(), levels(radio.getValue()));
            }
        }
        return bytes.toByteArray();
    }

    /** int link count, links; int point count, points. */
    private static byte[] networkCore(List<String[]> records) throws IOException
    {
        List<String[]> links = new ArrayList<>();
        List<String[]> points = new ArrayList<>();
        for (String[] r : records)
        {
            ("link".equals(r[0]) ? links : points).add(r);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(links.size());
        for (String[] l : links)
        {
            out.writeInt(Integer.parseInt(l[1]));
            out.writeByte(code(DIRECTIONS, l[2]));
            out.writeDouble(Double.parseDouble(l[3]));
            out.writeInt(Integer.parseInt(l[4]));
            out.writeInt(Integer.parseInt(l[5]));
        }
        out.writeInt(points.size());
        for (String[] p : points)
        {
            out.writeInt(Integer.parseInt(p[1]));
            out.writeByte(code(POINT_TYPES, p[2]));
            out.writeDouble(Double.parseDouble(p[3]));
            out.writeDouble(Double.parseDouble(p[4]));
            out.writeDouble(Double.parseDouble(p[5]));
            out.writeInt(Integer.parseInt(p[6]));
        }
        return bytes.toByteArray();
    }

    /** int count, then {int link id, short point count, double spacing}. */
    private static byte[] linkInfos(List<String[]> records) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(records.size());
        for (String[] r : records)
        {
            out.writeInt(Integer.parseInt(r[0]));
            out.writeShort(Integer.parseInt(r[1]));
            out.writeDouble(Double.parseDouble(r[2]));
        }
        return bytes.toByteArray();
    }

    /** int count, then {int link id, short n, n shorts}: the radios' uids. */
    private static byte[] idsByLinks(List<String[]> records) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(records.size());
        for (String[] r : records)
        {
            out.writeInt(Integer.parseInt(r[0]));
            out.writeShort(r.length - 1);
            for (int i = 1; i < r.length; i++)
            {
                out.writeShort(Integer.parseInt(r[i]));
            }
        }
        return bytes.toByteArray();
    }

    private static Map<Integer, List<String[]>> levelsByRadio(List<String[]> records)
    {
        Map<Integer, List<String[]>> byRadio = new TreeMap<>();
        for (String[] r : records)
        {
            byRadio.computeIfAbsent(Integer.parseInt(r[0]), uid -> new ArrayList<>()).add(r);
        }
        return byRadio;
    }

    /** int count, then {int link id, short n, n shorts}: the levels in hundredths. */
    private static byte[] levels(List<String[]> records) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(records.size());
        for (String[] r : records)
        {
            out.writeInt(Integer.parseInt(r[1]));
            out.writeShort(r.length - 2);
            for (int i = 2; i < r.length; i++)
            {
                out.writeShort((int) Math.round(Double.parseDouble(r[i]) * 100));
            }
        }
        return bytes.toByteArray();
    }

    private static int code(List<String> names, String name)
    {
        int code = names.indexOf(name);
        if (code < 0)
        {
            throw new IllegalArgumentException("Unknown name " + name + ", expected one of " + names);
        }
        return code;
    }

    /** The file's lines split at blanks, without empty lines and # comments. */
    private static List<String[]> records(Path inputDir, String name) throws IOException
    {
        List<String[]> records = new ArrayList<>();
        for (String line : Files.readAllLines(inputDir.resolve(name)))
        {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#"))
            {
                records.add(line.split("\\s+"));
            }
        }
        return records;
    }

    private static void put(ZipOutputStream zip, String name, byte[] content) throws IOException
    {
        ZipEntry entry = new ZipEntry(name);
        // A fixed time, so the same inputs give the same bytes.
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(content);
        zip.closeEntry();
    }
}
