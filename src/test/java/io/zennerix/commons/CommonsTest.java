/*
 * Tests, with no database behind them, for the configuration reader, the per-thread user context,
 * the Guava-backed event bus, the error-coded exception and the equality rule for entities. Each
 * test builds its own objects and checks them only through public calls.
 */
package io.zennerix.commons;

import static org.junit.Assert.*;

import io.zennerix.commons.event.AbstractEventHandler;
import io.zennerix.commons.event.DashboardEvent;
import io.zennerix.commons.event.EventHandler;
import io.zennerix.commons.event.GuavaEventBus;
import io.zennerix.commons.exception.DashboardException;
import io.zennerix.commons.example.Customer;
import io.zennerix.commons.utils.EntityEquivalenceDecider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Configuration, tenant context, the Guava bus, error codes and entity equality
 */
public class CommonsTest {

    @Test
    public void configurationReadsClasspathPropertiesWithDefaults() {
        DashboardConfiguration configuration = new DashboardConfiguration();
        // The test expects the no-argument constructor to read these values from a properties file
        // on the test classpath.
        assertEquals("https://crm.zennerix.test/", configuration.baseUrl());
        assertEquals("WorkPlus", configuration.plistTitle());
        assertEquals("http://localhost/", new DashboardConfiguration("/absent.properties").baseUrl());
        // The lambda is a Configuration that answers every key with Shop, so plistTitle reads
        // through whichever Configuration is passed in.
        assertEquals("Shop", new DashboardConfiguration((key, defaultValue) -> "Shop").plistTitle());
        try {
            // The cast picks the Configuration overload; a bare null would be ambiguous with the
            // String path constructor.
            new DashboardConfiguration((org.dayatang.configuration.Configuration) null);
            fail("a null Configuration is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void userContextIsKeptPerThread() throws InterruptedException {
        UserContext.tenantId("tenant-1");
        UserContext.companyId("company-1");
        List<String> seen = new ArrayList<>();
        Thread other = new Thread(() -> {
            seen.add(UserContext.tenantId());
            UserContext.companyId("company-2");
            seen.add(UserContext.companyId());
        });
        other.start();
        // join makes the other thread's additions to seen visible here before the assertions run.
        other.join();
        // The new thread sees no tenant, and its company value stays on that thread; Arrays.asList
        // accepts the null element.
        assertEquals(Arrays.asList(null, "company-2"), seen);
        assertEquals("tenant-1", UserContext.tenantId());
        assertEquals("company-1", UserContext.companyId());
    }

    static class Counted extends DashboardEvent {
    }

    @Test
    public void guavaEventBusDeliversUntilUnregistered() {
        List<DashboardEvent> handled = new ArrayList<>();
        EventHandler handler = new AbstractEventHandler<Counted>() {
            @Override
            public void handle(Counted event) {
                handled.add(event);
            }
        };
        GuavaEventBus bus = new GuavaEventBus(Collections.singletonList(handler));
        Counted event = new Counted();
        bus.post(event);
        // An anonymous DashboardEvent is not a Counted, so the handler must not receive it.
        bus.post(new DashboardEvent() {
        });
        bus.unregister(handler);
        // After unregister this Counted goes nowhere, which leaves only the first event recorded.
        bus.post(new Counted());
        assertEquals(Collections.singletonList(event), handled);
        try {
            new GuavaEventBus(Collections.emptyList());
            fail("an empty handler list is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void exceptionCarriesErrorCodeParamsAndCause() {
        Throwable cause = new IllegalStateException();
        DashboardException withArray = new DashboardException("E001", cause, "a", 1);
        assertEquals("E001", withArray.getErrorCode());
        assertEquals(Arrays.asList("a", 1), withArray.getParams());
        assertSame(cause, withArray.getCause());
        // The type witness makes a List<Object> and so selects the list overload; a List<String>
        // would fall to the varargs overload and give params [[b]].
        assertEquals(Arrays.asList("b"), new DashboardException("E002", Arrays.<Object>asList("b")).getParams());
        assertSame(cause, new DashboardException("E003", cause).getCause());
    }

    @Test
    public void entitiesAreEqualBySameClassAndId() {
        Customer one = new Customer("One");
        Customer sameId = new Customer("Other");
        sameId.setId(one.getId());
        Customer otherEntity = new Customer("One") {
        };
        otherEntity.setId(one.getId());
        assertTrue(new EntityEquivalenceDecider(null, null).areEqual());
        assertFalse(new EntityEquivalenceDecider(one, null).areEqual());
        assertTrue(new EntityEquivalenceDecider(one, one).areEqual());
        assertTrue(new EntityEquivalenceDecider(one, sameId).areEqual());
        // Ids exist before saving, as the setId calls show, so a fresh Customer named One has its
        // own id and differs.
        assertFalse(new EntityEquivalenceDecider(one, new Customer("One")).areEqual());
        // The same id with a different runtime class, the anonymous subclass, is not equal.
        assertFalse(new EntityEquivalenceDecider(otherEntity, one).areEqual());
        Customer unsaved = new Customer("New");
        unsaved.setId(null);
        // A null id on one side makes the pair unequal.
        assertFalse(new EntityEquivalenceDecider(unsaved, one).areEqual());
    }
}
