/*
 * Orders CountryDataEntity objects by delegating to compareCountryNames. As a raw Comparator it
 * casts both arguments, so any other type throws ClassCastException.
 */
package obsaro.pc.bralelia.pickers.data.repository;

import java.util.Comparator;

import obsaro.pc.bralelia.pickers.data.model.CountryDataEntity;

public final class CountryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return DataLoaderRepositoryImpl$getCountriesLocalDb$2.compareCountryNames((CountryDataEntity)first, (CountryDataEntity)second);
    }
}
