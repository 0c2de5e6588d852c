package app.location;

import com.soldebex.bbeta2025.app.dto.LocationModel;

import l7.h_2;

/**
 * Pairs a location with its list position; location must be non-null, index is unchecked.
 */
public final class LocationWithIndex {
    public final int index;
    public final LocationModel location;

    public LocationWithIndex(LocationModel locationModel, int index) {
        h_2.f("location", locationModel);
        this.location = locationModel;
        this.index = index;
    }
}
