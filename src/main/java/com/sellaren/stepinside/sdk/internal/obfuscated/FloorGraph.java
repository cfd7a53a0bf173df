package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.Iterator;

/**
 * The walkable network of a (sub-)map and the geometry the estimators use on it: positions on
 * links (EstimationInput: link and offset in metres from its start point), points in the map's
 * plane (MapPoint: metres east and north of the network's first point) and coordinates.
 */
public interface FloorGraph {
    NetworkCore getNetworkCore();

    /**
     * With snap set, moves the input's offset into its link: below 0 to 0, beyond the link's
     * length to the length.
     */
    default void snapToMap(EstimationInput input, boolean snap) {
        LinkEntry link = getNetworkCore().getLinks().get(input.getLinkId());
        if (snap && link != null) {
            input.setOffset(Math.max(0.0, Math.min(link.getDistance(), input.getOffset())));
        }
    }

    /**
     * The coordinate in the map's plane. Throws when the network has no points or the coordinate
     * no floor.
     */
    default MapPoint toMapPoint(Coordinate3D coordinate) throws ConversionException {
        Iterator<PointEntry> points = getNetworkCore().getPoints().values().iterator();
        if (!points.hasNext() || coordinate.getFloorId() == null) {
            throw new ConversionException("Coordinate cannot be placed on the map: " + coordinate);
        }
        Coordinates origin = points.next().getCoordinates();
        Vector2 plane = GeoDistance.project(coordinate, origin, 0.0, 1.0);
        return new MapPoint(plane.getX(), plane.getY(), coordinate.getFloorId());
    }

    /**
     * The point of the map's plane as a coordinate; the inverse of toMapPoint.
     */
    default Coordinate3D toCoordinate(MapPoint point) {
        Coordinates origin = getNetworkCore().getPoints().values().iterator().next().getCoordinates();
        return new Coordinate3D(GeoDistance.project(new Vector2(point.getX(), point.getY()), origin, 0.0, 1.0), point.getFloor());
    }

    private MapPoint toMapPoint(Coordinates coordinates) throws ConversionException {
        return toMapPoint(new Coordinate3D(coordinates.getLatitude(), coordinates.getLongitude(), coordinates.getFloorLevel()));
    }

    private Coordinates startOf(LinkEntry link) {
        return getNetworkCore().getPoints().get(link.getStartPointId()).getCoordinates();
    }

    private Coordinates endOf(LinkEntry link) {
        return getNetworkCore().getPoints().get(link.getEndPointId()).getCoordinates();
    }

    /**
     * The nearest position on a link with an end on the point's floor. Throws when that floor has
     * no link.
     */
    default EstimationInput toEstimationInput(MapPoint point) throws ConversionException {
        EstimationInput nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (LinkEntry link : getNetworkCore().getLinks().values()) {
            Coordinates start = startOf(link);
            Coordinates end = endOf(link);
            if (!point.getFloor().equals(start.getFloorLevel()) && !point.getFloor().equals(end.getFloorLevel())) {
                continue;
            }
            MapPoint a = toMapPoint(start);
            MapPoint b = toMapPoint(end);
            double dx = b.getX() - a.getX();
            double dy = b.getY() - a.getY();
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : ((point.getX() - a.getX()) * dx + (point.getY() - a.getY()) * dy) / lengthSquared;
            t = Math.max(0.0, Math.min(1.0, t));
            double distance = Math.hypot(a.getX() + t * dx - point.getX(), a.getY() + t * dy - point.getY());
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = new EstimationInput(link.getLinkId(), t * link.getDistance());
            }
        }
        if (nearest == null) {
            throw new ConversionException("No link on floor " + point.getFloor());
        }
        return nearest;
    }

    /**
     * The position as a coordinate: interpolated between the link's end points, on the floor of
     * the nearer end.
     */
    default Coordinate3D toCoordinate(EstimationInput position) {
        LinkEntry link = getNetworkCore().getLinks().get(position.getLinkId());
        Coordinates start = startOf(link);
        Coordinates end = endOf(link);
        double t = link.getDistance() > 0 ? position.getOffset() / link.getDistance() : 0.0;
        return new Coordinate3D(start.getLatitude() + t * (end.getLatitude() - start.getLatitude()),
                start.getLongitude() + t * (end.getLongitude() - start.getLongitude()),
                t <= 0.5 ? start.getFloorLevel() : end.getFloorLevel());
    }

    /**
     * The altitude at the position, interpolated between the link's ends; on a link between
     * floors, the altitude of the end on the given floor.
     */
    default double getAltitude(FloorLevel floor, EstimationInput position) {
        LinkEntry link = getNetworkCore().getLinks().get(position.getLinkId());
        Coordinates start = startOf(link);
        Coordinates end = endOf(link);
        if (!start.getFloorLevel().equals(end.getFloorLevel())) {
            if (start.getFloorLevel().equals(floor)) {
                return start.getAltitude();
            }
            if (end.getFloorLevel().equals(floor)) {
                return end.getAltitude();
            }
        }
        double t = link.getDistance() > 0 ? position.getOffset() / link.getDistance() : 0.0;
        return start.getAltitude() + t * (end.getAltitude() - start.getAltitude());
    }

    /**
     * The link as a path segment: stairs or elevator when both its ends are, else standard.
     */
    default PathSegment modelFor(LinkId linkId) {
        LinkEntry link = getNetworkCore().getLinks().get(linkId);
        PointType start = getNetworkCore().getPoints().get(link.getStartPointId()).getType();
        PointType end = getNetworkCore().getPoints().get(link.getEndPointId()).getType();
        PathSegment.Type type = PathSegment.Type.STANDARD;
        if (start == end && start == PointType.STAIRS) {
            type = PathSegment.Type.STAIRS;
        } else if (start == end && start == PointType.ELEVATOR) {
            type = PathSegment.Type.ELEVATOR;
        }
        return new PathSegment(type, link.getDistance());
    }
}
