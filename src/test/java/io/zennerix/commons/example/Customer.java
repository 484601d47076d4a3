/*
 * Sample JPA entity for the tests and the example: a named customer whose rename saves the change,
 * then fires a Renamed event that carries only the id.
 */
package io.zennerix.commons.example;

import io.zennerix.commons.base.AtworkEntity;
import io.zennerix.commons.event.DashboardEvent;

import javax.persistence.Entity;

/**
 * An app's entity: a customer with a name
 */
@Entity
public class Customer extends AtworkEntity {

    private String name;

    /**
     * JPA needs this no-argument constructor to build the instances it loads.
     */
    protected Customer() {
    }

    public Customer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Saves the new name and fires {@link Renamed}
     */
    public void rename(String name) {
        this.name = name;
        // Saving first means a handler that reads the customer by id sees the new name.
        save();
        fire(new Renamed(getId()));
    }

    public static class Renamed extends DashboardEvent {

        private final String customerId;

        public Renamed(String customerId) {
            this.customerId = customerId;
        }

        public String getCustomerId() {
            return customerId;
        }
    }
}
