package org.tinygroup.springbeancontainer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.tinygroup.beancontainer.BeanContainer;
import org.tinygroup.vfs.FileObject;

/**
 * Stand-in for tinygroup's Spring bean container (its artifact is served by no registry): a
 * BeanContainer over a running Spring ApplicationContext, so that
 * BeanContainerFactory.getBeanContainer(..).getBean(name) finds the Spring beans. There are no
 * sub-containers; every class loader gets this container.
 */
public class SpringBeanContainer implements BeanContainer<ApplicationContext> {

    private final ApplicationContext context;

    /**
     * Called by BeanContainerFactory.initBeanContainer(Class, Object) with the context.
     */
    public SpringBeanContainer(Object context) {
        this.context = (ApplicationContext) context;
    }

    @Override
    public ApplicationContext getBeanContainerPrototype() {
        return context;
    }

    @Override
    public BeanContainer<?> getSubBeanContainer(List<FileObject> files, ClassLoader loader) {
        return this;
    }

    @Override
    public BeanContainer<?> getSubBeanContainer(ClassLoader loader) {
        return this;
    }

    @Override
    public void removeSubBeanContainer(ClassLoader loader) {
    }

    @Override
    public void setParent(BeanContainer<?> parent) {
    }

    @Override
    public Map<ClassLoader, BeanContainer<?>> getSubBeanContainers() {
        return Collections.emptyMap();
    }

    @Override
    public <T> Collection<T> getBeans(Class<T> type) {
        return context.getBeansOfType(type).values();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(String name) {
        return (T) context.getBean(name);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        return context.getBean(type);
    }

    @Override
    public <T> T getBean(String name, Class<T> type) {
        return context.getBean(name, type);
    }
}
