/*
 * Places points given in metres east and north of a fixed origin on floor 1, using
 * GeoDistance.project, and checks SectorTrigger and ClampedSectorTrigger against them. The sector
 * runs from the origin along edges to 10 m east and 10 m north. The tests cover the inside test,
 * the band around the sector that is neither inside nor outside, floor handling, and rejection of
 * an edge on another floor.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TriggerGeometryTest {
    private static final FloorLevel FLOOR = new FloorLevel(1);
    private static final Coordinate3D ORIGIN = new Coordinate3D(47.0, 8.0, FLOOR);

    /** The point east and north metres from ORIGIN, on the given floor. */
    private static Coordinate3D at(double east, double north, FloorLevel floor) {
        return new Coordinate3D(GeoDistance.project(new Vector2(east, north), ORIGIN, 0.0, 1.0), floor);
    }

    private static Coordinate3D at(double east, double north) {
        return at(east, north, FLOOR);
    }

    @Test
    public void sectorTriggerCoversTheAreaSpannedByItsEdges() {
        SectorTrigger trigger = new SectorTrigger(FLOOR, ORIGIN, at(10, 0), at(0, 10));

        assertTrue(trigger.isInside(at(3, 4)));
        // Points on an edge, well within its length, are inside.
        assertTrue(trigger.isInside(at(6, 0)));
        assertTrue(trigger.isInside(at(1, 8)));
        // (-1, 4) lies west of the north edge and (4, 11) beyond the far side, so both are outside
        // the sector.
        assertFalse(trigger.isInside(at(-1, 4)));
        assertFalse(trigger.isInside(at(4, 11)));
        // The same spot on another floor is never inside.
        assertFalse(trigger.isInside(at(3, 4, new FloorLevel(2))));
    }

    @Test
    public void sectorTriggerExitsOnlyBeyondTheOffsetBand() {
        SectorTrigger trigger = new SectorTrigger(FLOOR, ORIGIN, at(10, 0), at(0, 10));

        // Just outside the sector, within the default offset of 2 m: neither inside nor outside.
        assertFalse(trigger.isInside(at(-1, 4)));
        assertFalse(trigger.isOutside(at(-1, 4)));
        assertFalse(trigger.isOutside(at(4, 11.5)));
        // (-3, 4) is 3 m from the sector, past the 2 m band, and (4, 13) lies past the far side by
        // more than the band.
        assertTrue(trigger.isOutside(at(-3, 4)));
        assertTrue(trigger.isOutside(at(4, 13)));
        // A different floor counts as outside at once, with no band.
        assertTrue(trigger.isOutside(at(3, 4, new FloorLevel(2))));
    }

    @Test
    public void clampedSectorTriggerShortensTheLongerEdge() {
        Coordinate3D a = at(5, 0);
        Coordinate3D b = at(0, 10);

        assertTrue(new SectorTrigger(FLOOR, ORIGIN, a, b).isInside(at(1, 8)));
        ClampedSectorTrigger clamped = new ClampedSectorTrigger(FLOOR, ORIGIN, a, b);
        // (1, 8) lies about 8 m out, past a 5 m limit, while (1, 4) at about 4 m is inside, which
        // fits the 10 m edge being cut to the 5 m length.
        assertFalse(clamped.isInside(at(1, 8)));
        assertTrue(clamped.isInside(at(1, 4)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void sectorTriggerRejectsEdgesOnAnotherFloor() {
        // The second edge is on floor 2 while the trigger is on floor 1.
        new SectorTrigger(FLOOR, ORIGIN, at(10, 0), at(0, 10, new FloorLevel(2)));
    }
}
