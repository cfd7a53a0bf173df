/*
 * Covers two helpers. ModelConverters.toCustomerId must accept an API key holding the customer id
 * in any letter case or in a masked Base64 legacy form, and return null for anything else.
 * GeometryUtils.distanceBetween is checked as a great-circle distance.
 */
package com.sellaren.stepinside.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import com.sellaren.stepinside.sdk.ApiKey;
import com.sellaren.stepinside.sdk.FloorId;
import com.sellaren.stepinside.sdk.LocationCoordinates;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelConvertersTest {
    private static final String CUSTOMER = "0f8fad5b-d9cb-469f-a165-70867728950e";

    @Test
    public void apiKeysGiveTheCustomerIdInBothForms() {
        // An upper-case key still gives the lower-case id.
        assertEquals(CUSTOMER, ModelConverters.toCustomerId(new ApiKey(CUSTOMER.toUpperCase())));
        // The legacy form: the id's bytes XOR-ed with the mask, then Base64.
        byte[] legacy = GeometryUtils.xorBytes(CUSTOMER.getBytes(StandardCharsets.UTF_8),
                "legacy-customer-id------------------".getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 text on a single line with no line breaks.
        assertEquals(CUSTOMER, ModelConverters.toCustomerId(new ApiKey(Base64.encodeToString(legacy, Base64.NO_WRAP))));
        assertNull(ModelConverters.toCustomerId(new ApiKey("not a key")));
    }

    @Test
    public void distanceBetweenCoordinatesIsTheGreatCircleDistance() {
        LocationCoordinates a = new LocationCoordinates(59.0, 18.0, new FloorId("1"));
        LocationCoordinates b = new LocationCoordinates(60.0, 18.0, null);
        // One degree of latitude on a sphere of mean Earth radius 6,371 km is about 111,195 m; the
        // floor id, present on only one side, does not change the result.
        assertEquals(111195.1, GeometryUtils.distanceBetween(a, b), 1.0);
    }
}
