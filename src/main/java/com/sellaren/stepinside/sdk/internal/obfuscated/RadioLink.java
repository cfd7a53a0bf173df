/*
 * Holds the signal level of each radio id at evenly spaced points along one link, stored as
 * hundredths in short arrays keyed by radio id, and reads and writes this data as JSON. parse and
 * the nested LinkAdapter fill a level map from a data array and build the link. getLevel then
 * looks up a radio's level at any distance along the link, or interpolates it linearly, with -150
 * standing for no signal. writeBody and LinkAdapter.writeLink emit the data sorted by radio id:
 * the first uses catalog ids, the second converted integer uids.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RadioLink implements JsonModel, Comparable {
    /**
     * Floor level returned wherever a radio has no data or a distance lies off the link; it is
     * also the starting value for the per-point maxima.
     */
    private static final double MINUSINFINITY = -150.0D;
    private LinkId linkId;
    /**
     * Point count. Each level array is expected to hold this many entries, the first at distance 0
     * and the last at getSpan().
     */
    private int numberOfPoints = 0;
    private double distanceInterval;
    private LevelMap<RadioId, short[]> radioMap;
    /**
     * Tolerance that lets getLevel treat distances a hair before 0, or a hair past the span, as
     * the end points instead of off the link.
     */
    private double epsilon = 1.0E-12D;

    public RadioLink(LinkId linkId, int numberOfPoints, double distanceInterval, LevelMap<RadioId, short[]> radioMap) {
        this.linkId = linkId;
        this.numberOfPoints = numberOfPoints;
        this.distanceInterval = distanceInterval;
        this.radioMap = radioMap;
    }

    /**
     * Reads the fields of a link object whose start token the reader has already passed, stopping
     * at its end token. Field order matters: n must come before data, because each levels array is
     * sized from it, and a missing n makes newLevels throw IllegalArgumentException. A levels list
     * longer than n throws ArrayIndexOutOfBoundsException from setLevel, while a shorter one
     * leaves the remaining points at 0.0. Entries that lack an id or levels, or whose id the
     * catalog resolves to null, are left out of the map.
     */
    public static RadioLink parse(JsonReader reader, BeaconCatalog beaconCatalog) throws IOException, IterationLimitException, ResponseException {
        Integer n = null;
        Double distanceInterval = null;
        LinkId linkId = null;
        LevelMap<RadioId, short[]> radioMap = Environment.Companion.getInstance().createLevelMap();
        int count = 0;

        while (reader.next() != JsonToken.END_OBJECT) {
            // Counts top-level fields only; the 10001st field aborts parsing with
            // IterationLimitException.
            if (count++ >= 10000) {
                throw new IterationLimitException("Hit the iteration threshold, parsing failed.");
            }

            String name = reader.nextName();
            reader.next();
            if ("id".equals(name)) {
                linkId = new LinkId(reader.nextInt());
            }  else if ("n".equals(name)) {
                n = reader.nextInt();
            } else if ("di".equals(name)) {
                distanceInterval = reader.nextDouble();
            } else if ("data".equals(name)) {
                while (reader.next() != JsonToken.END_ARRAY) {
                    short[] levels = null;
                    RadioId uid = null;

                    while (reader.next() != JsonToken.END_OBJECT) {
                        name = reader.nextName();
                        reader.next();
                        if ("id".equals(name)) {
                            String id = reader.nextString();
                            uid = beaconCatalog.getRadioId(id);
                        } else if ("levels".equals(name)) {
                            levels = newLevels(n);
                            int index = 0;

                            while (reader.next() != JsonToken.END_ARRAY) {
                                LevelArrays.setLevel(levels, index++, reader.nextDouble());
                            }
                        }
                    }

                    if (levels != null && uid != null) {
                        radioMap.put(uid, levels);
                    }
                }
            }
        }

        // Required fields are checked in the order n, di, id, so the exception names the first one
        // that is missing.
        if (n == null) {
            throw new MissingFieldException("n field is missing");
        } else if (distanceInterval == null) {
            throw new MissingFieldException("di field is missing");
        } else if (linkId == null) {
            throw new MissingFieldException("id field is missing");
        } else {
            return new RadioLink(linkId, n, distanceInterval, radioMap);
        }
    }

    /**
     * Rejects a missing or negative count before allocating. n = 0 gives an empty array, so any
     * level read into it throws.
     */
    private static short[] newLevels(Integer n) {
        if (n == null || n < 0) {
            throw new IllegalArgumentException("invalid n " + n);
        }
        return LevelArrays.newLevels(n);
    }

    /**
     * Returns, for each point, the highest level any of the given radios has there. It starts from
     * -150 and skips radios with no data. For example, levels [-70, -80] and [-75, -60] give [-70,
     * -60]. Each array read must have at least numberOfPoints entries, or indexing into levels
     * throws.
     */
    private double[] computeMaxLevels(Collection<? extends RadioId> allBeaconUids) {
        double[] maxLevels = new double[this.numberOfPoints];

        for (int i = 0; i < this.numberOfPoints; ++i) {
            maxLevels[i] = MINUSINFINITY;
        }

        Iterator iterator = allBeaconUids.iterator();

        while (true) {
            short[] levelArr;
            double[] levels;
            do {
                RadioId uid;
                do {
                    if (!iterator.hasNext()) {
                        return maxLevels;
                    }

                    uid = (RadioId) iterator.next();
                } while ((levelArr = this.radioMap.get(uid)) == null);

                levels = LevelArrays.toDoubles(levelArr);
            } while (false);

            int i = 0;

            for (int l = this.numberOfPoints; i < l; ++i) {
                if (maxLevels[i] < levels[i]) {
                    maxLevels[i] = levels[i];
                }
            }
        }
    }

    /**
     * Returns -150 when the link has no points, has a zero interval, or has no data for uid.
     * Otherwise the distance picks a segment with index = floor(distance / interval). A distance
     * up to epsilon before 0 reads the first point, and one at or past the span (up to epsilon
     * beyond it) reads the last point. Anything further out in either direction stays at -150. In
     * between, the level is blended linearly from the two neighbouring points. Any exception while
     * reading is printed and -150 is returned, because level is assigned only after the reads
     * succeed.
     */
    public double getLevel(double distanceValue, RadioId uid, boolean interpolate) {
        double level = MINUSINFINITY;
        if (numberOfPoints != 0 && this.distanceInterval != 0.0D) {
            try {
                short[] levels = this.radioMap.get(uid);
                if (levels == null) {
                    return MINUSINFINITY;
                }

                double span = this.getSpan();
                int index = (int) Math.floor(distanceValue / this.distanceInterval);
                // Beyond the link ends (with epsilon tolerance) the level stays at minus infinity
                if (!(distanceValue < -this.epsilon)) {
                    if (!(distanceValue <= 0.0D) && index > -1) {
                        if (!(distanceValue > this.epsilon + span)) {
                            if (!(distanceValue >= span) && index < this.numberOfPoints - 1) {
                                double lower = LevelArrays.getLevel(levels, index);
                                double upper = LevelArrays.getLevel(levels, index + 1);
                                // Worked example: interval 2, four points and distance 3 give
                                // index 1 and fraction 0.5, so points -70 and -80 blend to -75.
                                double fraction = distanceValue / this.distanceInterval - (double) index;
                                // A fraction of exactly 0, meaning the distance falls on a point,
                                // takes the lower point; a fraction of 1 or more takes the upper
                                // point without blending.
                                if (fraction <= 0.0D) {
                                    level = lower;
                                } else {
                                    if (!(fraction >= 1.0D)) {
                                        // Without interpolate, a segment touching a point at or
                                        // below -150 yields -150 rather than a blend pulled toward
                                        // the floor.
                                        if (!interpolate && (!(lower > MINUSINFINITY) || !(upper > MINUSINFINITY))) {
                                            return level;
                                        }
                                        upper = upper * fraction + (1.0D - fraction) * lower;
                                    }
                                    level = upper;
                                }
                            } else {
                                level = LevelArrays.getLevel(levels, this.numberOfPoints - 1);
                            }
                        }
                    } else {
                        level = LevelArrays.getLevel(levels, 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return level;
    }

    public double getLastLevel(RadioId uid) {
        short[] levels = this.radioMap.get(uid);
        if (levels == null) {
            return MINUSINFINITY;
        } else {
            return LevelArrays.getLastLevel(levels);
        }
    }

    /**
     * Orders links by link id only. compareTo casts its argument, so comparing against anything
     * other than a RadioLink throws ClassCastException.
     */
    public int compareByLinkId(RadioLink link) {
        return this.getLinkId().compareTo(link.getLinkId());
    }

    /**
     * Produces one input per point, at distance interval * i; for four points 2 apart these are 0,
     * 2, 4 and 6, the last matching getSpan().
     */
    public List<EstimationInput> getSamplePoints() {
        ArrayList result = new ArrayList(this.numberOfPoints);

        for (int i = 0; i < this.numberOfPoints; ++i) {
            result.add(new EstimationInput(this.linkId, this.distanceInterval * (double) i));
        }

        return result;
    }

    @Deprecated
    public double[] getMaxLevels(Collection<? extends RadioId> allBeaconUids) {
        return this.computeMaxLevels(allBeaconUids);
    }

    /**
     * Length from the first point to the last, interval * (n - 1); for example, 2 * 3 = 6 for four
     * points. With no points this is -interval.
     */
    public double getSpan() {
        return this.distanceInterval * (double) (this.numberOfPoints - 1);
    }

    /**
     * Writes the same id, n, di and data field names that parse reads. Radio ids are sorted by
     * their natural order so the output is stable, which needs the RadioId values to be mutually
     * comparable. Each level is scaled back from hundredths and passed through MathUtils.round
     * before writing.
     */
    public void writeBody(JsonWriter writer) throws JsonWriteException, IOException {
        writer.writeField("id", this.linkId.getId());
        writer.writeField("n", this.numberOfPoints);
        writer.writeField("di", this.distanceInterval);
        writer.writeRaw("\n");
        writer.beginArray("data");
        ArrayList uidList = new ArrayList(this.radioMap.keys());
        Collections.sort(uidList);
        Iterator iterator = uidList.iterator();

        while (iterator.hasNext()) {
            RadioId uid = (RadioId) iterator.next();
            writer.writeStartObject();
            writer.writeField("id", uid.getId());
            writer.beginArray("levels");
            short[] levels = this.radioMap.get(uid);
            int length = levels.length;

            for (int i = 0; i < length; ++i) {
                writer.writeDouble(MathUtils.round(LevelArrays.getLevel(levels, i), 1));
            }

            writer.endArray();
            writer.endObject();
            writer.writeRaw("\n");
        }

        writer.endArray();
    }

    public void writeTo(JsonWriter writer) throws JsonWriteException, IOException {
        writer.writeStartObject();
        this.writeBody(writer);
        writer.endObject();
    }

    public Set<RadioId> getBeacons() {
        return this.radioMap.keys();
    }

    @Override
    public int compareTo(Object o) {
        return this.compareByLinkId((RadioLink) o);
    }

    public LinkId getLinkId() {
        return this.linkId;
    }

    /**
     * Two links match on interval, link id, point count and level data. Maps that are not equal by
     * their own equals are compared again key by key with Arrays.equals, so separate short arrays
     * with the same contents still count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            RadioLink other = (RadioLink) obj;
            if (Double.doubleToLongBits(MINUSINFINITY) != Double.doubleToLongBits(MINUSINFINITY)) {
                return false;
            } else if (Double.doubleToLongBits(this.distanceInterval) != Double.doubleToLongBits(other.distanceInterval)) {
                return false;
            } else {
                if (this.linkId == null) {
                    if (other.linkId != null) {
                        return false;
                    }
                } else if (!this.linkId.equals(other.linkId)) {
                    return false;
                }

                if (this.numberOfPoints != other.numberOfPoints) {
                    return false;
                } else {
                    if (this.radioMap == null) {
                        if (other.radioMap != null) {
                            return false;
                        }
                    } else if (!this.radioMap.equals(other.radioMap)) {
                        // Key sets must match in both directions before contents are compared, so
                        // a map with an extra radio fails here.
                        if (!this.radioMap.keys().containsAll(other.radioMap.keys())) {
                            return false;
                        }

                        if (!other.radioMap.keys().containsAll(this.radioMap.keys())) {
                            return false;
                        }

                        Iterator iterator = this.radioMap.keys().iterator();

                        while (iterator.hasNext()) {
                            RadioId uid = (RadioId) iterator.next();
                            if (!Arrays.equals(this.radioMap.get(uid), other.radioMap.get(uid))) {
                                return false;
                            }
                        }
                    }

                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Hashes only the radio ids, not the level contents, which keeps equal links that hold
        // distinct but equal arrays on the same hash.
        int result = 1;
        long temp = Double.doubleToLongBits(MINUSINFINITY);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        temp = Double.doubleToLongBits(this.distanceInterval);
        result = 31 * result + (int) (temp ^ temp >>> 32);
        result = 31 * result + (this.linkId == null ? 0 : this.linkId.hashCode());
        result = 31 * result + this.numberOfPoints;
        result = 31 * result + (this.radioMap != null ? this.radioMap.keys().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        String result = "{";

        ArrayList uidList = new ArrayList(this.radioMap.keys());
        Collections.sort(uidList);
        RadioId uid;
        // The loop update appends each radio after the body adds the separator, giving entries
        // joined by ", " in sorted id order; levels print as the raw stored hundredths, not scaled
        // values.
        for (Iterator iterator = uidList.iterator(); iterator.hasNext(); result = result + uid.getId() + "=" + Arrays.toString(this.radioMap.get(uid))) {
            uid = (RadioId) iterator.next();
            if (result.length() > 1) {
                result = result + ", ";
            }
        }

        result = result + "}";
        return "RadioLink: linkId = " + this.linkId + ", numberOfPoints = "
                + this.numberOfPoints + ", distanceInterval = " + this.distanceInterval
                + ", radioData = " + result + "\n";
    }

    /**
     * Reads a link field by field through readField, collecting the link id, count, interval and
     * levels in its own fields, and builds the link from them with buildLink. Unlike parse, it
     * uses the names linkId and uid, and turns each integer uid into a radio id through the
     * converter.
     */
    public static class LinkAdapter extends JsonMapper<RadioLink> {
        private LinkId linkId = null;
        private Integer numberOfPoints = null;
        private Double distance = null;
        /**
         * The built link stores this map by reference, so entries read later through the same
         * adapter also appear in it.
         */
        LevelMap<RadioId, short[]> radioMap = Environment.Companion.getInstance().createLevelMap();
        private IdConverter converter;

        public LinkAdapter(IdConverter converter) {
            this.converter = converter;
        }

        /**
         * numberOfPoints and distance are unboxed here, so both must have been read first, or this
         * throws NullPointerException.
         */
        public RadioLink buildLink() throws ConversionException {
            return new RadioLink(this.linkId, this.numberOfPoints, this.distance, this.radioMap);
        }

        @Override
        public void writeBody(JsonWriter writer, RadioLink model) throws JsonWriteException, IOException {
            this.writeLink(writer, model);
        }

        public void writeLink(JsonWriter writer, RadioLink link) throws JsonWriteException, IOException {
            writer.writeField("linkId", link.linkId.getId());
            writer.writeField("n", link.numberOfPoints);
            writer.writeField("di", link.distanceInterval);
            writer.writeRaw("\n");
            writer.beginArray("data");
            ArrayList uidList = new ArrayList(link.radioMap.keys());
            Collections.sort(uidList);
            Iterator iterator = uidList.iterator();

            while (iterator.hasNext()) {
                RadioId radioId = (RadioId) iterator.next();
                writer.writeStartObject();
                // Each radio id is converted to a BeaconUid, and that uid's integer value is what
                // gets written.
                BeaconUid uid = this.converter.toBeaconUid(radioId);
                short[] levels = link.radioMap.get(radioId);
                writer.writeField("uid", uid.getValue());
                writer.beginArray("levels");
                int length = levels.length;

                for (int i = 0; i < length; ++i) {
                    writer.writeDouble(MathUtils.round(LevelArrays.getLevel(levels, i), 1));
                }

                writer.endArray();
                writer.endObject();
                writer.writeRaw("\n");
            }

            writer.endArray();
        }

        @Override
        public boolean readField(String name, JsonReader reader) throws JsonParseException, IOException, ConversionException {
            if ("linkId".equals(name)) {
                this.linkId = new LinkId(reader.nextInt());
            } else if ("n".equals(name)) {
                this.numberOfPoints = reader.nextInt();
            } else if ("di".equals(name)) {
                this.distance = reader.nextDouble();
            } else {
                // Unknown names return false without reading the value; every handled name returns
                // true.
                if (!"data".equals(name)) {
                    return false;
                }

                while (reader.next() != JsonToken.END_ARRAY) {
                    // Each entry gets a fresh uid that starts at -1 and takes the integer read. An
                    // entry whose uid converts to null, or that lacks levels, is skipped.
                    BeaconUid uid = new BeaconUid(-1);
                    short[] levels = null;
                    RadioId radioId = null;

                    while (reader.next() != JsonToken.END_OBJECT) {
                        name = reader.nextName();
                        reader.next();
                        if ("uid".equals(name)) {
                            uid.setValue(reader.nextInt());
                            radioId = this.converter.toRadioId(uid);
                        } else if ("levels".equals(name)) {
                            // n must come before data here as well; levels beyond n throw
                            // ArrayIndexOutOfBoundsException.
                            levels = newLevels(this.numberOfPoints);
                            int index = 0;

                            while (reader.next() != JsonToken.END_ARRAY) {
                                LevelArrays.setLevel(levels, index++, reader.nextDouble());
                            }
                        }
                    }

                    if (levels != null && radioId != null) {
                        this.radioMap.put(radioId, levels);
                    }
                }
            }

            return true;
        }

        @Override
        public void reset() throws MissingFieldException {
            // Only validates: it throws MissingFieldException for the first absent field, in the
            // order n, di, link id, and changes no field.
            if (this.numberOfPoints == null) {
                throw new MissingFieldException("n field is missing");
            } else if (this.distance == null) {
                throw new MissingFieldException("di field is missing");
            } else if (this.linkId == null) {
                throw new MissingFieldException("id field is missing");
            }
        }

        @Override
        public JsonMapper<RadioLink> createSerializer() {
            // Returns a fresh adapter with the same converter, so its field state starts empty.
            return new RadioLink.LinkAdapter(this.converter);
        }

        @Override
        public RadioLink createEmpty() throws ConversionException {
            return this.buildLink();
        }
    }
}
