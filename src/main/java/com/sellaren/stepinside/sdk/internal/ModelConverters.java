/*
 * Converts floor ids, coordinates and availability between the public SDK types and the internal
 * model types, and reads a customer id out of an API key. Floor ids are integers internally and
 * their decimal text publicly, so the coordinate converters rely on the floor converters, and a
 * public floor id must hold integer text to convert back. A null floor id maps to null in either
 * direction, so coordinates without a floor still have none after conversion.
 */
package com.sellaren.stepinside.sdk.internal;

import android.util.Base64;

import com.sellaren.stepinside.sdk.ApiKey;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.Location;
import com.sellaren.stepinside.sdk.LocationAvailability;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import com.sellaren.stepinside.sdk.internal.obfuscated.CharsetConstants;
import com.sellaren.stepinside.sdk.internal.obfuscated.Coordinate3D;
import com.sellaren.stepinside.sdk.internal.obfuscated.FloorLevel;
import com.sellaren.stepinside.sdk.internal.obfuscated.InternalAvailability;
import com.sellaren.stepinside.sdk.internal.obfuscated.Preconditions;

import java.util.UUID;

/**
 * Model conversion utilities and extensions.
 */
public final class ModelConverters {
    public static final FloorId toPublicFloorId(FloorLevel floorLevel) {
        if (floorLevel != null) {
            // A floor level of 3 becomes a FloorId with the value "3".
            return new FloorId(String.valueOf(floorLevel.getValue()));
        }
        return null;
    }

    public static final LocationAvailability toPublicAvailability(InternalAvailability internalAvailability) {
        if (internalAvailability != null) {
            // Only AVAILABLE maps to Available; null and every other internal value fall through
            // to NotAvailable.
            switch (internalAvailability) {
                case AVAILABLE:
                    return LocationAvailability.Available;
                default:
                    break;
            }
        }
        return LocationAvailability.NotAvailable;
    }

    public static final LocationCoordinates toPublicCoordinates(Coordinate3D coordinate) {
        Preconditions.checkNotNullParameter(coordinate, "$receiver");
        double latitude = coordinate.getLatitude();
        double longitude = coordinate.getLongitude();
        FloorLevel floorLevel = coordinate.getFloorId();
        return new LocationCoordinates(latitude, longitude, ModelConverters.toPublicFloorId(floorLevel));
    }

    public static final FloorLevel toInternalFloorId(FloorId floorId) {
        if (floorId != null) {
            String value = floorId.getValue();
            Preconditions.checkNotNullExpressionValue(value, "value");
            // Text such as "2" gives FloorLevel(2); text that is not a decimal integer, such as
            // "B1", makes parseInt throw NumberFormatException.
            int floor = Integer.parseInt(value);
            return new FloorLevel(floor);
        }
        return null;
    }

    public static final Coordinate3D toInternalCoordinatesOfLocation(Location location) {
        Preconditions.checkNotNullParameter(location, "$receiver");
        LocationCoordinates locationCoordinates = location.getCoordinates();
        Preconditions.checkNotNullExpressionValue(locationCoordinates, "coordinates");
        return ModelConverters.toInternalCoordinates(locationCoordinates);
    }

    public static final Coordinate3D toInternalCoordinates(LocationCoordinates coordinates) {
        Preconditions.checkNotNullParameter(coordinates, "$receiver");
        double latitude = coordinates.getLatitude();
        double longitude = coordinates.getLongitude();
        FloorId floorId = coordinates.getFloorId();
        return new Coordinate3D(latitude, longitude, ModelConverters.toInternalFloorId(floorId));
    }

    /**
     * Returns the customer id as canonical UUID text, or null when the key can be read neither
     * way. A key that already parses as a UUID is returned in its UUID.toString form, not as it
     * was given.
     */
    public static final String toCustomerId(ApiKey apiKey) {
        Preconditions.checkNotNullParameter(apiKey, "$receiver");
        try {
            UUID uuid = UUID.fromString(apiKey.getValue());
            return uuid.toString();
        } catch (Exception uuidException) {
            // Legacy keys: Base64 text XOR-ed with a fixed mask.
            try {
                // Flag 0 is Base64.DEFAULT. Any decode, charset or UUID parse failure in this
                // block lands in the inner catch and yields null instead of an exception.
                byte[] decodedApiKey = Base64.decode(apiKey.getValue(), 0);
                Preconditions.checkNotNullExpressionValue(decodedApiKey, "Base64.decode(value, 0)");
                byte[] clearCustomerKey = "legacy-customer-id------------------".getBytes(CharsetConstants.KEY_CHARSET);
                Preconditions.checkNotNullExpressionValue(clearCustomerKey, "(this as java.lang.String).getBytes(charset)");
                // The XOR result is only as long as the shorter of the decoded bytes and the mask
                // bytes.
                byte[] keyBytes = GeometryUtils.xorBytes(decodedApiKey, clearCustomerKey);
                UUID uuid = UUID.fromString(new String(keyBytes, CharsetConstants.RESULT_CHARSET));
                return uuid.toString();
            } catch (Exception decodeException) {
                return null;
            }
        }
    }
}
