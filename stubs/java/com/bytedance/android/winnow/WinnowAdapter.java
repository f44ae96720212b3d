/* Stand-in for Winnow (com.bytedance.android.winnow, not served by any registry): only the members this app calls. */
package com.bytedance.android.winnow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over mixed items: each item goes to the first holder class whose WinnowHolder type
 * argument it is an instance of. Holders are built reflectively through their (View) constructor,
 * on a view inflated from the layout their getLayoutRes() names.
 */
public class WinnowAdapter extends RecyclerView.Adapter<WinnowHolder> {
    private final List<Class<? extends WinnowHolder>> holderClasses;
    private final Class<?>[] dataClasses;
    private final int[] layouts;
    private final List<Object> dataList = new ArrayList<>();
    private final List<HolderListener> listeners = new ArrayList<>();

    /** Told about each holder the adapter creates whose class matches the listener's type argument. */
    public abstract static class HolderListener<H extends WinnowHolder> {
        public void onHolderCreated(H holder) {
        }
    }

    private WinnowAdapter(List<Class<? extends WinnowHolder>> holderClasses) {
        this.holderClasses = holderClasses;
        dataClasses = new Class<?>[holderClasses.size()];
        layouts = new int[holderClasses.size()];
        for (int i = 0; i < dataClasses.length; i++) dataClasses[i] = typeArgument(holderClasses.get(i), WinnowHolder.class);
    }

    @SafeVarargs
    public static WinnowAdapter create(Class<? extends WinnowHolder>... holderClasses) {
        return new WinnowAdapter(Arrays.asList(holderClasses));
    }

    public WinnowAdapter addHolderListener(HolderListener<? extends WinnowHolder> listener) {
        listeners.add(listener);
        return this;
    }

    public void addItems(Collection<?> items) {
        int start = dataList.size();
        dataList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public void removeItem(Object item) {
        int index = dataList.indexOf(item);
        if (index >= 0) {
            dataList.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataList.get(position);
        for (int i = 0; i < dataClasses.length; i++) if (dataClasses[i].isInstance(item)) return i;
        throw new IllegalStateException("No holder class for " + item.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    @Override
    public WinnowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class<? extends WinnowHolder> cls = holderClasses.get(viewType);
        if (layouts[viewType] == 0) layouts[viewType] = newHolder(cls, new View(parent.getContext())).getLayoutRes();
        WinnowHolder holder = newHolder(cls, LayoutInflater.from(parent.getContext()).inflate(layouts[viewType], parent, false));
        for (HolderListener listener : listeners) {
            Class<?> type = typeArgument(listener.getClass(), HolderListener.class);
            if (type.isInstance(holder)) listener.onHolderCreated(holder);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(WinnowHolder holder, int position) {
        holder.bind(dataList.get(position));
    }

    private static WinnowHolder newHolder(Class<? extends WinnowHolder> cls, View view) {
        try {
            Constructor<? extends WinnowHolder> c = cls.getDeclaredConstructor(View.class);
            c.setAccessible(true);
            return c.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + cls.getName(), e);
        }
    }

    /** The class given for the single type parameter of generic base, as seen from cls; Object when not given. */
    private static Class<?> typeArgument(Class<?> cls, Class<?> base) {
        for (Class<?> c = cls; c != null && c != base; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                return arg instanceof Class ? (Class<?>) arg : Object.class;
            }
        }
        return Object.class;
    }
}
