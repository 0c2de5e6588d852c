/*
 * Pairs a LocationModel with an integer index in an immutable holder; the index is stored as
 * given, with no range check.
 */
package app.location;

import com.soldebex.bbeta2025.app.dto.LocationModel;

import app.util.AdMobUtils;

public final class LocationWithIndex {
    public final int index;
    public final LocationModel location;

    public LocationWithIndex(LocationModel locationModel, int index) {
        AdMobUtils.requireParam("location", locationModel);
        this.location = locationModel;
        this.index = index;
    }
}
