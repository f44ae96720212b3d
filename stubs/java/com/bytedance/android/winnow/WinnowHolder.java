/* Stand-in for Winnow (com.bytedance.android.winnow, not served by any registry): only the members this app calls. */
package com.bytedance.android.winnow;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/** A holder for items of type T; WinnowAdapter inflates getLayoutRes() for it and binds T items to it. */
public abstract class WinnowHolder<T> extends RecyclerView.ViewHolder {
    private T data;

    public WinnowHolder(View itemView) {
        super(itemView);
    }

    public T getData() {
        return data;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void onBindData(T data);

    void bind(T item) {
        data = item;
        onBindData(item);
    }
}
