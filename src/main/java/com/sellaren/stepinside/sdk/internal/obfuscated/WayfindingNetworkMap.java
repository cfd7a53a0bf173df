package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;

/**
 * Shortest paths over the building's network core. Each location is snapped onto the nearest link
 * on its own floor (a perpendicular projection in local metres); Dijkstra then runs over the links,
 * weighted by their distance and walked only in their allowed direction. Floors change only
 * through links whose end points lie on different floors.
 */
public final class WayfindingNetworkMap implements ShortestPathManager {

    private final Map<PointId, PointEntry> points;
    private final List<LinkEntry> links;
    private final Map<PointId, List<Step>> steps = new HashMap<PointId, List<Step>>();

    public WayfindingNetworkMap(FloorGraph floorGraph) {
        Preconditions.checkParameterIsNotNull(floorGraph, "floorGraph");
        NetworkCore networkCore = floorGraph.getNetworkCore();
        this.points = networkCore.getPoints();
        this.links = new ArrayList<LinkEntry>(networkCore.getLinks().values());
        for (LinkEntry link : links) {
            if (link.getDirection() != LinkDirection.END_TO_START) {
                addStep(link.getStartPointId(), link.getEndPointId(), link.getDistance());
            }
            if (link.getDirection() != LinkDirection.START_TO_END) {
                addStep(link.getEndPointId(), link.getStartPointId(), link.getDistance());
            }
        }
    }

    private void addStep(PointId from, PointId to, double distance) {
        List<Step> list = steps.get(from);
        if (list == null) {
            list = new ArrayList<Step>();
            steps.put(from, list);
        }
        list.add(new Step(to, distance));
    }

    @Override
    public PathResult findPath(Coordinate3D from, Coordinate3D to) {
        Snap start = snap(from);
        Snap goal = snap(to);
        if (start == null || goal == null) {
            return null;
        }
        // The goal node is reached from the goal link's end points (or straight from the start
        // when both lie on the same link and its direction allows it).
        Map<PointId, Double> goalCosts = new HashMap<PointId, Double>();
        LinkEntry goalLink = goal.link;
        if (goalLink.getDirection() != LinkDirection.END_TO_START) {
            goalCosts.put(goalLink.getStartPointId(), goal.fraction * goalLink.getDistance());
        }
        if (goalLink.getDirection() != LinkDirection.START_TO_END) {
            double cost = (1 - goal.fraction) * goalLink.getDistance();
            Double other = goalCosts.get(goalLink.getEndPointId());
            if (other == null || cost < other) {
                goalCosts.put(goalLink.getEndPointId(), cost);
            }
        }
        double best = Double.POSITIVE_INFINITY;
        PointId bestLast = null;
        if (start.link == goalLink) {
            double delta = goal.fraction - start.fraction;
            if ((delta >= 0 && goalLink.getDirection() != LinkDirection.END_TO_START)
                    || (delta <= 0 && goalLink.getDirection() != LinkDirection.START_TO_END)) {
                best = Math.abs(delta) * goalLink.getDistance();
            }
        }
        // Dijkstra from the start node, seeded with the start link's reachable end points.
        Map<PointId, Double> costs = new HashMap<PointId, Double>();
        Map<PointId, PointId> previous = new HashMap<PointId, PointId>();
        PriorityQueue<Visit> queue = new PriorityQueue<Visit>();
        LinkEntry startLink = start.link;
        if (startLink.getDirection() != LinkDirection.END_TO_START) {
            relax(costs, queue, previous, null, startLink.getEndPointId(), (1 - start.fraction) * startLink.getDistance());
        }
        if (startLink.getDirection() != LinkDirection.START_TO_END) {
            relax(costs, queue, previous, null, startLink.getStartPointId(), start.fraction * startLink.getDistance());
        }
        while (!queue.isEmpty()) {
            Visit visit = queue.poll();
            if (visit.cost > costs.get(visit.point) || visit.cost >= best) {
                continue;
            }
            Double toGoal = goalCosts.get(visit.point);
            if (toGoal != null && visit.cost + toGoal < best) {
                best = visit.cost + toGoal;
                bestLast = visit.point;
            }
            List<Step> next = steps.get(visit.point);
            if (next != null) {
                for (Step step : next) {
                    relax(costs, queue, previous, visit.point, step.to, visit.cost + step.distance);
                }
            }
        }
        if (Double.isInfinite(best)) {
            return null;
        }
        List<Coordinate3D> nodes = new ArrayList<Coordinate3D>();
        nodes.add(to);
        add(nodes, goal.point);
        for (PointId point = bestLast; point != null; point = previous.get(point)) {
            Coordinates coordinates = points.get(point).getCoordinates();
            add(nodes, new Coordinate3D(coordinates.getLatitude(), coordinates.getLongitude(), coordinates.getFloorLevel()));
        }
        add(nodes, start.point);
        add(nodes, from);
        Collections.reverse(nodes);
        return new PathResult(nodes);
    }

