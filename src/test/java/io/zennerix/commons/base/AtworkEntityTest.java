/*
 * Integration tests that run entities, the base application service and domain events against the
 * database and event bus that Example.start binds once for the whole class. The database and bus
 * live across test methods, so each test saves names no other test uses, which keeps name queries
 * exact. Handlers added to the shared bus are unregistered before their test ends. Several tests
 * contrast the entity statics, which still find disabled rows by property, with the service's
 * finders, which skip them.
 */
package io.zennerix.commons.base;

import static org.junit.Assert.*;

import io.zennerix.commons.event.AbstractEventHandler;
import io.zennerix.commons.event.DashboardEvent;
import io.zennerix.commons.event.DefaultEventBus;
import io.zennerix.commons.event.EventBusHolder;
import io.zennerix.commons.example.Customer;
import io.zennerix.commons.example.Example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.dayatang.domain.EntityRepository;
import org.dayatang.domain.InstanceFactory;
import org.dayatang.utils.DateUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Entities, the application service and domain events on H2, joined as an app joins them (see {@link Example})
 */
public class AtworkEntityTest {

    private static EntityRepository repository;

    @BeforeClass
    public static void start() {
        repository = Example.start();
    }

    private static Customer saved(String name) {
        Customer customer = new Customer(name);
        customer.save();
        return customer;
    }

    @Test
    public void entityIsStampedSavedReadAndRemoved() {
        // With an explicit creation time of 1000, created and lastModified both take it, and
        // expired starts at the maximum date, the value that marks an enabled entity.
        AtworkEntity dated = new AtworkEntity(new Date(1000L)) {
        };
        assertEquals(1000L, dated.getCreated());
        assertEquals(1000L, dated.getLastModified());
        assertEquals(DateUtils.MAX_DATE.getTime(), dated.getExpired());

        Customer customer = new Customer("Carol");
        // Zeroing lastModified lets the later check show that save stamps a fresh time.
        customer.setLastModified(0L);
        assertFalse(customer.existed());
        customer.save();
        assertTrue(customer.getLastModified() > 0L);
        assertTrue(customer.existed());
        assertEquals("Carol", AtworkEntity.get(Customer.class, customer.getId()).getName());
        assertEquals("Carol", AtworkEntity.load(Customer.class, customer.getId()).getName());
        // get, load and of all find the saved row by id; of gives a holder that is present here
        // and empty for an unknown id.
        assertEquals("Carol", AtworkEntity.of(Customer.class, customer.getId()).get().getName());

        customer.remove();
        assertFalse(customer.existed());
        assertNull(AtworkEntity.get(Customer.class, customer.getId()));
        assertFalse(AtworkEntity.of(Customer.class, "no such id").isPresent());
    }

    @Test
    public void disabledEntityDropsOutUntilEnabled() {
        Customer customer = saved("Dave");
        // Disabling at 5000 sets expired to 5000 and hides the entity from existed, of and
        // findAll.
        customer.disable(new Date(5000L));
        assertTrue(customer.isDisabled());
        assertEquals(5000L, customer.getExpired());
        assertFalse(customer.existed());
        assertFalse(AtworkEntity.of(Customer.class, customer.getId()).isPresent());
        assertFalse(AtworkEntity.findAll(Customer.class).contains(customer));
        // A query on the expired property path still finds it, so the entity statics that query by
        // property do not hide disabled rows.
        assertEquals(customer, AtworkEntity.getByProperty(Customer.class, "metadata.expired", 5000L));

        // enable restores expired to the maximum date and makes the entity visible again.
        customer.enable();
        assertFalse(customer.isDisabled());
        assertEquals(DateUtils.MAX_DATE.getTime(), customer.getExpired());
        assertTrue(customer.existed());
        assertTrue(AtworkEntity.findAll(Customer.class).contains(customer));

        customer.disable();
        // The no-argument disable sets the flag too, and the lookup by name returns the disabled
        // row.
        assertTrue(AtworkEntity.getByProperty(Customer.class, "name", "Dave").isDisabled());
        assertFalse(customer.existed());
    }

    @Test
    public void queriesMatchPropertyPaths() {
        Customer erin = saved("Erin");
        saved("Frank");
        Map<String, Object> props = new HashMap<>();
        props.put("name", "Erin");
        // A path into the metadata; findByProperties needs every entry to match, and Erin is
        // enabled.
        props.put("metadata.disabled", false);

        // Exactly one, because no other test saves an Erin.
        assertEquals(1, AtworkEntity.findByProperty(Customer.class, "name", "Erin").size());
        assertEquals(erin, AtworkEntity.getByProperty(Customer.class, "name", "Erin"));
        assertEquals(1, AtworkEntity.findByProperties(Customer.class, props).size());
        assertEquals(erin, AtworkEntity.getByProperties(Customer.class, props));
        assertNull(AtworkEntity.getByProperty(Customer.class, "name", "Nobody"));
        List<Customer> franks = AtworkEntity.createCriteriaQuery(Customer.class).eq("name", "Frank").list();
        assertEquals("Frank", franks.get(0).getName());
    }

