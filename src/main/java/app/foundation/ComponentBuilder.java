/*
 * Collects components and separators in call order, plus predicate filters, and build turns them
 * into a ComponentList. Separators are compared by identity with the single SeparatorComponent and
 * are never filtered. They are dropped when leading, repeated or trailing. Every other component
 * is kept only if all filters return true.
 */
package app.foundation;

import androidx.collection.MutableObjectList;
import androidx.collection.ObjectList;

import components.Component;
import components.ComponentList;
import components.SeparatorComponent;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ComponentBuilder {
    /**
     * Function1 predicates, each given a component and expected to return a Boolean.
     */
    private final MutableObjectList filters = new MutableObjectList();
    private final MutableObjectList components = new MutableObjectList();

    /* Append a separator to this builder. */
    public final void addSeparator() {
        this.components.add(SeparatorComponent.INSTANCE);
    }

    /* Append a component to this builder. */
    public final void addComponent$foundation_release(Component component) {
        this.components.add(component);
    }

    /* Register a predicate filter for this builder. */
    public final void addFilter$foundation_release(Function1 predicate) {
        this.filters.add(predicate);
    }

    /**
     * Reads the builder's lists without changing them, so build can be called again. Example:
     * [Sep, A, Sep, B rejected, Sep, C] gives [A, Sep, C], because prev stays Sep after B is
     * dropped, which makes the next Sep a repeat.
     */
    public final ComponentList build$foundation_release() {
        MutableObjectList componentList = new MutableObjectList();
        Component prev = null;
        boolean isFirst = true;

        ObjectList componentSource = this.components;
        Object[] content = componentSource.content;
        int size = componentSource._size;
        Object last;
        for (int index = 0; index < size; ++index) {
            Component component = (Component) content[index];
            // Leading separators are skipped, as are repeated separators
            if (!isFirst || component != SeparatorComponent.INSTANCE) {
                if (!SeparatorUtils.isSeparator(component) || !SeparatorUtils.isSeparator(prev)) {
                    if (!SeparatorUtils.isSeparator(component)) {
                        ObjectList filterList = this.filters;
                        Object[] filterContent = filterList.content;
                        int filterCount = filterList._size;

                        boolean accept = true;
                        // Stops at the first filter that returns false; a null return fails on
                        // unboxing.
                        for (int filterIndex = 0; filterIndex < filterCount; ++filterIndex) {
                            Object element = filterContent[filterIndex];
                            Function1 filter = (Function1) element;
                            if (!(Boolean) filter.invoke(component)) {
                                accept = false;
                                break;
                            }
                        }

                        if (!accept) {
                            // A rejected item still clears isFirst, so a separator that follows
                            // only rejected items is kept.
                            isFirst = false;
                            continue;
                        }
                    }

                    isFirst = false;
                    prev = component;
                    componentList.add(component);
                    continue;
                }
                isFirst = false;
            }
        }

        // An empty result gives null, which isSeparator reports as false, so nothing is removed.
        if (componentList.isEmpty()) {
            last = null;
        } else {
            last = componentList.content[componentList._size - 1];
        }

        // A trailing separator is dropped
        if (SeparatorUtils.isSeparator((Component) last)) {
            componentList.removeAt(componentList._size - 1);
        }

        return new ComponentList((List) componentList.asList());
    }
}
