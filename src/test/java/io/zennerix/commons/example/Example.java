/*
 * Joins the library to a host: start builds one JPA repository from the persistence unit commons
 * and binds it, along with a new DefaultEventBus, in InstanceFactory, where EventBusHolder finds
 * the bus. main shows the order a host keeps: start first, then handlers registered on the bus,
 * then saves, queries, disable and enable, and finally a rename whose event the handler prints.
 * Handlers go on the bus only after start, because start binds a new, empty bus.
 */
package io.zennerix.commons.example;

import io.zennerix.commons.DashboardConfiguration;
import io.zennerix.commons.base.AtworkEntity;
import io.zennerix.commons.base.BaseApplicationImpl;
import io.zennerix.commons.event.AbstractEventHandler;
import io.zennerix.commons.event.DefaultEventBus;
import io.zennerix.commons.event.EventBusHolder;

import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Persistence;

import org.dayatang.domain.EntityRepository;
import org.dayatang.domain.InstanceFactory;
import org.dayatang.persistence.JpaEntityRepository;

/**
 * The host's part of an app: joins the library to a database (H2 in memory) and an event bus, then uses it
 */
public class Example {

    /** The app's service */
    static class CustomerApplication extends BaseApplicationImpl {
    }

    /** The app's handler: reads the renamed customer back through the repository */
    static class RenamedHandler extends AbstractEventHandler<Customer.Renamed> {
        @Override
        public void handle(Customer.Renamed event) {
            System.out.println("handled Renamed: " + getRepository().get(Customer.class, event.getCustomerId()).getName());
        }
    }

    /**
     * Binds a repository on the persistence unit "commons" and a DefaultEventBus in InstanceFactory
     */
    public static EntityRepository start() {
        // One EntityManager serves the whole run, so every save and query shares one persistence
        // context.
        EntityRepository repository = new JpaEntityRepository(
                Persistence.createEntityManagerFactory("commons").createEntityManager());
        InstanceFactory.bind(EntityRepository.class, repository);
        InstanceFactory.bind(DefaultEventBus.class, new DefaultEventBus());
        return repository;
    }

    private static List<String> names(List<Customer> customers) {
        // Sorting makes the printed order independent of the query's order.
        return customers.stream().map(Customer::getName).sorted().collect(Collectors.toList());
    }

    public static void main(String[] args) {
        CustomerApplication application = new CustomerApplication();
        application.setRepository(start());
        EventBusHolder.get().register(new RenamedHandler());

        Customer alice = application.saveEntity(new Customer("Alice"));
        Customer bob = application.saveEntity(new Customer("Bob"));
        System.out.println("saved: " + names(application.findAll(Customer.class)));
        System.out.println("by name: " + application.getByProperty(Customer.class, "name", "Bob").getName());

        // While Bob is disabled he is missing from findAll and existed reports false; enable
        // brings both back.
        application.disableEntity(bob);
        System.out.println("Bob disabled: " + names(AtworkEntity.findAll(Customer.class)) + ", Bob existed: " + bob.existed());
        bob.enable();
        System.out.println("Bob enabled: " + names(AtworkEntity.findAll(Customer.class)) + ", Bob existed: " + bob.existed());

        // Saves the new name and fires Renamed, which RenamedHandler prints after reading it back.
        alice.rename("Alicia");

        DashboardConfiguration configuration = new DashboardConfiguration();
        System.out.println("base.url: " + configuration.baseUrl() + ", plist.title: " + configuration.plistTitle());
    }
}
