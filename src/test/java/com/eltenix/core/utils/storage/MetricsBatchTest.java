/*
 * Checks the three steps MetricsBatch runs over its list of MetricsStorage: spreading the newest
 * user ids to every storage, moving all people data into the first storage and dropping storages
 * left with nothing, and then handing the storages out in order.
 */
package com.eltenix.core.utils.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.eltenix.core.logic.MetricsStorage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class MetricsBatchTest {

    /**
     * Gives each storage the user id plus a previous id of "prev-" followed by it; a null metric
     * or null people data is not added at all.
     */
    private static MetricsStorage storage(String userId, String metric, String peopleData) {
        MetricsStorage storage = new MetricsStorage();
        storage.setUserId(userId);
        storage.setPrevUserId("prev-" + userId);
        if (metric != null)
            storage.addMetric(metric);
        if (peopleData != null)
            storage.addPeopleData(peopleData);
        return storage;
    }

    /** the newest ids spread, people data gathers in the first storage, polling in order. */
    @Test
    public void propagateMergeAndPoll() {
        MetricsStorage a = storage("A", "{\"m\":1}", "{\"p\":1}");
        MetricsStorage b = storage("B", null, "{\"p\":2}");
        MetricsStorage c = storage("C", "{\"m\":3}", "{\"p\":3}");
        MetricsBatch batch = new MetricsBatch();
        batch.setStorages(new ArrayList<>(Arrays.asList(a, b, c)));

        // The last storage, c, counts as the newest, so its "C" and "prev-C" replace the ids in a
        // and b.
        batch.propagateUserIds();
        assertEquals("C", a.getUserId());
        assertEquals("prev-C", b.getPrevUserId());

        // The people data of a, b and c is gathered into a in list order. b, which then holds
        // nothing, is removed, and c keeps only its one metric, so its size is 1.
        batch.mergeStorages();
        assertEquals(Arrays.asList("{\"p\":1}", "{\"p\":2}", "{\"p\":3}"), a.getPeopleData());
        assertEquals(Arrays.asList(a, c), batch.getStorages()); // b held only people data
        assertEquals(1, c.size());

        // Polling returns the storages in list order and null once none are left.
        assertSame(a, batch.pollStorage());
        assertSame(c, batch.pollStorage());
        assertNull(batch.pollStorage());
    }
}
