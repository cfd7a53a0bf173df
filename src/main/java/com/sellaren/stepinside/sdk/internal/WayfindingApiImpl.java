/*
 * Answers path queries by building a ShortestPathManager from the positioning engine's current
 * sub-map and converting its result into public SimplePath segments. A query from the last known
 * location is reduced to a query between two coordinates. A null result means one of these cases:
 * no last location, a missing floor id at either end, no sub-map, or no path from the manager.
 * Each query reads the sub-map again, so no routing state is kept between calls.
 */
package com.sellaren.stepinside.sdk.internal;

import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.Path;
import com.sellaren.stepinside.sdk.SimplePath;
import com.sellaren.stepinside.sdk.SimplePathSegment;
import com.sellaren.stepinside.sdk.WayfindingApi;
import com.sellaren.stepinside.sdk.internal.obfuscated.CollectionUtils;
import com.sellaren.stepinside.sdk.internal.obfuscated.ConversionException;
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorGraph;
import kotlin.jvm.functions.Function1;
import com.sellaren.stepinside.sdk.internal.obfuscated.PathResult;
import kotlin.Pair;
import com.sellaren.stepinside.sdk.internal.obfuscated.SubMapModel;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;
import com.sellaren.stepinside.sdk.internal.obfuscated.ShortestPathManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of [WayfindingApi].
 */
public final class WayfindingApiImpl implements WayfindingApi {
    private final PositioningEngine positioning;
    /**
     * Builds a manager from a floor graph; the SubMapModel from the positioning engine is passed
     * in directly as that graph.
     */
    private final Function1<FloorGraph, ShortestPathManager> shortestPathManagerFactory;

    public WayfindingApiImpl(PositioningEngine positioningApi, Function1<? super FloorGraph, ? extends ShortestPathManager> shortestPathManagerFactory) {
        Preconditions.checkNotNullParameter(positioningApi, "positioningApi");
        Preconditions.checkNotNullParameter(shortestPathManagerFactory, "shortestPathManagerFactory");
        this.positioning = positioningApi;
        this.shortestPathManagerFactory = (Function1<FloorGraph, ShortestPathManager>) shortestPathManagerFactory;
    }

    /**
     * Turns n path nodes into n - 1 segments that join consecutive nodes; for example, nodes A, B,
     * C give the segments A-B and B-C. A single node gives a SimplePath with no segments.
     */
    private final SimplePath toSimplePath(PathResult pathResult) {
        List pathNodes = pathResult.getPathNodes();
        Preconditions.checkNotNullExpressionValue(pathNodes, "pathNodes");
        // collectionSizeOrDefault only sets the initial capacity of the list.
        Collection coordinates = new ArrayList(CollectionUtils.collectionSizeOrDefault(pathNodes, 10));
        Iterator nodeIterator = pathNodes.iterator();
        while (nodeIterator.hasNext()) {
            Object item = nodeIterator.next();
            Coordinate3D node = (Coordinate3D) item;
            coordinates.add(ModelConverters.toPublicCoordinates(node));
        }
        Iterable pairs = GeometryUtils.pairAdjacent((List) coordinates);
        Collection segments = new ArrayList(CollectionUtils.collectionSizeOrDefault(pairs, 10));
        Iterator pairIterator = pairs.iterator();
        while (pairIterator.hasNext()) {
            Pair pair = (Pair) pairIterator.next();
            segments.add(new SimplePathSegment((LocationCoordinates) pair.getFirst(), (LocationCoordinates) pair.getSecond()));
        }
        List segmentList = (List) segments;
        return new SimplePath(segmentList);
    }

    /**
     * A new manager is built from the current sub-map on every query. It is null while
     * there is no sub-map, which makes path finding return null.
     */
    private final ShortestPathManager createShortestPathManager() {
        SubMapModel subMap = this.positioning.getSubMap();
        if (subMap != null) {
            return this.shortestPathManagerFactory.invoke(subMap);
        }
        return null;
    }

    public SimplePath findPathFromLastLocation(LocationCoordinates to) throws ConversionException {
        Preconditions.checkNotNullParameter(to, "to");
        // Returns null when the positioning engine has no last location yet; otherwise the last
        // location's coordinates, including their floor id, become the start of the path.
        Location location = this.positioning.getLastLocation();
        if (location != null) {
            LocationCoordinates locationCoordinates = location.getCoordinates();
            Preconditions.checkNotNullExpressionValue(locationCoordinates, "lastLocation.coordinates");
            return this.findPathBetween(locationCoordinates, to);
        }
        return null;
    }

    public SimplePath findPathBetween(LocationCoordinates from, LocationCoordinates to) throws ConversionException {
        Preconditions.checkNotNullParameter(from, "from");
        Preconditions.checkNotNullParameter(to, "to");
        FloorId floorId = from.getFloorId();
        // A path is only computed when both ends have a floor id; without one, the query returns
        // null before any manager is built.
        if (floorId == null || to.getFloorId() == null) {
            return null;
        }
        ShortestPathManager manager = createShortestPathManager();
        // The coordinates are converted only when a manager exists; the conversion parses floor
        // ids as integers, so a non-numeric floor id throws at this point.
        PathResult result = manager != null ? manager.findPath(ModelConverters.toInternalCoordinates(from), ModelConverters.toInternalCoordinates(to)) : null;
        return result != null ? toSimplePath(result) : null;
    }

    @Override
    public Path findPath(LocationCoordinates coordinates) throws ConversionException {
        return this.findPathFromLastLocation(coordinates);
    }

    @Override
    public Path findPath(LocationCoordinates from, LocationCoordinates to) throws ConversionException {
        return this.findPathBetween(from, to);
    }
}
