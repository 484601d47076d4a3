/*
 * Narrows bus events to the subclass's own type: the type bound for T is captured per instance,
 * onEvent passes only matching events to handle, and subclasses share one repository.
 */
package io.zennerix.commons.event;

import com.google.common.reflect.TypeToken;

import org.dayatang.domain.EntityRepository;
import org.dayatang.domain.InstanceFactory;

/**
 * 抽象事件处理器
 *
 */
public abstract class AbstractEventHandler<T extends DashboardEvent> implements EventHandler<T> {

    private static EntityRepository repository;

    private final TypeToken<T> token = new TypeToken<T>(getClass()) {
    };

    @Override
    public boolean supports(DashboardEvent event) {
        return token.isAssignableFrom(event.getClass());
    }

    @Override
    public void onEvent(DashboardEvent event) {
        // Unsupported events are ignored silently, which also makes the unchecked cast below hold.
        if (!supports(event)) {
            return;
        }
        handle((T) event);
    }

    protected static EntityRepository getRepository() {
        if (repository == null) {
            repository = InstanceFactory.getInstance(EntityRepository.class);
        }
        return repository;
    }

    public abstract void handle(T event);
}