    @Test
    public void applicationServiceSkipsDisabledEntities() {
        BaseApplicationImpl application = new BaseApplicationImpl() {
        };
        application.setRepository(repository);
        Customer grace = application.saveEntity(new Customer("Grace"));
        Customer heidi = application.saveEntity(new Customer("Heidi"));
        Map<String, Object> props = new HashMap<>();
        props.put("name", "Grace");

        assertEquals("Grace", application.getEntity(Customer.class, grace.getId()).getName());
        assertEquals(grace, application.getByProperty(Customer.class, "name", "Grace"));
        assertEquals(grace, application.getByProperties(Customer.class, props));
        application.disableEntity(grace);
        application.disableEntity(Customer.class, heidi.getId());
        // heidi was disabled through a lookup by id, yet the held object reports it, so that
        // lookup returned the same managed instance.
        assertTrue(heidi.isDisabled());
        // Unlike the entity statics, the service's finders and getters skip disabled entities, so
        // Grace and Heidi vanish from all of them.
        assertFalse(application.findAll(Customer.class).contains(grace));
        assertTrue(application.findByProperty(Customer.class, "name", "Grace").isEmpty());
        assertTrue(application.findByProperties(Customer.class, props).isEmpty());
        assertNull(application.getByProperty(Customer.class, "name", "Heidi"));
        assertNull(application.getByProperties(Customer.class, props));

        // Both remove forms delete the row, and getEntity then returns null.
        application.removeEntity(grace);
        application.removeEntity(Customer.class, heidi.getId());
        assertNull(application.getEntity(Customer.class, grace.getId()));
        assertNull(application.getEntity(Customer.class, heidi.getId()));
        try {
            application.disableEntity(null);
            fail("a null entity is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * Records the name read back through the repository when each Renamed arrives; since rename
     * saves before it fires, that is the new name.
     */
    static class Recorder extends AbstractEventHandler<Customer.Renamed> {
        final List<String> names = new ArrayList<>();

        @Override
        public void handle(Customer.Renamed event) {
            names.add(getRepository().get(Customer.class, event.getCustomerId()).getName());
        }
    }

    @Test
    public void firedEventsReachRegisteredHandlersOfTheirType() {
        DefaultEventBus bus = EventBusHolder.get();
        // EventBusHolder hands out the very bus that Example.start bound in InstanceFactory.
        assertSame(InstanceFactory.getInstance(DefaultEventBus.class), bus);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        bus.register(first);
        bus.register(second);
        Customer customer = saved("Ivan");

        customer.rename("Ivy");
        bus.post(new DashboardEvent() {
        });
        bus.unregister(second);
        // Only first is still registered, so first gets Ivy and Ivo while second keeps Ivy alone.
        customer.rename("Ivo");
        bus.unregister(first);
        assertEquals(2, first.names.size());
        assertEquals("Ivy", second.names.get(0));
        assertEquals(1, second.names.size());

        // A bus built from a list registers those handlers at once; the recorders keep their lists
        // across buses.
        DefaultEventBus listed = new DefaultEventBus(Arrays.asList(first));
        listed.register(second);
        listed.unregister(first);
        // Only second is left on this bus; it reads the current name Ivo as its second entry,
        // while first stays at two.
        listed.post(new Customer.Renamed(customer.getId()));
        assertEquals(2, first.names.size());
        assertEquals("Ivo", second.names.get(1));
    }

    @Test
    public void failingHandlerIsLoggedAndRethrown() {
        RuntimeException failure = new IllegalStateException("handler failed");
        Recorder failing = new Recorder() {
            @Override
            public void handle(Customer.Renamed event) {
                throw failure;
            }
        };
        List<LogRecord> records = new ArrayList<>();
        // The test expects the bus to log the failure on the logger named after the handler's
        // runtime class, here the anonymous subclass.
        Logger logger = Logger.getLogger(failing.getClass().getName());
        Handler capture = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        logger.addHandler(capture);
        EventBusHolder.get().register(failing);
        try {
            // No saved customer is needed, since the failing handler never reads the id.
            EventBusHolder.get().post(new Customer.Renamed("any"));
            fail("the handler's exception is rethrown");
        } catch (IllegalStateException e) {
            assertSame(failure, e);
        } finally {
            // Cleanup in finally keeps the failing handler and the capture off the shared bus and
            // logger for later tests.
            EventBusHolder.get().unregister(failing);
            logger.removeHandler(capture);
        }
        assertSame(failure, records.get(0).getThrown());
    }
}