    private static void relax(Map<PointId, Double> costs, PriorityQueue<Visit> queue, Map<PointId, PointId> previous, PointId from, PointId to, double cost) {
        Double known = costs.get(to);
        if (known == null || cost < known) {
            costs.put(to, cost);
            if (from == null) {
                previous.remove(to);
            } else {
                previous.put(to, from);
            }
            queue.add(new Visit(to, cost));
        }
    }

    /**
     * Skips a node at the same place and floor as the one before it (closer than a millimetre, so
     * within rounding), e.g. a location lying on the network or a point snapped onto a link's end.
     */
    private static void add(List<Coordinate3D> nodes, Coordinate3D node) {
        Coordinate3D last = nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
        if (last == null || !Objects.equals(last.getFloorId(), node.getFloorId()) || GeoDistance.distance(last, node) >= 0.001) {
            nodes.add(node);
        }
    }

    /**
     * The nearest point on a link whose two end points lie on the location's floor; null when the
     * floor has no such link.
     */
    private Snap snap(Coordinate3D location) {
        Snap best = null;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (LinkEntry link : links) {
            Coordinates a = points.get(link.getStartPointId()).getCoordinates();
            Coordinates b = points.get(link.getEndPointId()).getCoordinates();
            if (!a.getFloorLevel().equals(location.getFloorId()) || !b.getFloorLevel().equals(location.getFloorId())) {
                continue;
            }
            Vector2 fromLocationToA = GeoDistance.project(a, location, 0.0, 1.0);
            Vector2 fromLocationToB = GeoDistance.project(b, location, 0.0, 1.0);
            double ax = fromLocationToA.getX();
            double ay = fromLocationToA.getY();
            double bx = fromLocationToB.getX() - ax;
            double by = fromLocationToB.getY() - ay;
            double length = bx * bx + by * by;
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, -(ax * bx + ay * by) / length));
            double dx = ax + t * bx;
            double dy = ay + t * by;
            double distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                Coordinate3D point = new Coordinate3D(a.getLatitude() + t * (b.getLatitude() - a.getLatitude()),
                        a.getLongitude() + t * (b.getLongitude() - a.getLongitude()), location.getFloorId());
                best = new Snap(link, t, point);
            }
        }
        return best;
    }

    private static final class Step {
        final PointId to;
        final double distance;

        Step(PointId to, double distance) {
            this.to = to;
            this.distance = distance;
        }
    }

    private static final class Visit implements Comparable<Visit> {
        final PointId point;
        final double cost;

        Visit(PointId point, double cost) {
            this.point = point;
            this.cost = cost;
        }

        @Override
        public int compareTo(Visit other) {
            return Double.compare(cost, other.cost);
        }
    }

    /**
     * A location placed on a link, at fraction (0 at the start point, 1 at the end point).
     */
    private static final class Snap {
        final LinkEntry link;
        final double fraction;
        final Coordinate3D point;

        Snap(LinkEntry link, double fraction, Coordinate3D point) {
            this.link = link;
            this.fraction = fraction;
            this.point = point;
        }
    }
}
