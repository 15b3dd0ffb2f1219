/*
 * Two compare entity classes are checked: objects with the same id but different car names must be
 * equal and give equal hash codes, as the equals and hashCode contract requires.
 */
package com.dorrorel.activity.ui.cars.comparecar.quote.entity;

import com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity.CompareExterioAndInterioResp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Compare entries with the same id are equal and so hash alike, whatever their names. */
public class CompareEntityHashTest {

    @Test
    public void sameIdHashesAlike() {
        CompareExterioAndInterioResp first = new CompareExterioAndInterioResp();
        first.setmId(7);
        first.setCarName("Sedan 1.6");
        CompareExterioAndInterioResp second = new CompareExterioAndInterioResp();
        second.setmId(7);
        second.setCarName("Sedan 2.0");
        // The names differ on purpose, so equality must rest on mId alone.
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());

        CarOfferListResp offer = new CarOfferListResp();
        offer.setmId(9);
        offer.setCarName("Hatchback 1.4");
        CarOfferListResp other = new CarOfferListResp();
        other.setmId(9);
        other.setCarName("Hatchback 1.8");
        assertEquals(offer, other);
        assertEquals(offer.hashCode(), other.hashCode());
    }
}
