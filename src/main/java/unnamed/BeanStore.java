/*
 * Persists a list of Identifiable beans as one JSON array string in a KeyValueStore, and every
 * call reads or rewrites that whole array. The constructor recovers the bean type from the
 * anonymous subclass's generic superclass, so Gson rebuilds typed beans rather than maps. Every
 * lookup goes through getAll, and put and remove write the full list back; nothing is cached
 * between calls.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * A list of beans kept as Gson JSON under one key of a widget's KeyValueStore. Subclass it anonymously
 * ({@code new BeanStore<Bean, String>("key") {}}) so the bean type can be read back.
 */
public abstract class BeanStore<T extends BeanStore.Identifiable<K>, K> {

    public interface Identifiable<K> {
        K getId();
    }

    public final String key;
    private final Type listType;

    public BeanStore(String key) {
        this.key = key;
        // Throws ClassCastException when the direct superclass is not a parameterized type, as
        // with a raw subclass.
        Type beanType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        this.listType = TypeToken.getParameterized(List.class, beanType).getType();
    }

    /** Every bean in stored order (a new mutable list, empty when none). */
    public List<T> getAll(KeyValueStore store) {
        // A missing key parses as an empty array; Gson can still give null, for example for a
        // stored JSON null, hence the fallback.
        List<T> beans = new Gson().fromJson(store.getString(key, "[]"), listType);
        return beans != null ? beans : new ArrayList<T>();
    }

    /** The bean with that id, or null (also for a null id that matches nothing). */
    public T get(KeyValueStore store, K id) {
        for (T bean : getAll(store)) {
            if (Objects.equals(bean.getId(), id)) {
                return bean;
            }
        }
        return null;
    }

    /** Replaces the bean with the same id in place, or appends it. */
    public void put(KeyValueStore store, T bean) {
        List<T> beans = getAll(store);
        boolean replaced = false;
        // The loop does not break, so every entry sharing the id is replaced.
        for (int i = 0; i < beans.size(); i++) {
            if (Objects.equals(beans.get(i).getId(), bean.getId())) {
                beans.set(i, bean);
                replaced = true;
            }
        }
        if (!replaced) {
            beans.add(bean);
        }
        store.putString(key, new Gson().toJson(beans, listType));
    }

    /**
     * Drops every entry with that id and rewrites the list even when none matched.
     */
    public void remove(KeyValueStore store, K id) {
        List<T> beans = getAll(store);
        for (Iterator<T> it = beans.iterator(); it.hasNext(); ) {
            if (Objects.equals(it.next().getId(), id)) {
                it.remove();
            }
        }
        store.putString(key, new Gson().toJson(beans, listType));
    }
}
